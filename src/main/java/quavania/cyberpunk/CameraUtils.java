/*
 * Keeps one legacy android.hardware.Camera in static fields, together with the id it was opened
 * with and the last preview texture. openCamera and reopenCamera open a camera only when none is
 * held, then apply defaults: continuous-picture focus where the camera lists it, a preview size
 * matched by aspect ratio, and the picture size from PictureSizeFinder. switchCamera releases the
 * camera, advances cameraId, reopens it and restarts preview on the remembered texture. autoFocus,
 * takePicture, pausePreview, setPreviewSize and getCameraSettings call the camera directly, so a
 * camera must be open first.
 */
package quavania.cyberpunk;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.util.List;

public class CameraUtils {
    /**
     * Null means no camera is held; releaseCamera sets it back to null, and both open methods act
     * only while it is null.
     */
    static Camera camera = null;
    /**
     * Set by openCamera on success and by switchCamera; reopenCamera opens this id, and getFacing
     * and getCameraSettings read it.
     */
    private static int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    static boolean autoFocusEnabled = true;
    static Camera.AutoFocusCallback autoFocusCallback = new FocusCallback();
    static String deviceModel;
    /**
     * Set only after setPreviewTexture succeeds, so switchCamera can restart preview on the same
     * texture.
     */
    private static SurfaceTexture previewTexture;

    // Picks the first preview size whose reduced aspect ratio equals the reduced picture size.
    private static Camera.Parameters matchPreviewSizeToPicture(Camera.Parameters parameters) {
        int picWidth = parameters.getPictureSize().width;
        int picHeight = parameters.getPictureSize().height;
        // Divides both sides by each common factor i, staying on i until it no longer divides
        // both. For example, 4000x3000 becomes 500x375 after three divisions by 2, then 4x3 after
        // three divisions by 5. If the two values share no factor, the reduced pair stays 0x0.
        int i = 2;
        int reducedPicWidth = 0;
        int reducedPicHeight = 0;
        while ((picWidth >= i) && (picHeight >= i)) {
            if (((picWidth % i) == 0) && ((picHeight % i) == 0)) {
                picWidth /= i;
                picHeight /= i;
                reducedPicHeight = picHeight;
                reducedPicWidth = picWidth;
            } else {
                i++;
            }
        }
        // Applies the same reduction to each supported preview size; the first match in list order
        // wins, and with no match the preview size is left unchanged.
        for (Camera.Size s : parameters.getSupportedPreviewSizes()) {
            int previewWidth = s.width;
            int previewHeight = s.height;
            i = 2;
            int reducedPreviewWidth = 0;
            int reducedPreviewHeight = 0;
            while ((previewWidth >= i) && (previewHeight >= i)) {
                if (((previewWidth % i) == 0) && ((previewHeight % i) == 0)) {
                    previewWidth /= i;
                    previewHeight /= i;
                    reducedPreviewHeight = previewHeight;
                    reducedPreviewWidth = previewWidth;
                } else {
                    i++;
                }
            }
            if ((reducedPicWidth == reducedPreviewWidth)
                    && (reducedPicHeight == reducedPreviewHeight)) {
                parameters.setPreviewSize(s.width, s.height);
                break;
            }
        }

        return parameters;
    }

    public static Camera getCamera() {
        return camera;
    }

    /**
     * Needs an open camera; the result arrives in the shared FocusCallback.
     */
    public static void autoFocus(int x, int y) {
        camera.autoFocus(autoFocusCallback);
    }

    public static void startPreview(SurfaceTexture surfaceTexture) {
        if (camera != null) {
            try {
                // On IOException the trace is printed, previewTexture keeps its old value and
                // preview is not started.
                camera.setPreviewTexture(surfaceTexture);
                previewTexture = surfaceTexture;
                camera.startPreview();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
    }

    public static void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        camera.takePicture(shutter, raw, jpeg);
    }

    /**
     * Returns false and leaves no new camera open when a camera is already open or opening it
     * throws. cameraId changes once Camera.open succeeds.
     */
    public static boolean openCamera(int id) {
        boolean result = false;
        if (camera == null) {
            try {
                camera = Camera.open(id);
                cameraId = id;
                setDefaultParameters();
                result = true;
            } catch (RuntimeException e) {
                // Also reached when setDefaultParameters throws after Camera.open succeeded;
                // releasing drops that camera so camera is null again, while cameraId keeps the
                // new id.
                releaseCamera();
            }
        }
        return result;
    }

    /**
     * Opens the id already held in cameraId, for example after releaseCamera; it has the same
     * failure handling as openCamera but leaves the id unchanged.
     */
    public static boolean reopenCamera() {
        boolean result = false;
        if (camera == null) {
            try {
                camera = Camera.open(cameraId);
                setDefaultParameters();
                result = true;
            } catch (RuntimeException e) {
                releaseCamera();
            }
        }
        return result;
    }

    public static void releaseCamera() {
        if (camera != null) {
            // Clears the callback and stops preview before release; nulling camera lets the open
            // methods work again.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public static int switchCamera() {
        releaseCamera();
        int numberOfCameras = Camera.getNumberOfCameras();
        Log.d("test", "numberOfCameras:" + numberOfCameras);

        // With two or fewer cameras, id 0 becomes 1 and any other id becomes 0; with more, ids
        // cycle 0, 1, 2, 0, and an id above 2 stays as it is.
        if (numberOfCameras <= 2) {
            cameraId = cameraId != 0 ? 0 : 1;
        } else {
            if (cameraId == 0) {
                cameraId = 1;
            } else if (cameraId == 1) {
                cameraId = 2;
            } else if (cameraId == 2) {
                cameraId = 0;
            }
        }

        Log.d("test", "cameraID:" + cameraId);
        // The returned id is the new one whether or not opening succeeded; startPreview does
        // nothing when no camera is held.
        CameraUtils.openCamera(cameraId);
        startPreview(previewTexture);

        return cameraId;
    }

    public static void resumePreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    public static void pausePreview() {
        camera.stopPreview();
    }

    public static int getFacing() {
        return cameraId;
    }

    public static void setPreviewSize(int width, int height) {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(width, height);
        camera.setParameters(parameters);
    }

    public static CameraSettings getCameraSettings() {
        Camera.Parameters cameraParameters = camera.getParameters();
        CameraSettings cameraSettings = new CameraSettings();
        SensorState sensorState = new SensorState();

        Camera.Size size = getPreviewSize();
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);

        cameraSettings.previewWidth = size.width;
        cameraSettings.previewHeight = size.height;
        // Orientation comes from CameraInfo for cameraId, not from the parameters.
        cameraSettings.orientation = info.orientation;

        Log.d("TEST", "info.orientation:" + cameraSettings.orientation);
        Log.d("TEST", "info.previewWidth:" + cameraSettings.previewWidth);
        Log.d("TEST", "info.previewHeight:" + cameraSettings.previewHeight);
        Log.i("TEST", "nexus5x:" + Build.DEVICE);

        deviceModel = Build.DEVICE;

        // Later rules overwrite earlier ones. Device pplus mirrors ids 1 and 2, other devices
        // mirror only the front id, elsa and h1 mirror only the front id, and bullhead also
        // mirrors the back id. For example, bullhead with id 0 gets false, then true.
        boolean isPixel = false;
        if (deviceModel.equals("pplus")) {
            isPixel = true;
        }

        // Mirroring depends on the device and the selected camera
        if (isPixel == true) {
            if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT || cameraId == 2) {
                cameraSettings.mirrored = true;
            } else {
                cameraSettings.mirrored = false;
            }
        } else {
            cameraSettings.mirrored = cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT;
        }

        if (deviceModel.equals("elsa") || deviceModel.equals("h1")) {
            if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraSettings.mirrored = true;
            } else {
                cameraSettings.mirrored = false;
            }
        }

        if (deviceModel.equals("bullhead") && cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
            cameraSettings.mirrored = true;
        }

        sensorState.mirrored = cameraSettings.mirrored;

        size = getPictureSize();
        cameraSettings.pictureWidth = size.width;
        cameraSettings.pictureHeight = size.height;

        return cameraSettings;
    }

    private static void setDefaultParameters() {
        // Changes made here take effect only when setParameters runs at the end.
        Camera.Parameters cameraParameters = camera.getParameters();

        Log.d("TEST", "setDefaultParameters");

        List<String> supportedFocusModes = cameraParameters.getSupportedFocusModes();

        if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }

        // Runs before the picture size below is set, so it matches against the picture size the
        // camera reports now.
        cameraParameters = matchPreviewSizeToPicture(cameraParameters);

        // Widest size with height/width ratio strictly between 0.5 and 0.6, otherwise the first
        // supported size.
        Camera.Size size = PictureSizeFinder.findPictureSize(camera);
        cameraParameters.setPictureSize(size.width, size.height);


        // The supported picture sizes are logged; the size chosen above stands.
        for (Camera.Size size1 : cameraParameters.getSupportedPictureSizes()) {
            Log.d("test", "size.width:" + size1.width);
            Log.d("test", "size.height:" + size1.height);
        }

        camera.setParameters(cameraParameters);
    }

    private static Camera.Size getPreviewSize() {
        // Reads the current parameters on each call, so it reflects the last setParameters.
        Camera.Parameters cameraParameters = camera.getParameters();
        return cameraParameters.getPreviewSize();
    }

    private static Camera.Size getPictureSize() {
        Camera.Parameters cameraParameters = camera.getParameters();
        return cameraParameters.getPictureSize();
    }
}
