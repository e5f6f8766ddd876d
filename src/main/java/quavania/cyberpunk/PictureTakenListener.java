package quavania.cyberpunk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;

/**
 * Receives the JPEG bytes from the camera and routes them either straight to the view or through
 * GL processing.
 */
class PictureTakenListener implements Camera.PictureCallback {

    final FruitsCameraView view;
    final PhotoWriter writer;

    PictureTakenListener(FruitsCameraView view, PhotoWriter writer) {
        this.view = view;
        this.writer = writer;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        CameraUtils.pausePreview();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);

        // The copy is mutable and owned by the view, kept apart from the decoded bitmap that is
        // handed to the GL thread.
        view.capturedBitmap = bitmap.copy(bitmap.getConfig(), true);

        // rotateOnSave 1 tells the save step to rotate the raw capture itself; 0 means the GL path
        // already produced an oriented result.
        if(view.cameraRenderer == null) {
            /**Renderer 생성이 아직 되지 않았으므로, capture 이후 이미지 회전을 나중에.*/
            FruitsCameraView.rotateOnSave = 1;
            view.onCaptureReady();
        }
        else {
            FruitsCameraView.rotateOnSave = 0;
            view.queueEvent(new BitmapDrawTask(this, bitmap));
        }
        CameraUtils.resumePreview();
    }
}
