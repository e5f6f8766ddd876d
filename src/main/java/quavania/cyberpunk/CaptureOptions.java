/*
 * Callback interface that receives the path of a saved image once the media scanner has finished
 * with the file.
 */
package quavania.cyberpunk;

public interface CaptureOptions {

    void onImageSaved(String path);
}
