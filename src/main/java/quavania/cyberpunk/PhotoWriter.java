/*
 * Background task that writes a bitmap to a JPEG file, rotating or mirroring it first, then asks
 * the media scanner to index the file. doInBackground saves the first bitmap passed to execute.
 * onPostExecute passes the resulting path to scanFile, whose ScanCompletedListener reports back to
 * the CaptureOptions listener. Rotation depends on static values set by applySettings, so settings
 * must be applied before the task runs. Only the File constructor sets outputFile; with the other
 * constructor the save returns null and nothing is scanned.
 */
package quavania.cyberpunk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoWriter extends AsyncTask {
    private SensorState settings = new SensorState();
    private Context context;
    private File outputFile;
    /**
     * orientation and cameraFacing are static, so applySettings on any instance changes how every
     * later save is rotated.
     */
    private static float orientation = 0;
    /**
     * 1 selects the mirrored save path; any other value takes the orientation-based rotation.
     */
    private static int cameraFacing = 0;
    static String deviceName;

    CaptureOptions listener;

    /**
     * Returns the output path on success, or null if opening or writing the file throws.
     */
    private String saveBitmap(Bitmap bitmap) {
        // Any existing file is deleted first, so the new JPEG replaces it.
        if(outputFile.exists()){
            outputFile.delete();
        }
        try {
            Log.d("test","[SAVE]front:"+cameraFacing);
            if (cameraFacing ==1){
                Matrix matrix = new Matrix();
                matrix.setRotate(270);
                // setScale replaces the rotation set on the line above, so the matrix is a
                // horizontal flip followed by a 90-degree turn.
                matrix.setScale(-1,1);
                matrix.postRotate(90);
                Bitmap finalBitmap=Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,false);
                try (FileOutputStream out = new FileOutputStream(outputFile)) {
                    finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                }
                // Only the transformed copy is recycled on this path; the source bitmap is not.
                finalBitmap.recycle();
            } else {
                Matrix matrix = new Matrix();
                // Bounds are exclusive. 241..299 gives no rotation, 61..119 gives 180, and
                // anything else gives 90. Example: orientation 270 keeps the image as captured,
                // while 0 or 300 turns it 90 degrees.
                if (orientation>240 && orientation<300) {
                    matrix.setRotate(0);
                } else if (orientation>60 && orientation<120) {
                    matrix.setRotate(180);
                } else {
                    matrix.setRotate(90);
                }

                deviceName =Build.DEVICE;
                // On this device name, 270 replaces whichever rotation was chosen above.
                if(deviceName.equals("bullhead")){
                    matrix.setRotate(270);
                }

                Bitmap finalBitmap=Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,false);
                try (FileOutputStream out = new FileOutputStream(outputFile)) {
                    finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                }
                finalBitmap.recycle();
                // Both the copy and the source bitmap are recycled, so the caller must not use its
                // bitmap after a back-camera save.
                bitmap.recycle();
            }
            return outputFile.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an exception; the null result makes scanFile skip the scan.
        return null;
    }

    protected String saveBitmaps(Bitmap... bitmaps) {
        // Without an output file nothing is written and the result is null.
        if (outputFile==null) {
            return null;
        }
        // Only the first bitmap is saved; an empty array throws ArrayIndexOutOfBoundsException.
        return saveBitmap(bitmaps[0]);
    }

    public PhotoWriter(Context context, SensorState settings) {
        this.context = context;
        this.settings = settings;
    }

    /**
     * Only this constructor sets outputFile and the listener that is told when the scan completes.
     */
    public PhotoWriter(File outputFile, CaptureOptions listener) {
        this.listener = listener;
        this.outputFile = outputFile;
    }


    /**
     * Example: rotationDegrees 90 sets orientation 90, which falls in 61..119, so the next
     * back-camera save is turned 180 degrees.
     */
    public void applySettings(SensorState settings) {
        this.settings = settings;
        orientation= this.settings.rotationDegrees;
        cameraFacing= this.settings.cameraId;
        Log.d("test","orientation:"+orientation);
    }

    protected void scanFile(String path) {
        if(path != null) {
            // Uses CameraState.context rather than this task's context field; the listener reports
            // this path when the scan finishes.
            MediaScannerConnection.scanFile(CameraState.context, new String[]{path}, null, new ScanCompletedListener(this, path));
        }
    }

    /**
     * Runs off the main thread. Callers must pass an actual Bitmap[] to execute, since any other
     * array type fails this cast.
     */
    @Override
    protected Object doInBackground(Object[] arg0) {
        return saveBitmaps((Bitmap[])arg0);
    }

    /**
     * Runs on the main thread after the save, so the scan and the listener callback follow the
     * file write.
     */
    @Override
    protected void onPostExecute(Object result) {
        scanFile((String) result);
    }


    @Override
    protected void onPreExecute(){
        super.onPreExecute();
    }

}
