package quavania.cyberpunk;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Textures, framebuffers and shader programs. Every method but load must run on the GL thread.
 */
public class ImageLoader {

    /**
     * A texture the camera's SurfaceTexture can stream into, or -1 when none could be made.
     */
    public static int createExternalTexture() {
        // Leaves the new texture bound to the external target, so the caller needs no bind of its
        // own.
        int texture = newTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        // 0 names no texture in GL, so it is reported as -1, the same as every other "none" result
        // here.
        return texture == 0 ? -1 : texture;
    }

    /**
     * Uploads bitmap into usedTexId, or into a new texture when usedTexId is -1, and returns the
     * texture; -1 when there is no bitmap. recycle frees the bitmap once it is uploaded.
     */
    public static int loadTexture(Bitmap bitmap, int usedTexId, boolean recycle) {
        if (bitmap == null) {
            return -1;
        }
        int texture = usedTexId;
        // A new texture comes from newTexture already bound. A reused one must be bound here, or
        // glTexImage2D would write into whatever texture was bound last.
        if (texture == -1) {
            texture = newTexture(GLES20.GL_TEXTURE_2D);
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        }
        // glTexImage2D below reads four bytes per pixel as GL_RGBA/GL_UNSIGNED_BYTE. A bitmap in
        // any other config, such as RGB_565, is copied to ARGB_8888 first so its bytes match.
        Bitmap pixels = bitmap.getConfig() == Bitmap.Config.ARGB_8888
                ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, false);
        ByteBuffer buffer = ByteBuffer.allocateDirect(pixels.getByteCount());
        pixels.copyPixelsToBuffer(buffer);
        // copyPixelsToBuffer leaves the position at the end, and GL reads from the current
        // position, so it has to go back to 0.
        buffer.position(0);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, pixels.getWidth(),
                pixels.getHeight(), 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        // The upload has already given GL its own copy, so only the caller's bitmap is freed here.
        if (recycle) {
            bitmap.recycle();
        }
        return texture;
    }

    /**
     * The image at path in assets, or null when it can't be read.
     */
    public static Bitmap load(AssetManager assets, String path) {
        try (InputStream in = assets.open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.e("ImageLoader", "can't read " + path, e);
            return null;
        }
    }

    /**
     * A framebuffer drawing into a new width x height texture: {framebuffer, texture}.
     */
    static int[] createFramebuffer(int width, int height) {
        int[] framebuffer = new int[1];
        int texture = newTexture(GLES20.GL_TEXTURE_2D);
        // Null data allocates width x height storage whose contents stay undefined until something
        // draws into it.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glGenFramebuffers(1, framebuffer, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, texture, 0);
        // Unbinds so that later draws go to the screen again.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return new int[]{framebuffer[0], texture};
    }

    /**
     * ids must be the {framebuffer, texture} pair from createFramebuffer; both names are deleted.
     */
    static void deleteFramebuffer(int[] ids) {
        GLES20.glDeleteFramebuffers(1, ids, 0);
        GLES20.glDeleteTextures(1, ids, 1);
    }

    /**
     * Compiles and links the two shaders into a program.
     */
    static int loadProgram(String vertexShader, String fragmentShader) {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, vertexShader);
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        // Once the shaders are attached they are only flagged here. GL frees them together with
        // the program.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    /**
     * Linear filtering with no mipmaps, and edges clamped, which GLES 2.0 requires for textures
     * whose sides are not powers of two. The texture stays bound to target.
     */
    private static int newTexture(int target) {
        int[] texture = new int[1];
        GLES20.glGenTextures(1, texture, 0);
        GLES20.glBindTexture(target, texture[0]);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return texture[0];
    }
}
