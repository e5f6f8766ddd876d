package quavania.cyberpunk;

import android.graphics.Bitmap;
import android.opengl.GLES20;

/**
 * Maps each colour of its input through the colour lookup table in the image at path: 64 blue
 * levels laid out as 8 x 8 tiles, red across and green down each tile.
 */
public class ImageFilter extends FilterEffect {
    static final String LOOKUP_SHADER =
            "precision mediump float;\n" +
            "varying vec2 v_TexCoord;\n" +
            "uniform sampler2D u_Texture0;\n" +
            "uniform sampler2D u_Texture1;\n" +
            "vec4 lookup(float blue, vec2 rg) {\n" +
            "    vec2 tile = vec2(mod(blue, 8.0), floor(blue / 8.0));\n" +
            "    return texture2D(u_Texture1, (tile + 0.5 / 64.0 + rg * 63.0 / 64.0) / 8.0);\n" +
            "}\n" +
            "void main() {\n" +
            "    vec4 color = texture2D(u_Texture0, v_TexCoord);\n" +
            "    float blue = color.b * 63.0;\n" +
            "    vec4 mapped = mix(lookup(floor(blue), color.rg), lookup(ceil(blue), color.rg), fract(blue));\n" +
            "    gl_FragColor = vec4(mapped.rgb, color.a);\n" +
            "}";

    final String path;
    /**
     * Set by FilterLoadTask when the filter is initialised.
     */
    Bitmap bitmap;
    private int lookupTexture = -1;
    private int lookupHandle;

    public ImageFilter(String path) {
        super(LOOKUP_SHADER);
        this.path = path;
    }

    @Override
    public void init() {
        super.init();
        lookupHandle = GLES20.glGetUniformLocation(program, "u_Texture1");
        new FilterLoadTask(this).run();
        lookupTexture = ImageLoader.loadTexture(bitmap, -1, false);
    }

    @Override
    public void destroy() {
        super.destroy();
        GLES20.glDeleteTextures(1, new int[]{lookupTexture}, 0);
        lookupTexture = -1;
    }

    @Override
    protected void onDraw() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lookupTexture);
        GLES20.glUniform1i(lookupHandle, 1);
    }
}
