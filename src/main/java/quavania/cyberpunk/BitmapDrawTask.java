/*
 * Runs on the GL thread when queued by the picture callback: it filters the captured bitmap
 * through the view using the current mirror flag, resets the viewport to the full surface, and
 * passes any non-null result to the writer.
 */
package quavania.cyberpunk;

import android.graphics.Bitmap;
import android.opengl.GLES20;

class BitmapDrawTask implements Runnable {
    final PictureTakenListener listener;
    final Bitmap bitmap;

    BitmapDrawTask(PictureTakenListener listener, Bitmap bitmap) {
        this.listener = listener;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        Bitmap result = listener.view.processBitmap(bitmap, CameraUtils.getCameraSettings().mirrored );

        GLES20.glViewport(0, 0, listener.view.surfaceWidth, listener.view.surfaceHeight);
        if (result != null)
        {
            listener.writer.execute(new Bitmap[]{result});
        }
    }
}
