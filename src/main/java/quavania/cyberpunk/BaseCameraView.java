package quavania.cyberpunk;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * A GL surface that is its own renderer: it draws the camera frame, frameWidth x frameHeight,
 * over the surface through the current filter. Renders only when asked to.
 */
public abstract class BaseCameraView extends GLSurfaceView implements GLSurfaceView.Renderer {

    public enum ScaleType {
        CENTER_CROP
    }

    protected FilterEffect filter;
    protected int frameWidth;
    protected int frameHeight;
    protected int surfaceWidth;
    protected int surfaceHeight;
    /**
     * The camera's external texture, -1 until it is made.
     */
    protected int cameraTextureId = -1;
    protected ScaleType scaleMode;
    protected final FloatBuffer vertexBuffer = GlCoordinates.buffer(GlCoordinates.vertices);
    protected final FloatBuffer textureBuffer = GlCoordinates.buffer(GlCoordinates.textureCoords);

    public BaseCameraView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setEGLContextClientVersion(2);
        setRenderer(this);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        GLES20.glDisable(GLES20.GL_DITHER);
        GLES20.glClearColor(0, 0, 0, 0);
        // A filter set before the context existed is made again in it.
        if (filter != null) {
            filter.init();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        surfaceWidth = width;
        surfaceHeight = height;
        updateFilterSize();
    }

    @Override
    public void onDrawFrame(GL10 unused) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    }

    protected void updateFilterSize() {
        if (filter != null) {
            filter.setInputSize(frameWidth, frameHeight);
            filter.setDisplaySize(surfaceWidth, surfaceHeight);
        }
    }

    /**
     * Points the texture coordinates at the frame turned upright by the camera's orientation and
     * mirrored as asked, cropped at both sides of its longer dimension so that it fills the
     * surface without being stretched.
     */
    protected void adjustSize(int orientation, boolean mirrored, boolean flipVertical) {
        float[] coords = GlCoordinates.rotate(Rotation.fromDegrees(orientation), mirrored, flipVertical);
        float scale = Math.max((float) surfaceWidth / frameWidth, (float) surfaceHeight / frameHeight);
        // The share of the frame that is cut off at each side, across and down.
        float cropX = (1 - surfaceWidth / (frameWidth * scale)) / 2;
        float cropY = (1 - surfaceHeight / (frameHeight * scale)) / 2;
        // The frame's x runs along t when the camera is turned a quarter.
        if (orientation == 90 || orientation == 270) {
            float swap = cropX;
            cropX = cropY;
            cropY = swap;
        }
        for (int i = 0; i < coords.length; i += 2) {
            coords[i] = crop(coords[i], cropX);
            coords[i + 1] = crop(coords[i + 1], cropY);
        }
        vertexBuffer.clear();
        vertexBuffer.put(GlCoordinates.vertices).position(0);
        textureBuffer.clear();
        textureBuffer.put(coords).position(0);
    }

    private static float crop(float coordinate, float share) {
        return coordinate == 0f ? share : 1f - share;
    }

    /**
     * Puts FilterFactory's filter for type in place on the GL thread and draws with it.
     */
    public void setFilter(final EffectType type) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (filter != null) {
                    filter.destroy();
                }
                filter = FilterFactory.createFilter(type);
                if (filter != null) {
                    filter.init();
                }
                // Before the surface is sized, onSurfaceChanged sizes the filter.
                if (surfaceWidth > 0) {
                    updateFilterSize();
                }
            }
        });
        requestRender();
    }

    /**
     * Takes a picture for writer to save.
     */
    public abstract void takePicture(PhotoWriter writer);
}
