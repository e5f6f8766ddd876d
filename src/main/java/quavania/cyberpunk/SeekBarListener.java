/*
 * Turns the contrast seekbar into a filter effect on the activity's camera. While the thumb moves,
 * the overlay preference is reset, a strength percentage is stored on the activity and the status
 * bar shows it. On release, that stored strength and the activity's filterNumber pick one
 * EffectType, which goes to cameraController. The two callbacks share state only through
 * activity.filterStrength, so the effect applied reflects the last mapped progress value. Seekbars
 * other than the contrast one are ignored by both callbacks.
 */
package quavania.cyberpunk;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Handles the contrast seekbar. Dragging shows the chosen percentage, and releasing the thumb
 * applies an effect picked from that percentage and the activity's filterNumber.
 */
final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Owning activity; its fields hold all state these callbacks read and write, including prefs,
     * statusBarText, filterStrength, filterNumber and cameraController.
     */
    final MainActivity activity;

    SeekBarListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The API annotation covers setTextAlignment below. fromUser is never checked, so progress set
     * from code also resets the overlay key and changes filterStrength.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only the contrast seekbar id is handled; any other id falls out of the switch and
        // nothing changes.
        switch (seekBar.getId()) {
            case R.id.seekbar_contrast:
                // Each progress change stores 0 under the overlay key. commit writes
                // synchronously, so the preference is saved before the strength is updated.
                activity.prefs.edit().putInt(activity.getString(R.string.key_overlay), 0).commit();
                Log.d("CDA", "PROG:" + progress);
                // The status bar view is looked up again on every change and stored on the
                // activity, replacing any earlier reference.
                activity.statusBarText = (TextView) activity.findViewById(R.id.status_bar);
                // Maps progress 0..10 to filterStrength 0..100 in steps of 10. Progress outside
                // 0..10 leaves filterStrength as it was.
                switch (progress) {
                    // Progress 0 stores strength 0, which on release applies EffectType.NONE for
                    // any filterNumber from 1 to 10.
                    case 0: activity.filterStrength = 0; break;
                    case 1: activity.filterStrength = 10; break;
                    case 2: activity.filterStrength = 20; break;
                    case 3: activity.filterStrength = 30; break;
                    case 4: activity.filterStrength = 40; break;
                    case 5: activity.filterStrength = 50; break;
                    case 6: activity.filterStrength = 60; break;
                    case 7: activity.filterStrength = 70; break;
                    case 8: activity.filterStrength = 80; break;
                    case 9: activity.filterStrength = 90; break;
                    // Progress 10 is the highest mapped value. With a larger seekbar maximum,
                    // progress 12 would keep strength at 100 while the label reads "120%".
                    case 10: activity.filterStrength = 100; break;
                }
                // The label comes from progress, not from filterStrength. For example, progress 7
                // gives "70%".
                activity.statusBarText.setText(progress * 10 + "%");
                // Size 30 and centred alignment are reapplied on every progress change, not set
                // once.
                activity.statusBarText.setTextSize(30);
                activity.statusBarText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                break;
        }
    }

    /**
     * Touch start changes nothing; only progress changes and release do any work.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Runs once when the thumb is released; this is the only place the contrast seekbar applies an
     * effect.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.seekbar_contrast:
               // Each filterStrength case picks an effect whose name suffix equals filterStrength
               // and whose first number is filterNumber minus one. For example, filterStrength 40
               // with filterNumber 3 gives PE02_40. Any filterStrength not a multiple of 10 in
               // 0..100 applies nothing.
               switch(activity.filterStrength){
                   // At 0% every filterNumber value from 1 to 10 gives EffectType.NONE. The
                   // separate branches all do the same thing.
                   case 0:
                       // filterNumber outside 1..10 matches no branch, so the current effect stays
                       // as it is. The same holds in every case below.
                       if ( activity.filterNumber == 1) {
                           activity.cameraController.applyEffect(EffectType.NONE);
                       } else if ( activity.filterNumber == 2) {
                           activity.cameraController.applyEffect(EffectType.NONE);
                       } else if ( activity.filterNumber == 3) {
                           activity.cameraController.applyEffect(EffectType.NONE);
                       } else if (activity.filterNumber == 4) {
                           activity.cameraController.applyEffect(EffectType.NONE);
                       } else if ( activity.filterNumber == 5) {
                           activity.cameraController.applyEffect(EffectType.NONE);
                       } else if ( activity.filterNumber == 6) {
                           activity.cameraController.applyEffect(EffectType.NONE);
                       } else if ( activity.filterNumber == 7) {
                           activity.cameraController.applyEffect(EffectType.NONE);
                       } else if ( activity.filterNumber == 8) {
                           activity.cameraController.applyEffect(EffectType.NONE);
                       } else if ( activity.filterNumber == 9) {
                           activity.cameraController.applyEffect(EffectType.NONE);
                       } else if ( activity.filterNumber == 10) {
                           activity.cameraController.applyEffect(EffectType.NONE);
                       }
                       // Each break ends its strength case. Without it, 0% would fall into the 10%
                       // case and apply a PE0x_10 effect right after NONE.
                       break;
                    // Same filterNumber-to-effect pattern for each percentage: filterNumber 1 maps
                    // to PE00_xx and filterNumber 10 maps to PE09_xx.
                    case 10:
                        if ( activity.filterNumber == 1) {
                            activity.cameraController.applyEffect(EffectType.PE00_10);
                        } else if ( activity.filterNumber == 2) {
                            activity.cameraController.applyEffect(EffectType.PE01_10);
                        } else if ( activity.filterNumber == 3) {
                            activity.cameraController.applyEffect(EffectType.PE02_10);
                        } else if (activity.filterNumber == 4) {
                            activity.cameraController.applyEffect(EffectType.PE03_10);
                        } else if ( activity.filterNumber == 5) {
                            activity.cameraController.applyEffect(EffectType.PE04_10);
                        } else if ( activity.filterNumber == 6) {
                            activity.cameraController.applyEffect(EffectType.PE05_10);
                        } else if ( activity.filterNumber == 7) {
                            activity.cameraController.applyEffect(EffectType.PE06_10);
                        } else if ( activity.filterNumber == 8) {
                            activity.cameraController.applyEffect(EffectType.PE07_10);
                        } else if ( activity.filterNumber == 9) {
                            activity.cameraController.applyEffect(EffectType.PE08_10);
                        } else if ( activity.filterNumber == 10){
                            activity.cameraController.applyEffect(EffectType.PE09_10);
                        }
                        // Reached after progress 1. Example: filterNumber 4 applies PE03_10.
                        break;
                    // Reached after progress 2. Example: filterNumber 5 applies PE04_20, and
                    // filterNumber 1 applies PE00_20.
                    case 20:
                        if ( activity.filterNumber == 1) {
                            activity.cameraController.applyEffect(EffectType.PE00_20);
                        } else if ( activity.filterNumber == 2) {
                            activity.cameraController.applyEffect(EffectType.PE01_20);
                        } else if ( activity.filterNumber == 3) {
                            activity.cameraController.applyEffect(EffectType.PE02_20);
                        } else if (activity.filterNumber == 4) {
                            activity.cameraController.applyEffect(EffectType.PE03_20);
                        } else if ( activity.filterNumber == 5) {
                            activity.cameraController.applyEffect(EffectType.PE04_20);
                        } else if ( activity.filterNumber == 6) {
                            activity.cameraController.applyEffect(EffectType.PE05_20);
                        } else if ( activity.filterNumber == 7) {
                            activity.cameraController.applyEffect(EffectType.PE06_20);
                        } else if ( activity.filterNumber == 8) {
                            activity.cameraController.applyEffect(EffectType.PE07_20);
                        } else if ( activity.filterNumber == 9) {
                            activity.cameraController.applyEffect(EffectType.PE08_20);
                        } else if ( activity.filterNumber == 10){
                            activity.cameraController.applyEffect(EffectType.PE09_20);
                        }
                        break;
                    // Reached after progress 3. Example: filterNumber 10 applies PE09_30.
                    case 30:
                        if ( activity.filterNumber == 1) {
                            activity.cameraController.applyEffect(EffectType.PE00_30);
                        } else if ( activity.filterNumber == 2) {
                            activity.cameraController.applyEffect(EffectType.PE01_30);
                        } else if ( activity.filterNumber == 3) {
                            activity.cameraController.applyEffect(EffectType.PE02_30);
                        } else if (activity.filterNumber == 4) {
                            activity.cameraController.applyEffect(EffectType.PE03_30);
                        } else if ( activity.filterNumber == 5) {
                            activity.cameraController.applyEffect(EffectType.PE04_30);
                        } else if ( activity.filterNumber == 6) {
                            activity.cameraController.applyEffect(EffectType.PE05_30);
                        } else if ( activity.filterNumber == 7) {
                            activity.cameraController.applyEffect(EffectType.PE06_30);
                        } else if ( activity.filterNumber == 8) {
                            activity.cameraController.applyEffect(EffectType.PE07_30);
                        } else if ( activity.filterNumber == 9) {
                            activity.cameraController.applyEffect(EffectType.PE08_30);
                        } else if ( activity.filterNumber == 10){
                            activity.cameraController.applyEffect(EffectType.PE09_30);
                        }
                        break;
                    // Reached after progress 4. Example: filterNumber 7 applies PE06_40.
                    case 40:
                        if ( activity.filterNumber == 1) {
                            activity.cameraController.applyEffect(EffectType.PE00_40);
                        } else if ( activity.filterNumber == 2) {
                            activity.cameraController.applyEffect(EffectType.PE01_40);
                        } else if ( activity.filterNumber == 3) {
                            activity.cameraController.applyEffect(EffectType.PE02_40);
                        } else if (activity.filterNumber == 4) {
                            activity.cameraController.applyEffect(EffectType.PE03_40);
                        } else if ( activity.filterNumber == 5) {
                            activity.cameraController.applyEffect(EffectType.PE04_40);
                        } else if ( activity.filterNumber == 6) {
                            activity.cameraController.applyEffect(EffectType.PE05_40);
                        } else if ( activity.filterNumber == 7) {
                            activity.cameraController.applyEffect(EffectType.PE06_40);
                        } else if ( activity.filterNumber == 8) {
                            activity.cameraController.applyEffect(EffectType.PE07_40);
                        } else if ( activity.filterNumber == 9) {
                            activity.cameraController.applyEffect(EffectType.PE08_40);
                        } else if ( activity.filterNumber == 10){
                            activity.cameraController.applyEffect(EffectType.PE09_40);
                        }
                        break;
                    // Reached after progress 5. Example: filterNumber 2 applies PE01_50.
                    case 50:
                        if ( activity.filterNumber == 1) {
                            activity.cameraController.applyEffect(EffectType.PE00_50);
                        } else if ( activity.filterNumber == 2) {
                            activity.cameraController.applyEffect(EffectType.PE01_50);
                        } else if ( activity.filterNumber == 3) {
                            activity.cameraController.applyEffect(EffectType.PE02_50);
                        } else if (activity.filterNumber == 4) {
                            activity.cameraController.applyEffect(EffectType.PE03_50);
                        } else if ( activity.filterNumber == 5) {
                            activity.cameraController.applyEffect(EffectType.PE04_50);
                        } else if ( activity.filterNumber == 6) {
                            activity.cameraController.applyEffect(EffectType.PE05_50);
                        } else if ( activity.filterNumber == 7) {
                            activity.cameraController.applyEffect(EffectType.PE06_50);
                        } else if ( activity.filterNumber == 8) {
                            activity.cameraController.applyEffect(EffectType.PE07_50);
                        } else if ( activity.filterNumber == 9) {
                            activity.cameraController.applyEffect(EffectType.PE08_50);
                        } else if ( activity.filterNumber == 10){
                            activity.cameraController.applyEffect(EffectType.PE09_50);
                        }
                        break;
                    // Reached after progress 6. Example: filterNumber 9 applies PE08_60.
                    case 60:
                        if ( activity.filterNumber == 1) {
                            activity.cameraController.applyEffect(EffectType.PE00_60);
                        } else if ( activity.filterNumber == 2) {
                            activity.cameraController.applyEffect(EffectType.PE01_60);
                        } else if ( activity.filterNumber == 3) {
                            activity.cameraController.applyEffect(EffectType.PE02_60);
                        } else if (activity.filterNumber == 4) {
                            activity.cameraController.applyEffect(EffectType.PE03_60);
                        } else if ( activity.filterNumber == 5) {
                            activity.cameraController.applyEffect(EffectType.PE04_60);
                        } else if ( activity.filterNumber == 6) {
                            activity.cameraController.applyEffect(EffectType.PE05_60);
                        } else if ( activity.filterNumber == 7) {
                            activity.cameraController.applyEffect(EffectType.PE06_60);
                        } else if ( activity.filterNumber == 8) {
                            activity.cameraController.applyEffect(EffectType.PE07_60);
                        } else if ( activity.filterNumber == 9) {
                            activity.cameraController.applyEffect(EffectType.PE08_60);
                        } else if ( activity.filterNumber == 10){
                            activity.cameraController.applyEffect(EffectType.PE09_60);
                        }
                        break;
                    // Reached after progress 7. Example: filterNumber 6 applies PE05_70.
                    case 70:
                        if ( activity.filterNumber == 1) {
                            activity.cameraController.applyEffect(EffectType.PE00_70);
                        } else if ( activity.filterNumber == 2) {
                            activity.cameraController.applyEffect(EffectType.PE01_70);
                        } else if ( activity.filterNumber == 3) {
                            activity.cameraController.applyEffect(EffectType.PE02_70);
                        } else if (activity.filterNumber == 4) {
                            activity.cameraController.applyEffect(EffectType.PE03_70);
                        } else if ( activity.filterNumber == 5) {
                            activity.cameraController.applyEffect(EffectType.PE04_70);
                        } else if ( activity.filterNumber == 6) {
                            activity.cameraController.applyEffect(EffectType.PE05_70);
                        } else if ( activity.filterNumber == 7) {
                            activity.cameraController.applyEffect(EffectType.PE06_70);
                        } else if ( activity.filterNumber == 8) {
                            activity.cameraController.applyEffect(EffectType.PE07_70);
                        } else if ( activity.filterNumber == 9) {
                            activity.cameraController.applyEffect(EffectType.PE08_70);
                        } else if ( activity.filterNumber == 10){
                            activity.cameraController.applyEffect(EffectType.PE09_70);
                        }
                        break;
                    // Reached after progress 8. Example: filterNumber 8 applies PE07_80.
                    case 80:
                        if ( activity.filterNumber == 1) {
                            activity.cameraController.applyEffect(EffectType.PE00_80);
                        } else if ( activity.filterNumber == 2) {
                            activity.cameraController.applyEffect(EffectType.PE01_80);
                        } else if ( activity.filterNumber == 3) {
                            activity.cameraController.applyEffect(EffectType.PE02_80);
                        } else if (activity.filterNumber == 4) {
                            activity.cameraController.applyEffect(EffectType.PE03_80);
                        } else if ( activity.filterNumber == 5) {
                            activity.cameraController.applyEffect(EffectType.PE04_80);
                        } else if ( activity.filterNumber == 6) {
                            activity.cameraController.applyEffect(EffectType.PE05_80);
                        } else if ( activity.filterNumber == 7) {
                            activity.cameraController.applyEffect(EffectType.PE06_80);
                        } else if ( activity.filterNumber == 8) {
                            activity.cameraController.applyEffect(EffectType.PE07_80);
                        } else if ( activity.filterNumber == 9) {
                            activity.cameraController.applyEffect(EffectType.PE08_80);
                        } else if ( activity.filterNumber == 10){
                            activity.cameraController.applyEffect(EffectType.PE09_80);
                        }
                        break;
                    // Reached after progress 9. Example: filterNumber 3 applies PE02_90.
                    case 90:
                        if ( activity.filterNumber == 1) {
                            activity.cameraController.applyEffect(EffectType.PE00_90);
                        } else if ( activity.filterNumber == 2) {
                            activity.cameraController.applyEffect(EffectType.PE01_90);
                        } else if ( activity.filterNumber == 3) {
                            activity.cameraController.applyEffect(EffectType.PE02_90);
                        } else if (activity.filterNumber == 4) {
                            activity.cameraController.applyEffect(EffectType.PE03_90);
                        } else if ( activity.filterNumber == 5) {
                            activity.cameraController.applyEffect(EffectType.PE04_90);
                        } else if ( activity.filterNumber == 6) {
                            activity.cameraController.applyEffect(EffectType.PE05_90);
                        } else if ( activity.filterNumber == 7) {
                            activity.cameraController.applyEffect(EffectType.PE06_90);
                        } else if ( activity.filterNumber == 8) {
                            activity.cameraController.applyEffect(EffectType.PE07_90);
                        } else if ( activity.filterNumber == 9) {
                            activity.cameraController.applyEffect(EffectType.PE08_90);
                        } else if ( activity.filterNumber == 10){
                            activity.cameraController.applyEffect(EffectType.PE09_90);
                        }
                        break;
                    // Reached after progress 10, the highest mapped value. Example: filterNumber
                    // 10 applies PE09_100.
                    case 100:
                        if ( activity.filterNumber == 1) {
                            activity.cameraController.applyEffect(EffectType.PE00_100);
                        } else if ( activity.filterNumber == 2) {
                            activity.cameraController.applyEffect(EffectType.PE01_100);
                        } else if ( activity.filterNumber == 3) {
                            activity.cameraController.applyEffect(EffectType.PE02_100);
                        } else if (activity.filterNumber == 4) {
                            activity.cameraController.applyEffect(EffectType.PE03_100);
                        } else if ( activity.filterNumber == 5) {
                            activity.cameraController.applyEffect(EffectType.PE04_100);
                        } else if ( activity.filterNumber == 6) {
                            activity.cameraController.applyEffect(EffectType.PE05_100);
                        } else if ( activity.filterNumber == 7) {
                            activity.cameraController.applyEffect(EffectType.PE06_100);
                        } else if ( activity.filterNumber == 8) {
                            activity.cameraController.applyEffect(EffectType.PE07_100);
                        } else if ( activity.filterNumber == 9) {
                            activity.cameraController.applyEffect(EffectType.PE08_100);
                        } else if ( activity.filterNumber == 10){
                            activity.cameraController.applyEffect(EffectType.PE09_100);
                        }
                        break;
                }
                // Ends the contrast case of the outer seekbar-id switch; releases on other
                // seekbars skip the whole block.
                break;
        }
    }
}
