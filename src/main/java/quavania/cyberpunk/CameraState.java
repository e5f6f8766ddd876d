/*
 * Static fields shared across the app: camera facing, context, assets, the current BaseCameraView,
 * and a video file name with the external storage path read at class load.
 */
package quavania.cyberpunk;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

public class CameraState {
    public static int cameraFacing;
    public static Context context;
    public static String externalStorageDir = Environment.getExternalStorageDirectory().getPath();
    public static String videoFileName = "FruitsCamera.mp4";
    public static BaseCameraView view;
    public static AssetManager assets;
}
