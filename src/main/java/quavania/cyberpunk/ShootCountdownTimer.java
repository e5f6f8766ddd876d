package quavania.cyberpunk;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shutter countdown; countdownCancelled 1 means the countdown was cancelled, so its label stays
 * hidden and nothing is saved at the end.
 */
class ShootCountdownTimer extends CountDownTimer {
    final ButtonClickListener clickListener;
    final TextView label;
    final LinearLayout layout;

    ShootCountdownTimer(ButtonClickListener _clickListener,
                        long millisInFuture,
                        long countDownInterval,
                        TextView _label,
                        LinearLayout _layout) {
        super(millisInFuture, countDownInterval);
        clickListener = _clickListener;
        label = _label;
        layout = _layout;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onTick(long millisUntilFinished) {

        if (MainActivity.countdownCancelled==1) {
            label.setVisibility(View.INVISIBLE);
        }else {
            label.setVisibility(View.VISIBLE);  //  text visible

            label.setTextSize(30);  //  set text size
            label.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            // Integer division truncates, e.g. 2999 ms left shows "2".
            label.setText("" + millisUntilFinished / 1000);  //  remaining seconds

        }
    }


    @Override
    public void onFinish() {
        if (MainActivity.countdownCancelled==1) {
            label.setVisibility(View.INVISIBLE);
        }else {
            label.setVisibility(View.INVISIBLE);
            layout.setVisibility(View.INVISIBLE);

            // With alarmEnabled 0 saveImage is not called: the preview's next frame is grabbed and
            // saved instead, as a touch does.
            if (MainActivity.alarmEnabled == 0) {  //alarm removed
                new SaveProgressTask(clickListener.activity).execute();
                clickListener.activity.sharedData.captureState = 1;
                clickListener.activity.findViewById(R.id.buttons_shoot).setVisibility(View.VISIBLE);
                clickListener.activity.findViewById(R.id.header).setVisibility(View.VISIBLE);
            } else {
                new SaveProgressTask(clickListener.activity).execute();
                // With camera 1, sharedData and the photo writer are updated before the image is
                // saved.
                if (MainActivity.cameraId == 1) {
                    clickListener.activity.sharedData.cameraId = 1;
                    clickListener.activity.photoWriter.applySettings(clickListener.activity.sharedData);
                    // saveImage is called only when squareLayout is 0; with 1, the next frame is
                    // grabbed instead.
                    if (MainActivity.squareLayout == 1) {
                        clickListener.activity.sharedData.captureState = 1;
                        clickListener.activity.findViewById(R.id.buttons_shoot).setVisibility(View.VISIBLE);
                        clickListener.activity.findViewById(R.id.header).setVisibility(View.VISIBLE);
                    } else {
                        clickListener.activity.saveImage();
                    }

                } else {
                    if (MainActivity.squareLayout == 1) {
                        clickListener.activity.sharedData.captureState = 1;
                        clickListener.activity.findViewById(R.id.buttons_shoot).setVisibility(View.VISIBLE);
                        clickListener.activity.findViewById(R.id.header).setVisibility(View.VISIBLE);
                    } else {
                        clickListener.activity.saveImage();
                    }

                }
                // Controls are shown again on every path, even when an inner branch already did
                // so.
                clickListener.activity.findViewById(R.id.buttons_shoot).setVisibility(View.VISIBLE);
                clickListener.activity.findViewById(R.id.header).setVisibility(View.VISIBLE);

            }
        }

    }
}
