package quavania.cyberpunk;

import android.graphics.SurfaceTexture;

/**
 * Each new camera frame asks the view to draw it.
 */
class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
    final FruitsCameraView view;

    FrameAvailableListener(FruitsCameraView view) {
        this.view = view;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        view.requestRender();
    }
}
