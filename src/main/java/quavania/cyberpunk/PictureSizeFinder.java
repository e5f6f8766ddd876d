package quavania.cyberpunk;

import android.hardware.Camera;

import java.util.List;

public class PictureSizeFinder {

    /**
     * Returns null when camera is null. The first supported size is the fallback when no size's
     * ratio is inside the range.
     */
    public static Camera.Size findPictureSize(Camera camera) {
        Camera.Size pictureSize = null;

        if (camera != null) {

            Camera.Parameters params = camera.getParameters();

            List<Camera.Size> sizes = params.getSupportedPictureSizes();

            // Widest size with a height/width ratio between 0.5 and 0.6
            for (int i = 0; i < sizes.size(); i++) {
                // 1920x1080 gives 0.5625, inside the range; 4:3 sizes give 0.75 and are skipped.
                float previewRatio = (float) sizes.get(i).height / (float) sizes.get(i).width;
                if ((pictureSize == null || pictureSize.width < sizes.get(i).width) && previewRatio < 0.6F && previewRatio > 0.5F) {
                    pictureSize = sizes.get(i);
                }
            }

            if (pictureSize == null) {
                pictureSize = sizes.get(0);
            }
        }

        return pictureSize;
    }
}
