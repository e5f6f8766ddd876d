/*
 * Plain data holder that CameraUtils.getCameraSettings fills: preview and picture sizes, sensor
 * orientation, mirroring.
 */
package quavania.cyberpunk;

public class CameraSettings {
    public int previewWidth;
    public int previewHeight;
    public int pictureWidth;
    public int pictureHeight;
    public int orientation;
    public boolean mirrored;
}
