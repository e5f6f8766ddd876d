/*
 * Draws the texture it is handed into its own framebuffer at the source's size. It then reads that
 * back, copies it into a Bitmap and compresses it to a file. Detaching from the source inside the
 * callback makes each capture one-shot, so it must be added as a target again for another.
 */
package quavania.cyberpunk;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.IntBuffer;

/**
 * Writes the next frame it is handed as a JPEG at path (followed by the first free number when
 * numbered), adds it to the media store when asked, and leaves its source.
 */
public class FramebufferRenderer extends GalleryRenderer implements Filter {
    private final Context context;
    private final boolean numbered;
    private final String path;
    private final boolean addToMediaStore;
    private int number;

    public FramebufferRenderer(Context context, boolean numbered, String path, boolean addToMediaStore) {
        this.context = context;
        this.numbered = numbered;
        this.path = path;
        this.addToMediaStore = addToMediaStore;
        // Drawn upside down, so glReadPixels, which starts at the bottom row, reads the top first.
        textureCoords = GlCoordinates.buffer(GlCoordinates.textureCoords);
    }

    @Override
    public void onFrameAvailable(int textureId, FrameState source, boolean initial) {
        drawInput(textureId, source);
        // Removing itself during the source's drawFrame works because FrameState iterates over a
        // copy of its targets.
        source.removeTarget(this);

        // There is one int per pixel, holding four RGBA bytes, the byte layout an ARGB_8888 bitmap
        // uses in memory.
        IntBuffer pixels = IntBuffer.allocate(outputWidth * outputHeight);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        GLES20.glReadPixels(0, 0, outputWidth, outputHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        Bitmap frame = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888);
        frame.copyPixelsFromBuffer(pixels);
        save(frame);
    }

    @Override
    protected void initSize() {
        super.initSize();
        // Unlike the base class, this class draws off screen, so its framebuffer is remade
        // whenever the size changes.
        initFrameBuffer();
    }

    private void save(Bitmap frame) {
        File file = new File(path + ".jpg");
        if (numbered) {
            // number only grows: the first save tries path0.jpg, then path1.jpg if path0.jpg
            // exists. A later save starts after the last name used.
            do {
                file = new File(path + number++ + ".jpg");
            } while (file.exists());
        }
        // getParentFile is null for a bare file name, so path must include a directory.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Log.e("FramebufferRenderer", "can't write " + file, e);
            return;
        }
        if (addToMediaStore) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }
}
