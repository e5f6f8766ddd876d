/*
 * Handles autofocus results: on success it cancels autofocus on the shared CameraUtils camera,
 * then reads focus distances into a local array.
 */
package quavania.cyberpunk;

import android.hardware.Camera;

final class FocusCallback implements Camera.AutoFocusCallback {
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (success) {
            CameraUtils.camera.cancelAutoFocus();
        }

        float[] distances = new float[3];
        camera.getParameters().getFocusDistances(distances);
    }
}
