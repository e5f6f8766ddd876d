/*
 * Handles every tap on the main camera screen by switching on the clicked view's id, so one
 * listener instance serves all the buttons. Most branches change static fields on MainActivity,
 * such as filterNumber, squareLayout, alarmEnabled, timerStep, timerDelay, countdownCancelled and
 * cameraId, and swap the tapped button's drawable. State therefore lives in the activity class
 * rather than in this listener, and ShootCountdownTimer reads the same fields later. Filter taps
 * apply an effect, store the choice and show a label that a matching HideFilterNNLabelTask hides
 * two seconds later. A shoot tap starts a ShootCountdownTimer and keeps it in countdownTimer, and
 * the cancel case stops that stored timer, so cancelling works on the countdown started by the
 * latest shoot tap.
 */
package quavania.cyberpunk;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

final class ButtonClickListener implements View.OnClickListener {
    final MainActivity activity;
    /**
     * Replaced on each shoot tap and stopped by the cancel button; only the most recent countdown
     * is reachable here.
     */
    private CountDownTimer countdownTimer;

    ButtonClickListener(MainActivity _activity) {
        activity = _activity;
    }

    /**
     * The annotation covers setTextAlignment, which the filter branches call and which View
     * provides from API 17.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onClick(View v) {
        // Language code of the current locale, compared with activity.koreanLanguage to choose the
        // toast language in the alarm case.
        activity.language = activity.getResources().getConfiguration().locale.getLanguage();

        // Looked up on every click because the shoot case hands this label to the countdown, which
        // writes the remaining seconds into it, and the cancel case hides it.
        final TextView timeLeftLabel = (TextView) activity.findViewById(R.id.textTimeLeft);
        // Kept on the activity rather than locally so the delayed HideFilter tasks can reach the
        // same view through clickListener.activity.
        activity.filterTextView = (TextView) activity.findViewById(R.id.textFilter);

        // The cancel bar is passed to ShootCountdownTimer, which makes it INVISIBLE when a
        // non-cancelled countdown finishes.
        final LinearLayout cancelBar = (LinearLayout) activity.findViewById(R.id.buttons_cancel_timer);

        switch (v.getId()) {
            case R.id.button_menu:
                // animateMenu receives true whenever the menu is not VISIBLE, so both INVISIBLE
                // and GONE count as hidden and a tap opens it.
                View menu = activity.findViewById(R.id.menu);
                // toggle Menu
                activity.animateMenu(menu.getVisibility() != View.VISIBLE);

                break;
            case R.id.button_gallery:
                // Opens the FruitGal activity with the application context as the source.
                Intent intent = new Intent(activity.getApplicationContext(), FruitGal.class);
                // CLEAR_TOP makes Android reuse an existing FruitGal in the task and drop
                // activities above it instead of stacking another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                break;
            // Filter buttons 1 to 10 store their own number in filterNumber but apply effect PE00
            // to PE09, one lower, e.g. filter04 stores 4 and applies PE03.
            case R.id.filter01:
                // Effect 1
                MainActivity.filterNumber = 1;
                activity.cameraController.applyEffect(EffectType.PE00);
                // commit writes synchronously and its boolean result is ignored; the stored value
                // is filterNumber, 1 here, under the key read from R.string.key_filter.
                activity.prefs.edit().putInt(activity.getString(R.string.key_filter), MainActivity.filterNumber).commit();
                Log.d("test", "Main_mOverlay:" + activity.sharedData.overlayView);

                // The label is shown at size 50 and centred with the effect's two-digit index, so
                // filter01 shows "00" for PE00.
                activity.filterTextView.setVisibility(View.VISIBLE);
                activity.filterTextView.setTextSize(50);  //  set text size
                activity.filterTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                activity.filterTextView.setText("00");
                // onClick runs on the main thread, so this Handler posts to its looper. Two filter
                // taps within two seconds leave two hide tasks pending, and the first one hides
                // the label about two seconds after the first tap.
                new Handler().postDelayed(new HideFilter01LabelTask(this), 2*1000);  //  hide the label after 2 sec
                break;
            case R.id.filter02:
                MainActivity.filterNumber = 2;
                activity.cameraController.applyEffect(EffectType.PE01);
                activity.prefs.edit().putInt(activity.getString(R.string.key_filter), MainActivity.filterNumber).commit();

                activity.filterTextView.setVisibility(View.VISIBLE);
                activity.filterTextView.setTextSize(50);  //  set text size
                activity.filterTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                activity.filterTextView.setText("01");
                // Same steps as filter01, with "01" for PE01, hidden by its own task after 2000
                // ms.
                new Handler().postDelayed(new HideFilter02LabelTask(this), 2*1000);  //  hide the label after 2 sec
                break;
            case R.id.filter03:
                MainActivity.filterNumber = 3;
                activity.cameraController.applyEffect(EffectType.PE02);
                activity.prefs.edit().putInt(activity.getString(R.string.key_filter), MainActivity.filterNumber).commit();

                activity.filterTextView.setVisibility(View.VISIBLE);
                activity.filterTextView.setTextSize(50);  //  set text size
                activity.filterTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                activity.filterTextView.setText("02");
                new Handler().postDelayed(new HideFilter03LabelTask(this), 2*1000);  //  hide the label after 2 sec
                break;
            case R.id.filter04:
                MainActivity.filterNumber = 4;
                // From filter04 on, the preference is committed before applyEffect is called;
                // filters 1 to 3 apply first and then commit.
                activity.prefs.edit().putInt(activity.getString(R.string.key_filter), MainActivity.filterNumber).commit();
                activity.cameraController.applyEffect(EffectType.PE03);

                activity.filterTextView.setVisibility(View.VISIBLE);
                activity.filterTextView.setTextSize(50);  //  set text size
                activity.filterTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                activity.filterTextView.setText("03");
                // Like the earlier filters, the label for PE03 is hidden 2000 ms after this tap.
                new Handler().postDelayed(new HideFilter04LabelTask(this), 2*1000);  //  hide the label after 2 sec
                break;
            case R.id.filter05:
                MainActivity.filterNumber = 5;
                activity.prefs.edit().putInt(activity.getString(R.string.key_filter), MainActivity.filterNumber).commit();
                activity.cameraController.applyEffect(EffectType.PE04);

                activity.filterTextView.setVisibility(View.VISIBLE);
                activity.filterTextView.setTextSize(50);  //  set text size
                activity.filterTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                activity.filterTextView.setText("04");
                new Handler().postDelayed(new HideFilter05LabelTask(this), 2*1000);  //  hide the label after 2 sec
                break;
            case R.id.filter06:
                MainActivity.filterNumber = 6;
                activity.prefs.edit().putInt(activity.getString(R.string.key_filter), MainActivity.filterNumber).commit();
                activity.cameraController.applyEffect(EffectType.PE05);

                activity.filterTextView.setVisibility(View.VISIBLE);
                activity.filterTextView.setTextSize(50);  //  set text size
                activity.filterTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                activity.filterTextView.setText("05");
                new Handler().postDelayed(new HideFilter06LabelTask(this), 2*1000);  //  hide the label after 2 sec
                break;
            case R.id.filter07:
                MainActivity.filterNumber = 7;
                activity.prefs.edit().putInt(activity.getString(R.string.key_filter), MainActivity.filterNumber).commit();
                activity.cameraController.applyEffect(EffectType.PE06);

                activity.filterTextView.setVisibility(View.VISIBLE);
                activity.filterTextView.setTextSize(50);  //  set text size
                activity.filterTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                activity.filterTextView.setText("06");
                new Handler().postDelayed(new HideFilter07LabelTask(this), 2*1000);  //  hide the label after 2 sec
                break;
            case R.id.filter08:
                MainActivity.filterNumber = 8;
                activity.prefs.edit().putInt(activity.getString(R.string.key_filter), MainActivity.filterNumber).commit();
                activity.cameraController.applyEffect(EffectType.PE07);

                activity.filterTextView.setVisibility(View.VISIBLE);
                activity.filterTextView.setTextSize(50);  //  set text size
                activity.filterTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                activity.filterTextView.setText("RQ07");
                new Handler().postDelayed(new HideFilter08LabelTask(this), 2*1000);  //  hide the label after 2 sec
                break;
            case R.id.filter09:
                MainActivity.filterNumber = 9;
                activity.prefs.edit().putInt(activity.getString(R.string.key_filter), MainActivity.filterNumber).commit();
                activity.cameraController.applyEffect(EffectType.PE08);

                activity.filterTextView.setVisibility(View.VISIBLE);
                activity.filterTextView.setTextSize(50);  //  set text size
                activity.filterTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                activity.filterTextView.setText("08");
                new Handler().postDelayed(new HideFilter09LabelTask(this), 2*1000);  //  hide the label after 2 sec
                break;
            case R.id.filter10:
                MainActivity.filterNumber = 10;
                activity.prefs.edit().putInt(activity.getString(R.string.key_filter), MainActivity.filterNumber).commit();
                activity.cameraController.applyEffect(EffectType.PE09);

                activity.filterTextView.setVisibility(View.VISIBLE);
                activity.filterTextView.setTextSize(50);  //  set text size
                activity.filterTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                activity.filterTextView.setText("09");
                // Last filter: number 10, effect PE09, label "09", hidden after two seconds like
                // the others.
                new Handler().postDelayed(new HideFilter10LabelTask(this), 2*1000);  //  hide the label after 2 sec
                break;
            // The running countdown is stopped; countdownCancelled 1 tells a ShootCountdownTimer to
            // keep its label hidden and to skip saving when it finishes.
            case R.id.button_cancel_timer:
                countdownTimer.cancel();
                MainActivity.countdownCancelled = 1;
                timeLeftLabel.setVisibility(View.INVISIBLE);
                // Undoes what a shoot tap with a nonzero delay did: shoot buttons and header
                // return, and the cancel bar is removed from layout.
                activity.findViewById(R.id.buttons_shoot).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.buttons_cancel_timer).setVisibility(View.GONE);
                activity.findViewById(R.id.header).setVisibility(View.VISIBLE);

                // The preview reset comes after the controls are restored.
                activity.cameraController.resetPreview();
                break;
            // squareLayout 0 switches to the square layout and becomes 1; 1 switches to the ratio
            // layout and becomes 0.
            case R.id.window:
                if (MainActivity.squareLayout == 0) {

                    // getDrawable(int) looks up the drawable for the square icon; the else branch
                    // uses w43 for the ratio icon.
                    final Drawable d = activity.getResources().getDrawable(R.drawable.w11);
                    // squareWindowIcon and ratioWindowIcon both end up pointing at the window view.
                    activity.squareWindowIcon = (ImageView) activity.findViewById(R.id.window);
                    activity.squareWindowIcon.setImageDrawable(d);
                    activity.findViewById(R.id.window).setVisibility(View.VISIBLE);

                    // squareLayout changes only after the layout is applied; the rotate case reads
                    // it to reapply the same layout after a camera switch.
                    activity.applySquareLayout();
                    MainActivity.squareLayout = 1;

                } else {

                    final Drawable d = activity.getResources().getDrawable(R.drawable.w43);
                    activity.ratioWindowIcon = (ImageView) activity.findViewById(R.id.window);
                    activity.ratioWindowIcon.setImageDrawable(d);
                    activity.findViewById(R.id.window).setVisibility(View.VISIBLE);
                    activity.applyRatioLayout();
                    MainActivity.squareLayout = 0;


                }
                break;
            // alarmEnabled toggles between 0 and 1; the toast is in Korean only when the device
            // language is activity.koreanLanguage.
            case R.id.alarm:
                // Example: alarmEnabled 0 shows the shutter-on toast, sets the alarm drawable and
                // stores 1; the next tap shows the off toast and stores 0.
                if(MainActivity.alarmEnabled==0) {
                    if (activity.language.equals(activity.koreanLanguage)) {
                        Toast.makeText(activity.getApplicationContext(), "셔터음을 켭니다.고화질 입니다.", Toast.LENGTH_SHORT).show();  //toast
                    }else {
                        Toast.makeText(activity.getApplicationContext(), "Shutter Sound On. Qualities will be high. Not support beauty effect/1:1 ratio. ", Toast.LENGTH_SHORT).show();
                    }

                    final Drawable d = activity.getResources().getDrawable(R.drawable.alarm);
                    // alarmOnView and alarmOffView both end up referring to the same alarm view;
                    // only the drawable set on it differs.
                    activity.alarmOnView = (ImageView)activity.findViewById(R.id.alarm);
                    activity.alarmOnView.setImageDrawable(d);
                    activity.findViewById(R.id.alarm).setVisibility(View.VISIBLE);
                    MainActivity.alarmEnabled = 1;
                }else{
                    if (activity.language.equals(activity.koreanLanguage)){
                                Toast.makeText(activity.getApplicationContext(), "셔터음을 끕니다. 화질이 저하됩니다.", Toast.LENGTH_SHORT).show();  //toast
                    }else{
                        Toast.makeText(activity.getApplicationContext(), "Shutter Sound Off. Qualities will be low.", Toast.LENGTH_SHORT).show();  //toast
                    }

                    final Drawable d = activity.getResources().getDrawable(R.drawable.alarm_cancel);
                    activity.alarmOffView = (ImageView)activity.findViewById(R.id.alarm);
                    activity.alarmOffView.setImageDrawable(d);
                    activity.findViewById(R.id.alarm).setVisibility(View.VISIBLE);
                    MainActivity.alarmEnabled = 0;
                }

                // The new alarmEnabled is stored in a preferences file named "settings" under the
                // key "settings", fetched here directly rather than through activity.prefs, and
                // committed synchronously on each toggle.
                SharedPreferences sharedPref = activity.getApplicationContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putInt("settings",MainActivity.alarmEnabled);
                editor.commit();
                break;

            case R.id.button_timer:
                // Each tap cycles the timer delay 0 to 3000 to 5000 to 10000 ms and back to 0; any
                // timerStep outside 0 to 2 also resets to 0.
                if(MainActivity.timerStep==0) {
                    // timerDelay holds milliseconds and is read by the shoot case as the countdown
                    // length.
                    MainActivity.timerDelay = 3000;
                    final Drawable d = activity.getResources().getDrawable(R.drawable.timer_3);
                    // timer3Icon, timer5Icon, timer10Icon and timerOffIcon all point at the
                    // button_timer view; each branch only changes its drawable.
                    activity.timer3Icon = (ImageView) activity.findViewById(R.id.button_timer);
                    activity.timer3Icon.setImageDrawable(d);
                    activity.findViewById(R.id.button_timer).setVisibility(View.VISIBLE);
                    MainActivity.timerStep = 1;
                    Log.d(activity.logTag, "[onButton]times_0:" + MainActivity.timerStep);
                }else if( MainActivity.timerStep == 1 ){
                    MainActivity.timerDelay = 5000;
                    final Drawable d = activity.getResources().getDrawable(R.drawable.timer_5);
                    activity.timer5Icon = (ImageView)activity.findViewById(R.id.button_timer);
                    activity.timer5Icon.setImageDrawable(d);
                    activity.findViewById(R.id.button_timer).setVisibility(View.VISIBLE);
                    MainActivity.timerStep = 2;
                    Log.d(activity.logTag, "[onButton]times_1:" + MainActivity.timerStep);
                }else if(MainActivity.timerStep==2){
                    // Step 2 leads to the last delay, 10000 ms, and stores timerStep 3, which the
                    // else branch maps back to a delay of 0 on the next tap.
                    MainActivity.timerDelay = 10000;
                    final Drawable d = activity.getResources().getDrawable(R.drawable.timer_10);
                    activity.timer10Icon = (ImageView)activity.findViewById(R.id.button_timer);
                    activity.timer10Icon.setImageDrawable(d);
                    activity.findViewById(R.id.button_timer).setVisibility(View.VISIBLE);
                    MainActivity.timerStep =3;
                    Log.d(activity.logTag, "[onButton]times_2:" + MainActivity.timerStep);
                }else {
                    MainActivity.timerDelay = 0;
                    final Drawable d = activity.getResources().getDrawable(R.drawable.timer_normal);
                    activity.timerOffIcon = (ImageView)activity.findViewById(R.id.button_timer);
                    activity.timerOffIcon.setImageDrawable(d);
                    activity.findViewById(R.id.button_timer).setVisibility(View.VISIBLE);
                    MainActivity.timerStep = 0;

                }
                break;
            case R.id.button_shoot:
                // With a nonzero delay the shoot bar and header are hidden and the cancel bar
                // shown; with 0 the controls stay as they are.
                if (MainActivity.timerDelay!=0){
                    activity.findViewById(R.id.buttons_cancel_timer).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.buttons_shoot).setVisibility(View.GONE);
                    activity.findViewById(R.id.header).setVisibility(View.GONE);

                }
                // Ticks come every 1000 ms and the label shows millisUntilFinished / 1000
                // truncated, e.g. 4999 ms shows 4. With a delay of 0, CountDownTimer.start calls
                // onFinish at once, within this call.
                countdownTimer = new ShootCountdownTimer(this, MainActivity.timerDelay, 1000, timeLeftLabel, cancelBar);
                countdownTimer.start();
                // A countdownCancelled of 1 left from an earlier cancel is cleared here, before the
                // first tick, so the new countdown shows its label.
                if (MainActivity.countdownCancelled==1){
                    CountDownTimer cancelCounter = new TimerCancelCountdown(this,MainActivity.timerDelay,1000,timeLeftLabel);
                    cancelCounter.cancel();
                    MainActivity.countdownCancelled=0;
                }
                break;

            // Switches to the next camera and reapplies the layout matching squareLayout: 0 gives
            // ratio, 1 gives square.
            case R.id.button_rotate:
                // switchCamera's result is stored in the static cameraId, which
                // ShootCountdownTimer compares with 1 when it finishes.
                MainActivity.cameraId = activity.cameraController.switchCamera();
                // squareLayout is left unchanged, so the new camera gets whichever layout was last
                // chosen with the window button.
                if(MainActivity.squareLayout == 0){
                    activity.applyRatioLayout();
                }
                else{
                    activity.applySquareLayout();
                }
                // The photo writer is handed sharedData again so it picks up the new cameraId.
                activity.sharedData.cameraId = MainActivity.cameraId;
                activity.photoWriter.applySettings(activity.sharedData);
                break;

        }

    }

}
