package quavania.cyberpunk;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Environment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: a device with a back camera (id 0, turned 90) and a front one (id 1,
 * turned 270), the app's process-wide state reset, and the GL thread waited for.
 */
final class AppTestSupport {

    /**
     * Run before each test: the statics of the app outlive a test. AsyncTasks run at once, so that
     * none of them ends in a later test.
     */
    static void resetDevice() {
        // AsyncTasks run inline on the calling thread, so none is still pending when the next test
        // starts.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        CameraUtils.releaseCamera();
        // Leaves the back camera selected and closed, whatever the last test left open.
        if (CameraUtils.getFacing() != 0) {
            CameraUtils.switchCamera();
            CameraUtils.releaseCamera();
        }
        // These statics outlive the activity, so each test starts from the same values.
        CameraState.cameraFacing = 0;
        MainActivity.countdownCancelled = 0;
        MainActivity.squareLayout = 0;
        MainActivity.cameraId = 0;
        MainActivity.alarmEnabled = 0;
        MainActivity.timerStep = 0;
        MainActivity.timerDelay = 0;
        FruitGal.lastResult = 100;
        FruitsCameraView.rotateOnSave = 0;
        // Camera infos are added again because CameraEngineTest clears them between two resets.
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
    }

    static void addCamera(int id, int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        ShadowCamera.addCameraInfo(id, info);
    }

    static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * The camera screen as the launcher opens it, with its GL surface made and sized, and the
     * preset effect in place.
     */
    static MainActivity openCameraScreen() {
        grantPermissions();
        FruitsStart start = Robolectric.buildActivity(FruitsStart.class).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        // Going through FruitsStart means the camera screen opens with the intent the launcher
        // path gives it.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        FruitsCameraView view = (FruitsCameraView) main.findViewById(R.id.camera_view);
        // The GL thread has to finish its queued setup before the surface callbacks are called
        // here on the test thread.
        waitForGlThread(view);
        view.onSurfaceCreated(null, null);
        // Drives the surface callbacks by hand with a 1080x1920 surface.
        view.onSurfaceChanged(null, 1080, 1920);
        return main;
    }

    /**
     * Returns once the GL thread has run everything queued before.
     */
    static void waitForGlThread(GLSurfaceView view) {
        final CountDownLatch done = new CountDownLatch(1);
        // Events run in queue order, so the latch only counts down after everything queued before
        // it.
        view.queueEvent(done::countDown);
        try {
            // Fails after 10 s instead of letting the test hang.
            assertTrue("GL thread stuck", done.await(10, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
