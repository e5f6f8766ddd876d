package quavania.cyberpunk;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * One GL program of the gallery pipeline, drawing texture at the output size into frameBuffer (0,
 * the screen, unless a subclass makes one). The program is made on the first draw, on the GL
 * thread.
 */
public class GalleryRenderer {
    protected int texture;
    protected int programHandle;
    protected int frameBuffer;
    protected int frameTexture;
    private int positionHandle;
    private int coordHandle;
    private int textureHandle;
    protected int width;
    protected int height;
    protected int outputWidth;
    protected int outputHeight;
    private boolean outputSizeSet;
    private boolean sizeChanged = true;
    private final FloatBuffer cube = GlCoordinates.buffer(GlCoordinates.vertices);
    /**
     * Framebuffer textures have their first row at the bottom.
     */
    protected FloatBuffer textureCoords = GlCoordinates.buffer(GlCoordinates.rotate(Rotation.NORMAL, false, true));

    public void setWidth(int width) {
        sizeChanged |= this.width != width;
        this.width = width;
    }

    public void setHeight(int height) {
        sizeChanged |= this.height != height;
        this.height = height;
    }

    /**
     * Fixes the output size; without it the output is the input's size.
     */
    public void setOutputSize(int width, int height) {
        outputWidth = width;
        outputHeight = height;
        outputSizeSet = true;
    }

    protected String getFragmentShader() {
        return FilterEffect.FRAGMENT_SHADER;
    }

    protected void initSize() {
        if (!outputSizeSet) {
            outputWidth = width;
            outputHeight = height;
        }
    }

    public void drawFrame() {
        if (programHandle == 0) {
            programHandle = ImageLoader.loadProgram(FilterEffect.VERTEX_SHADER, getFragmentShader());
            initUniforms();
        }
        if (sizeChanged) {
            sizeChanged = false;
            initSize();
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        GLES20.glViewport(0, 0, outputWidth, outputHeight);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(programHandle);
        bindTextures();
        FilterEffect.drawQuad(positionHandle, coordHandle, cube, textureCoords);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /**
     * Draws source's texture, textureId, at source's size.
     */
    protected void drawInput(int textureId, FrameState source) {
        texture = textureId;
        setWidth(source.getWidth());
        setHeight(source.getHeight());
        drawFrame();
    }

    /**
     * Makes the program and sizes the output again on the next draw.
     */
    public void reInitialize() {
        programHandle = 0;
        sizeChanged = true;
    }

    protected void bindTextures() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(textureHandle, 0);
    }

    protected void initUniforms() {
        positionHandle = GLES20.glGetAttribLocation(programHandle, "a_Position");
        coordHandle = GLES20.glGetAttribLocation(programHandle, "a_TexCoord");
        textureHandle = GLES20.glGetUniformLocation(programHandle, "u_Texture0");
    }

    /**
     * Draws into a new framebuffer of the output size, with frameTexture, in place of the old one.
     */
    protected void initFrameBuffer() {
        if (frameBuffer != 0) {
            ImageLoader.deleteFramebuffer(new int[]{frameBuffer, frameTexture});
        }
        int[] ids = ImageLoader.createFramebuffer(outputWidth, outputHeight);
        frameBuffer = ids[0];
        frameTexture = ids[1];
    }
}
