package quavania.cyberpunk;

/**
 * State the camera screen shares with its view and its photo writer.
 */
public class SensorState {
    public int overlayView;
    /**
     * The camera id: 1 is the front camera.
     */
    public int cameraId;
    /**
     * The device's rotation, 0, 90, 180 or 270.
     */
    public int rotationDegrees;
    /**
     * 1 asks the view to grab its next frame; it sets 2 once it has.
     */
    public int captureState;
    /**
     * CameraUtils.getCameraSettings reports a mirrored flag that follows both the device and the
     * camera.
     */
    public boolean mirrored;
}
