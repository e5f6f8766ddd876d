/*
 * Camera-preview filter whose shader weights the centre texel 4 and each of its four neighbours 1,
 * then divides by 8. updateTexelSize must set the step first. Until then both components are 0,
 * every sample hits the centre, and the pixel passes unchanged.
 */
package quavania.cyberpunk;

import android.opengl.GLES20;

/**
 * Smooths skin by averaging each pixel with its four neighbours, one texel away.
 */
public class BeautyFilter extends FilterEffect {
    private static final String SMOOTH_SHADER =
            "precision mediump float;\n" +
            "varying vec2 v_TexCoord;\n" +
            "uniform sampler2D u_Texture0;\n" +
            "uniform vec2 u_TexelSize;\n" +
            "void main() {\n" +
            "    vec2 dx = vec2(u_TexelSize.x, 0.0);\n" +
            "    vec2 dy = vec2(0.0, u_TexelSize.y);\n" +
            "    vec4 sum = texture2D(u_Texture0, v_TexCoord) * 4.0\n" +
            "            + texture2D(u_Texture0, v_TexCoord - dx) + texture2D(u_Texture0, v_TexCoord + dx)\n" +
            "            + texture2D(u_Texture0, v_TexCoord - dy) + texture2D(u_Texture0, v_TexCoord + dy);\n" +
            "    gl_FragColor = sum / 8.0;\n" +
            "}";

    private float texelWidth;
    private float texelHeight;
    private int texelSizeHandle;

    public BeautyFilter() {
        super(SMOOTH_SHADER);
    }

    /**
     * For example, 1280 x 720 gives steps of 1/1280 and 1/720, one pixel in texture coordinates. A
     * zero size gives Infinity.
     */
    public void updateTexelSize(int width, int height) {
        texelWidth = 1f / width;
        texelHeight = 1f / height;
    }

    @Override
    public void init() {
        super.init();
        texelSizeHandle = GLES20.glGetUniformLocation(program, "u_TexelSize");
    }

    @Override
    protected void onDraw() {
        // Runs from FilterEffect.draw after the program is in use, which glUniform2f needs.
        GLES20.glUniform2f(texelSizeHandle, texelWidth, texelHeight);
    }
}
