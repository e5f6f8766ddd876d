/*
 * Public front over the shared CameraState and CameraUtils statics: facing, preview size, effect
 * and capture calls go to the registered view or the helpers. CameraControllerFactory must fill
 * CameraState before any method here is used.
 */
package quavania.cyberpunk;

import java.io.File;

public class CameraController {

    CameraController(CameraControllerFactory cameraControllerFactory) {

    }

    public int getCameraFacing() {
        return CameraUtils.getFacing();
    }

    public void setCameraFacing(int cameraFacing) {
        // Facing is stored before the restart so the restarted preview reads the new value. The
        // cast requires the registered view to be a FruitsCameraView, or it throws
        // ClassCastException.
        CameraState.cameraFacing = cameraFacing;
        ((FruitsCameraView)CameraState.view).restartPreview();
    }

    public void setPreviewSize(int width, int height) {
        CameraUtils.setPreviewSize(width, height);
    }

    public void applyEffect(EffectType filterType) {
        CameraState.view.setFilter(filterType);
    }

    public void capturePhoto(File dest, CaptureOptions captureOptions) {
        PhotoWriter writer = new PhotoWriter(dest, captureOptions);
        CameraState.view.takePicture(writer);
    }

    /**
     * Brings the preview back after a cancelled countdown.
     */
    public void resetPreview() {
        CameraUtils.resumePreview();
    }

    /**
     * Switches to the next camera, has the preview follow it, and returns its id.
     */
    public int switchCamera() {
        int cameraId = CameraUtils.switchCamera();
        setCameraFacing(cameraId);
        return cameraId;
    }

    public void release() {
        CameraUtils.resumePreview();
    }
}
