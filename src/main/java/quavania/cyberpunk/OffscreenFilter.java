package quavania.cyberpunk;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * Draws the camera's external texture, through the SurfaceTexture's transform matrix, to the screen
 * or into a framebuffer of the frame's size whose texture a filter then reads.
 */
public class OffscreenFilter extends FilterEffect {
    /**
     * Texture coordinates go through the SurfaceTexture's matrix, so the camera's orientation and
     * crop are applied in the shader.
     */
    private static final String CAMERA_VERTEX_SHADER =
            "attribute vec4 a_Position;\n" +
            "attribute vec4 a_TexCoord;\n" +
            "uniform mat4 u_TextureTransform;\n" +
            "varying vec2 v_TexCoord;\n" +
            "void main() {\n" +
            "    gl_Position = a_Position;\n" +
            "    v_TexCoord = (u_TextureTransform * a_TexCoord).xy;\n" +
            "}";
    /**
     * An external OES texture can only be read through this extension and a samplerExternalOES; a
     * sampler2D would not bind it.
     */
    private static final String CAMERA_FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 v_TexCoord;\n" +
            "uniform samplerExternalOES u_Texture0;\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(u_Texture0, v_TexCoord);\n" +
            "}";

    private final FloatBuffer cube = GlCoordinates.buffer(GlCoordinates.vertices);
    private final FloatBuffer frameCoords =
            GlCoordinates.buffer(GlCoordinates.rotate(Rotation.NORMAL, false, true));
    private float[] transformMatrix = new float[16];
    private int transformHandle;
    /**
     * {framebuffer, texture}, null while there is none.
     */
    private int[] frameBuffer;
    private int frameBufferWidth;
    private int frameBufferHeight;

    public OffscreenFilter() {
        super(CAMERA_VERTEX_SHADER, CAMERA_FRAGMENT_SHADER);
        // The texture is bound to the external target rather than to GL_TEXTURE_2D.
        textureTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
    }

    public void setTransformMatrix(float[] matrix) {
        // The array is kept rather than copied, so the caller's later writes show up at the next
        // draw.
        transformMatrix = matrix;
    }

    @Override
    public void init() {
        super.init();
        transformHandle = GLES20.glGetUniformLocation(program, "u_TextureTransform");
    }

    @Override
    protected void onDraw() {
        // Sent on every draw, so a new matrix takes effect on the next frame.
        GLES20.glUniformMatrix4fv(transformHandle, 1, false, transformMatrix, 0);
    }

    /**
     * Makes the framebuffer, unless one of this size is there already.
     */
    public void initFrameBuffer(int width, int height) {
        // A size change replaces the framebuffer; at the same size the existing one is kept.
        if (frameBuffer != null && (frameBufferWidth != width || frameBufferHeight != height)) {
            destroyFrameBuffer();
        }
        if (frameBuffer == null) {
            frameBuffer = ImageLoader.createFramebuffer(width, height);
            frameBufferWidth = width;
            frameBufferHeight = height;
        }
    }

    public void destroyFrameBuffer() {
        if (frameBuffer != null) {
            ImageLoader.deleteFramebuffer(frameBuffer);
            frameBuffer = null;
        }
    }

    /**
     * Draws the whole camera frame into the framebuffer and returns its texture, -1 when there is
     * no framebuffer. The viewport is left at the display size.
     */
    public int drawToTexture(int texture) {
        if (frameBuffer == null) {
            return -1;
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
        // The framebuffer is filled at its own size; the tests expect "viewport 1080x1440" for a
        // 1080x1440 frame.
        GLES20.glViewport(0, 0, frameBufferWidth, frameBufferHeight);
        draw(texture, cube, frameCoords);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // Puts the viewport back to the display size so that the next draw to the screen covers
        // all of it.
        GLES20.glViewport(0, 0, displayWidth, displayHeight);
        // Index 1 of the pair is the texture.
        return frameBuffer[1];
    }

    public void release() {
        // Frees both the program and the framebuffer.
        destroy();
        destroyFrameBuffer();
    }
}
