/*
 * Decodes a picture file into a Bitmap, shrunk by a power of two, and serves it as the pipeline's
 * source. The constructor decodes twice: once for bounds only, which fills outWidth and outHeight,
 * then for real with the chosen inSampleSize. It also keeps the EXIF rotation for callers. The
 * texture is made lazily in drawFrame, so only that call needs the GL thread.
 */
package quavania.cyberpunk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.util.Log;

import java.io.IOException;

/**
 * A picture file as the pipeline's source, read at its own size, halved while it is more than
 * twice the view's size both ways.
 */
public class ImageResourceLoader extends FrameState {
    private final Bitmap bitmap;
    private int rotationDegrees;

    public ImageResourceLoader(FastImageProcessingView view, String path, int viewWidth, int viewHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Example: a 4000x3000 file in an 800x600 view gives 2000x1500 then 1000x750, both
        // fitting, so the sample becomes 4; 500x375 does not fit, so the loop stops.
        while (options.outWidth / (options.inSampleSize * 2) >= viewWidth
                && options.outHeight / (options.inSampleSize * 2) >= viewHeight) {
            options.inSampleSize *= 2;
        }
        // width and height, and the getters, report this sampled size, not the file's.
        bitmap = BitmapFactory.decodeFile(path, options);
        setWidth(bitmap.getWidth());
        setHeight(bitmap.getHeight());
        // The texture comes from a Bitmap, first row at the top.
        textureCoords = GlCoordinates.buffer(GlCoordinates.textureCoords);
        try {
            // Any orientation other than these three, mirrored ones included, leaves
            // rotationDegrees at 0, as does an IOException.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotationDegrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotationDegrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotationDegrees = 270;
                    break;
            }
        } catch (IOException e) {
            Log.e("ImageResourceLoader", "no EXIF in " + path, e);
        }
    }

    public int getImageWidth() {
        return width;
    }

    public int getImageHeight() {
        return height;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }

    @Override
    public void drawFrame() {
        // A texture of 0 means nothing has been uploaded yet; -1 asks for a new texture, and false
        // keeps the bitmap.
        if (texture == 0) {
            texture = ImageLoader.loadTexture(bitmap, -1, false);
        }
        super.drawFrame();
    }
}
