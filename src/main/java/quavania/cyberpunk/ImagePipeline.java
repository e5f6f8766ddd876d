package quavania.cyberpunk;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The gallery's renderer: each frame it has every root source draw, and with it all the filters
 * and targets the sources feed.
 */
public class ImagePipeline implements GLSurfaceView.Renderer {
    /**
     * Guarded by this object's lock: addRoot and clear are called from other threads while
     * onDrawFrame runs on the GL thread.
     */
    private final List<FrameState> roots = new ArrayList<>();
    private int width;
    private int height;
    /**
     * The view it renders in, set by FastImageProcessingView.setPipeline.
     */
    GLSurfaceView view;

    public synchronized void addRoot(FrameState root) {
        roots.add(root);
    }

    public synchronized void clear() {
        roots.clear();
    }

    /**
     * Renders a frame.
     */
    public void start() {
        // view must be set before this is called.
        view.requestRender();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        GLES20.glClearColor(0, 0, 0, 1);
    }

    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        // Both are 0 until the surface has been sized once.
        this.width = width;
        this.height = height;
    }

    @Override
    public synchronized void onDrawFrame(GL10 unused) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Roots draw in the order they were added.
        for (FrameState root : roots) {
            root.drawFrame();
        }
    }
}
