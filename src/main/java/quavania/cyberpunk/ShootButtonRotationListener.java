/*
 * Turns the shoot button against the device's orientation so it stays upright. Each reading is
 * snapped to a quarter turn and compared with sharedData.rotationDegrees, the last snapped value;
 * on a change a 500 ms rotation runs and the field is updated. The constructor disables the
 * listener, so callbacks start only after enable().
 */
package quavania.cyberpunk;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.hardware.SensorManager;
import android.util.Log;
import android.view.OrientationEventListener;

class ShootButtonRotationListener extends OrientationEventListener
{
    final MainActivity activity;

    public ShootButtonRotationListener(MainActivity mainActivity, Context context)  {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        activity = mainActivity;
        disable();
    }

    @Override
    public void onOrientationChanged(int orientation)
    {
        // Rounds to the nearest multiple of 90: 44 gives 0, 46 gives 90, 350 gives 360, and
        // ORIENTATION_UNKNOWN (-1) gives 0.
        orientation = (orientation + 45) / 90 * 90;
        orientation = orientation % 360;

        if (orientation != activity.sharedData.rotationDegrees)
        {
            int oldOrientation = activity.sharedData.rotationDegrees;
            // Takes the short way round: going from 270 to 0, old becomes -90, so the button turns
            // from 90 to 0 degrees.
            if (Math.abs(orientation - oldOrientation) > 180) {
                if (orientation > oldOrientation) {
                    oldOrientation += 360;
                } else {
                    oldOrientation -= 360;
                }
            }

            ObjectAnimator animShootBtn = ObjectAnimator.ofPropertyValuesHolder(
                    activity.findViewById(R.id.button_shoot),
                    PropertyValuesHolder.ofFloat("rotation", -oldOrientation, -orientation));
            animShootBtn.setDuration(500);
            animShootBtn.start();
            Log.d("MAIN", "orientation:" + orientation);
            activity.sharedData.rotationDegrees = orientation;
        }
    }
}
