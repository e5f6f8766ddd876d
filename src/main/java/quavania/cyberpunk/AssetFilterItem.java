/*
 * Filters gallery frames through the lookup shader, which reads a second texture as its table.
 * GalleryRenderer calls initUniforms when it builds the program, so the asset image is uploaded
 * then. Each draw binds the input to unit 0 and the table to unit 1.
 */
package quavania.cyberpunk;

import android.content.Context;
import android.opengl.GLES20;

/**
 * Maps each colour of its input through the colour lookup table in an asset image, loaded when the
 * filter first draws.
 */
public class AssetFilterItem extends FilterItem {
    private final Context context;
    private final String assetPath;
    private int lookupTexture = -1;
    private int lookupHandle;

    public AssetFilterItem(Context context, String assetPath) {
        this.context = context;
        this.assetPath = assetPath;
    }

    @Override
    protected String getFragmentShader() {
        return ImageFilter.LOOKUP_SHADER;
    }

    @Override
    protected void initUniforms() {
        super.initUniforms();
        lookupHandle = GLES20.glGetUniformLocation(programHandle, "u_Texture1");
        // The table is kept across reInitialize, so a rebuilt program reuses the texture already
        // uploaded.
        if (lookupTexture == -1) {
            lookupTexture = ImageLoader.loadTexture(ImageLoader.load(context.getAssets(), assetPath), -1, true);
        }
    }

    @Override
    protected void bindTextures() {
        super.bindTextures();
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lookupTexture);
        GLES20.glUniform1i(lookupHandle, 1);
    }
}
