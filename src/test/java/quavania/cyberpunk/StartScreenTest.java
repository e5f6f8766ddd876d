/*
 * Robolectric tests that drive the launcher activity FruitsStart through its permission answers,
 * its start button and back presses. They check which activities it starts, whether it finishes
 * and how its loading dialog behaves. Before each test, setUp calls AppTestSupport.resetDevice and
 * installs a paused executor for AsyncTask work. Background work therefore waits until a test
 * releases it.
 */
package quavania.cyberpunk;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher, FruitsStart, as the manifest starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * Grant-result arrays in the tests follow this order: index 0 is the camera and index 1 is
     * storage.
     */
    private static final String[] ASKED = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Work queued here runs only when runAll is called. This lets a test see the dialog still
     * showing before the work completes.
     */
    private final PausedExecutorService background = new PausedExecutorService();

    @Before
    public void setUp() {
        AppTestSupport.resetDevice();
        // This must happen before start() builds the activity, so any AsyncTask the activity
        // launches is queued on the paused executor.
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    private static FruitsStart start() {
        // setup() drives the activity through create, start and resume. A permission request or a
        // screen launch has therefore already happened when a test inspects it.
        return Robolectric.buildActivity(FruitsStart.class).setup().get();
    }

    private static void assertOpensCameraScreen(FruitsStart start) {
        // getNextStartedActivity removes the intent it returns from the queue, so repeated calls
        // step through the started intents in order.
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * No time is measured here. Dismissal is checked only after all queued background work runs
     * and the main looper drains what that work posted.
     */
    private void assertLoadingFor1s() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressDialog && dialog.isShowing());
        assertEquals("Loading..", shadowOf((ProgressDialog) dialog).getMessage().toString());
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutCameraPermissionAsksForCameraAndStorage() {
        FruitsStart start = start();
        ShadowActivity.PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
        assertEquals(111, request.requestCode);
        assertArrayEquals(ASKED, request.requestedPermissions);
        // The permission request also shows up as a started activity. Consuming it lets the next
        // line prove that no camera screen was opened.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(start).getNextStartedActivity().getAction());
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void grantingOpensCameraScreenWhileLoading() {
        FruitsStart start = start();
        start.onRequestPermissionsResult(111, ASKED,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertOpensCameraScreen(start);
        assertLoadingFor1s();
        assertFalse(start.isFinishing());
    }

    @Test
    public void denyingFinishesStartScreenAndOnlyADeniedCameraKeepsTheCameraScreenShut() {
        FruitsStart start = start();
        // Camera denied and storage granted: the activity finishes, and the permission intent is
        // the only one queued.
        start.onRequestPermissionsResult(111, ASKED,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertTrue(start.isFinishing());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(start).getNextStartedActivity().getAction());
        assertNull(shadowOf(start).getNextStartedActivity());

        start = start();
        start.onRequestPermissionsResult(111, ASKED,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertTrue(start.isFinishing());
        assertOpensCameraScreen(start);
    }

    @Test
    public void withCameraPermissionOpensCameraScreenAtOnce() {
        // Granting must come before start(), because the activity decides at creation whether to
        // ask for permission.
        AppTestSupport.grantPermissions();
        FruitsStart start = start();
        assertNull(shadowOf(start).getLastRequestedPermission());
        assertOpensCameraScreen(start);
        assertLoadingFor1s();
    }

    @Test
    public void startButtonOpensCameraScreen() {
        FruitsStart start = start();
        start.findViewById(R.id.button_start).performClick();
        assertOpensCameraScreen(start);
    }

    @Test
    public void twoBackPressesWithinTwoSecondsFinish() {
        FruitsStart start = start();
        start.onBackPressed();
        assertFalse(start.isFinishing());
        // A second press after 1500 ms finishes the activity, while a gap of 2100 ms in the next
        // test does not. The cutoff lies between those two values.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        start.onBackPressed();
        assertTrue(start.isFinishing());
    }

    @Test
    public void backPressesFurtherApartDoNotFinish() {
        FruitsStart start = start();
        start.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        start.onBackPressed();
        assertFalse(start.isFinishing());
    }
}
