/*
 * Saves the view's captured bitmap as a JPEG in a RoseQuartz folder under the public Pictures
 * directory, then inserts a media store row describing the file. When rotateOnSave is 1, the
 * bitmap is rotated 90 degrees first, and flipped before that if the camera is mirrored. The
 * bitmap is recycled once written, and any exception is printed, which skips the remaining steps.
 */
package quavania.cyberpunk;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Locale;

final class PhotoSaveTask implements Runnable{

    final FruitsCameraView view;
    PhotoSaveTask(FruitsCameraView view){
        this.view = view;
    }

    @Override
    public void run() {
        Log.d("TEST","SAVE_RUNNABLE0");

        try{
            Calendar date = Calendar.getInstance();
            Log.d("TEST","SAVE_RUNNABLE1");

            // Calendar.MONTH counts from 0, hence the +1. Each %02d pads to two digits, so names
            // are fixed-width and sort in time order.
            String photoName = String.format(Locale.getDefault(), "RoseQuartz_%d%02d%02d_%02d%02d%02d",
                    date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH),
                    date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), date.get(Calendar.SECOND));

            File envDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File path = new File(envDir, "/RoseQuartz/");
            // The result of mkdirs is ignored. If the folder is missing, createNewFile below
            // throws and the catch ends the save.
            path.mkdirs();
            // Names resolve only to the second, so a later save within the same second gets the
            // first free name with _1, _2 and so on added.
            File file = new File(path, photoName + ".jpeg");
            // createNewFile tests and creates in one step and returns false only when the name
            // already exists, so the loop stops at the first free name.
            for (int n = 1; !file.createNewFile(); n++) {
                file = new File(path, photoName + "_" + n + ".jpeg");
            }

            // rotateOnSave 1 was set when no renderer existed, so the unprocessed capture is
            // rotated 90 degrees here before encoding.
            if(FruitsCameraView.rotateOnSave == 1){
                Matrix matrix = new Matrix();
                // Both branches rotate by 90 degrees. The mirrored branch flips horizontally
                // first, because postRotate is applied after the scale already set.
                if (CameraUtils.getCameraSettings().mirrored) {
                    matrix.setScale(-1, 1);
                    matrix.postRotate(90);
                }else{
                    matrix.postRotate(90);
                }
                try (FileOutputStream outputStream= new FileOutputStream(file)) {
                    Bitmap.createBitmap(view.capturedBitmap, 0,0,
                            view.capturedBitmap.getWidth(),view.capturedBitmap.getHeight(), matrix , false)
                            .compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

                    outputStream.flush();
                }
            }
            else {
                try (FileOutputStream outputStream= new FileOutputStream(file)) {
                    view.capturedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

                    outputStream.flush();
                }
            }


            // The bitmap is recycled after both branches, so capturedBitmap must not be drawn or
            // encoded again once this task has run.
            view.capturedBitmap.recycle();

            final ExifInterface exif = new ExifInterface(file.getAbsolutePath());   /** saving exif data in file */
            exif.saveAttributes();

            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.TITLE, photoName);
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, photoName);
            // DATE_ADDED and DATE_MODIFIED take seconds while DATE_TAKEN takes milliseconds, so
            // only the first two are divided by 1000.
            values.put(MediaStore.MediaColumns.DATE_ADDED, date.getTimeInMillis() / 1000);
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, date.getTimeInMillis());
            values.put(MediaStore.MediaColumns.DATE_MODIFIED, date.getTimeInMillis() / 1000);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());

            File dir = file.getParentFile();
            String dir_path = dir.toString().toLowerCase(Locale.getDefault());
            String name = dir.getName().toLowerCase(Locale.getDefault());

            // The bucket id is the hash of the lowercased folder path, so every photo saved to
            // this folder gets the same bucket.
            values.put(MediaStore.Images.ImageColumns.BUCKET_ID, dir_path.hashCode());
            values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, name);
            values.put("_size", file.length());

            view.getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
