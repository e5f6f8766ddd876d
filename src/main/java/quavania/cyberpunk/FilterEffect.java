package quavania.cyberpunk;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * The base GL filter of the camera preview: one shader program drawing a texture over the quad it
 * is given. init and every draw must run on the GL thread.
 */
public class FilterEffect {
    static final String VERTEX_SHADER =
            "attribute vec4 a_Position;\n" +
            "attribute vec4 a_TexCoord;\n" +
            "varying vec2 v_TexCoord;\n" +
            "void main() {\n" +
            "    gl_Position = a_Position;\n" +
            "    v_TexCoord = a_TexCoord.xy;\n" +
            "}";
    static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying vec2 v_TexCoord;\n" +
            "uniform sampler2D u_Texture0;\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(u_Texture0, v_TexCoord);\n" +
            "}";

    private final String vertexShader;
    private final String fragmentShader;
    protected int program;
    private int positionHandle;
    private int coordHandle;
    private int textureHandle;
    /**
     * GL_TEXTURE_2D, or the camera's external texture target.
     */
    protected int textureTarget = GLES20.GL_TEXTURE_2D;
    protected int inputWidth;
    protected int inputHeight;
    protected int displayWidth;
    protected int displayHeight;

    public FilterEffect(String fragmentShader) {
        this(VERTEX_SHADER, fragmentShader);
    }

    public FilterEffect(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    public void init() {
        program = ImageLoader.loadProgram(vertexShader, fragmentShader);
        positionHandle = GLES20.glGetAttribLocation(program, "a_Position");
        coordHandle = GLES20.glGetAttribLocation(program, "a_TexCoord");
        textureHandle = GLES20.glGetUniformLocation(program, "u_Texture0");
    }

    public void destroy() {
        GLES20.glDeleteProgram(program);
    }

    public void setInputSize(int width, int height) {
        inputWidth = width;
        inputHeight = height;
    }

    public void setDisplaySize(int width, int height) {
        displayWidth = width;
        displayHeight = height;
    }

    /**
     * Draws texture into the framebuffer and viewport that are bound, over cube, sampled at coords.
     */
    public void draw(int texture, FloatBuffer cube, FloatBuffer coords) {
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(textureTarget, texture);
        GLES20.glUniform1i(textureHandle, 0);
        onDraw();
        drawQuad(positionHandle, coordHandle, cube, coords);
        GLES20.glBindTexture(textureTarget, 0);
    }

    /**
     * Draws a texture loaded from a Bitmap over the whole viewport.
     */
    public void drawFrame(int texture) {
        draw(texture, GlCoordinates.buffer(GlCoordinates.vertices),
                GlCoordinates.buffer(GlCoordinates.textureCoords));
    }

    /**
     * Sets what the program needs beyond its input texture, just before it draws.
     */
    protected void onDraw() {
    }

    /**
     * Draws the quad with the program in use, cube and coords fed to its two attributes.
     */
    static void drawQuad(int positionHandle, int coordHandle, FloatBuffer cube, FloatBuffer coords) {
        cube.position(0);
        coords.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, cube);
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(coordHandle, 2, GLES20.GL_FLOAT, false, 0, coords);
        GLES20.glEnableVertexAttribArray(coordHandle);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(coordHandle);
    }
}
