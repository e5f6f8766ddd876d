/*
 * CountDownTimer whose tick and finish callbacks only set the given label INVISIBLE, leaving its
 * text and all other views unchanged. ButtonClickListener builds one with the shoot delay and a
 * 1000 ms interval.
 */
package quavania.cyberpunk;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

class TimerCancelCountdown extends CountDownTimer {
    final ButtonClickListener clickListener;
    final TextView label;

    TimerCancelCountdown(ButtonClickListener _clickListener,
                         long millisInFuture,
                         long countDownInterval, TextView _label) {
        super(millisInFuture, countDownInterval);
        clickListener = _clickListener;
        label = _label;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onTick(long millisUntilFinished) {
        label.setVisibility(View.INVISIBLE);


    }

    @Override
    public void onFinish() {
        label.setVisibility(View.INVISIBLE);

    }
}
