/*
 * Runs several camera-preview filters as one FilterEffect. init, destroy and both size setters are
 * passed to each member. On draw, all but the last member draw off screen into framebuffers of the
 * display's size, remade whenever the display size is set. The last member draws where the caller
 * had bound.
 */
package quavania.cyberpunk;

import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.util.List;

/**
 * Draws its filters in list order, each into a framebuffer of the display's size that the next one
 * reads; the last draws where the caller draws. The first is given the caller's coordinates.
 */
public class FilterChain extends FilterEffect {
    private final List<FilterEffect> filters;
    private final FloatBuffer cube = GlCoordinates.buffer(GlCoordinates.vertices);
    /**
     * Flipped vertically because the intermediate framebuffer textures have their first row at the
     * bottom.
     */
    private final FloatBuffer frameCoords =
            GlCoordinates.buffer(GlCoordinates.rotate(Rotation.NORMAL, false, true));
    /**
     * {framebuffer, texture} for every filter but the last.
     */
    private int[][] frameBuffers = new int[0][];

    public FilterChain(List<FilterEffect> filters) {
        super(FRAGMENT_SHADER);
        this.filters = filters;
    }

    /**
     * A fragment shader that sets each pixel's colour to expression, in which color is the input
     * pixel and level is a constant at the given value.
     */
    static String adjustment(String expression, float level) {
        // Java prints 1.0f as 1.0, a valid GLSL float literal. The clamp keeps each colour channel
        // in 0 to 1 while alpha passes through.
        return "precision mediump float;\n" +
                "varying vec2 v_TexCoord;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "const float level = " + level + ";\n" +
                "void main() {\n" +
                "    vec4 color = texture2D(u_Texture0, v_TexCoord);\n" +
                "    gl_FragColor = vec4(clamp(" + expression + ", 0.0, 1.0), color.a);\n" +
                "}";
    }

    @Override
    public void init() {
        for (FilterEffect filter : filters) {
            filter.init();
        }
    }

    @Override
    public void destroy() {
        destroyFrameBuffers();
        for (FilterEffect filter : filters) {
            filter.destroy();
        }
    }

    @Override
    public void setInputSize(int width, int height) {
        super.setInputSize(width, height);
        for (FilterEffect filter : filters) {
            filter.setInputSize(width, height);
        }
    }

    @Override
    public void setDisplaySize(int width, int height) {
        super.setDisplaySize(width, height);
        for (FilterEffect filter : filters) {
            filter.setDisplaySize(width, height);
        }
        destroyFrameBuffers();
        // A list of n filters needs n - 1 buffers, so three filters get two and a single filter
        // gets none. An empty list makes the size -1 and throws.
        frameBuffers = new int[filters.size() - 1][];
        for (int i = 0; i < frameBuffers.length; i++) {
            frameBuffers[i] = ImageLoader.createFramebuffer(width, height);
        }
    }

    @Override
    public void draw(int texture, FloatBuffer cube, FloatBuffer coords) {
        int[] framebuffer = new int[1];
        int[] viewport = new int[4];
        // The caller's framebuffer and viewport are saved first, because the loop rebinds both and
        // the last filter must draw where the caller asked.
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, framebuffer, 0);
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport, 0);
        for (int i = 0; i < frameBuffers.length; i++) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[i][0]);
            GLES20.glViewport(0, 0, displayWidth, displayHeight);
            // Only the first filter reads the caller's texture with the caller's geometry. Later
            // filters read the previous buffer's texture over the full quad.
            filters.get(i).draw(texture,
                    i == 0 ? cube : this.cube, i == 0 ? coords : frameCoords);
            texture = frameBuffers[i][1];
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer[0]);
        GLES20.glViewport(viewport[0], viewport[1], viewport[2], viewport[3]);
        // With one filter no buffer was used, so it draws the input directly with the caller's
        // coordinates.
        boolean single = frameBuffers.length == 0;
        filters.get(filters.size() - 1).draw(texture,
                single ? cube : this.cube, single ? coords : frameCoords);
    }

    /**
     * Leaves an empty array, so a later call deletes nothing twice.
     */
    private void destroyFrameBuffers() {
        for (int[] frameBuffer : frameBuffers) {
            ImageLoader.deleteFramebuffer(frameBuffer);
        }
        frameBuffers = new int[0][];
    }
}
