/*
 * Media scanner callback that forwards a saved file's path to the PhotoWriter's CaptureOptions
 * listener once scanning finishes.
 */
package quavania.cyberpunk;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    final PhotoWriter saver;
    final String path;

    ScanCompletedListener(PhotoWriter saver, String path) {
        this.saver = saver;
        this.path = path;
    }

    /**
     * Reports the path captured at construction rather than the scanner's argument. The scanned
     * Uri is not passed on, and a null listener means no report.
     */
    @Override
    public void onScanCompleted(String path, Uri uri) {
        if (saver.listener != null) {
            saver.listener.onImageSaved(this.path);
        }
    }
}
