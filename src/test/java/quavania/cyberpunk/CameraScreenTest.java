/*
 * Robolectric tests that open the camera screen through AppTestSupport on a device with an
 * accelerometer and drive it as a user would: clicking buttons, dragging the strength seekbar,
 * touching the preview and tilting the device. Time is moved only by idle, which advances the
 * paused main looper, and await polls background saves while running that looper. setUp must add
 * the accelerometer before the screen opens and re-applies a fresh SensorState to the PhotoWriter,
 * because statics such as MainActivity.timerDelay, alarmEnabled, cameraId and the writer's facing
 * and orientation carry over between tests.
 */
package quavania.cyberpunk;

import android.app.ActivityThread;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import static android.content.Context.MODE_PRIVATE;
import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The camera screen, opened from the launcher on a device with an accelerometer, its jobs tried
 * as a user would: buttons clicked, the seekbar dragged, the preview touched, the device turned.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraScreenTest {

    /**
     * The activity under test; the window test reassigns it after reopening the screen to check
     * what was stored.
     */
    private MainActivity main;
    /**
     * The preview view, whose filter and capturedBitmap fields the tests read to see the applied
     * effect and whether a frame was grabbed.
     */
    private FruitsCameraView view;

    @Before
    public void setUp() {
        AppTestSupport.resetDevice();
        // The sensor is registered before openCameraScreen so it exists when the screen starts;
        // tilt later sends events to that same default accelerometer.
        shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        main = AppTestSupport.openCameraScreen();
        view = main.findViewById(R.id.camera_view);
        // Runs the tasks already posted to the main looper without moving the clock.
        idle(0);
        // PhotoWriter's facing and orientation are statics too.
        main.photoWriter.applySettings(new SensorState());
    }

    @Test
    public void filterButtonsApplyTheirEffectStoreItAndLabelItFor2s() {
        // Parallel to effects: button i applies effects[i], stores i + 1 under key_filter and
        // labels "0" + i, except index 7, which reads "RQ07"; for example filter01 gives
        // Hw00_70Filter, 1 and "00".
        int[] buttons = {R.id.filter01, R.id.filter02, R.id.filter03, R.id.filter04, R.id.filter05,
                R.id.filter06, R.id.filter07, R.id.filter08, R.id.filter09, R.id.filter10};
        Class<?>[] effects = {Hw00_70Filter.class, PortraitEffect01.class, PortraitEffect02.class,
                PortraitEffect03.class, PortraitEffect04.class, PortraitEffect05.class,
                PortraitEffect06.class, PortraitEffect07.class, PortraitEffect08.class,
                PortraitEffect09.class};
        click(R.id.button_menu);
        for (int i = 0; i < 10; i++) {
            click(buttons[i]);
            assertEquals(effects[i], effectShown());
            assertEquals(i + 1, main.getPreferences(MODE_PRIVATE).getInt(main.getString(R.string.key_filter), 0));
            assertEquals(i == 7 ? "RQ07" : "0" + i, text(R.id.textFilter));
            // Idling 1999 ms and then 1 ms pins the label's hiding to exactly 2000 ms after the
            // click.
            idle(1999);
            assertVisible(VISIBLE, R.id.textFilter);
            idle(1);
            assertVisible(GONE, R.id.textFilter);
        }
    }

    @Test
    public void seekbarShowsPercentWhileDraggedAndAppliesTheStrengthOnRelease() {
        click(R.id.button_menu);
        click(R.id.filter03);
        SeekBar bar = main.findViewById(R.id.seekbar_contrast);
        // The listener comes from the shadow so that touch start and stop can be sent, which
        // setProgress alone does not do.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(2);
        bar.setProgress(4);
        // While the bar is being dragged, progress 4 shows as 40%, and the effect stays
        // PortraitEffect02 until the touch ends.
        assertEquals("40%", text(R.id.status_bar));
        assertEquals(PortraitEffect02.class, effectShown());
        listener.onStopTrackingTouch(bar);
        // Releasing at 40% swaps filter03's effect for its 40-strength variant and stores the
        // overlay setting.
        assertEquals(PortraitEffect02_40.class, effectShown());
        assertTrue(main.getPreferences(MODE_PRIVATE).contains(main.getString(R.string.key_overlay)));
    }

    @Test
    public void menuButtonShowsMenuAndSeekbarAndHidesThemWhenTheAnimationEnds() {
        assertVisible(GONE, R.id.menu, R.id.seekbar);
        click(R.id.button_menu);
        assertVisible(VISIBLE, R.id.menu, R.id.seekbar, R.id.status_bar);
        idle(600);
        click(R.id.button_menu);
        // The second click starts the hiding animation, but the views stay visible until it ends
        // 600 ms later.
        assertVisible(VISIBLE, R.id.menu, R.id.seekbar, R.id.status_bar);
        idle(600);
        assertVisible(GONE, R.id.menu, R.id.seekbar, R.id.status_bar);
    }

    @Test
    public void timerCyclesAndTheCountdownEndsInASavedPicture() throws Exception {
        // Each click moves to the next delay, and the fourth click turns the timer off; the fifth
        // click at 129 therefore returns to 3000 ms.
        long[] delays = {3000, 5000, 10000, 0};
        int[] icons = {R.drawable.timer_3, R.drawable.timer_5, R.drawable.timer_10, R.drawable.timer_normal};
        for (int i = 0; i < 4; i++) {
            click(R.id.button_timer);
            assertEquals(delays[i], MainActivity.timerDelay);
            assertEquals(icons[i], icon(R.id.button_timer));
        }
        click(R.id.button_timer);
        // The alarm starts off (its first click toasts "Shutter Sound On"), so this turns it on
        // and the countdown ends in a taken picture rather than a grabbed frame.
        click(R.id.alarm);
        click(R.id.button_shoot);
        assertVisible(VISIBLE, R.id.buttons_cancel_timer);
        assertVisible(GONE, R.id.buttons_shoot, R.id.header);
        idle(1500);
        assertVisible(VISIBLE, R.id.textTimeLeft);
        // At 1500 ms of the 3000 ms countdown the label reads "2".
        assertEquals("2", text(R.id.textTimeLeft));
        idle(1500);
        assertVisible(INVISIBLE, R.id.textTimeLeft);
        assertVisible(VISIBLE, R.id.buttons_shoot, R.id.header);
        ProgressDialog spinner = (ProgressDialog) ShadowDialog.getLatestDialog(); // shown, then gone
        assertEquals("Saving..", shadowOf(spinner).getMessage().toString());
        assertNotNull(view.capturedBitmap); // the picture was taken
        // The JPEG is written off the main thread, so the test waits until the media scanner has
        // been given its path.
        await(() -> !ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        File saved = new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next());
        assertEquals(pictures(), saved.getParentFile());
        assertTrue(saved.length() > 0);
    }

    @Test
    public void windowButtonTogglesSquareAndRatioAndAlarmIsStoredForTheNextStart() {
        // Screen width in pixels: a 1:1 preview is this tall, and a 4:3 one width * 4 / 3 rounded,
        // so 1080 gives 1440.
        int width = width();
        click(R.id.window);
        assertEquals(R.drawable.w11, icon(R.id.window));
        assertEquals(width, view.getLayoutParams().height);
        click(R.id.window);
        assertEquals(R.drawable.w43, icon(R.id.window));
        assertEquals(Math.round(width * 4f / 3), view.getLayoutParams().height);

        click(R.id.alarm);
        assertEquals("Shutter Sound On. Qualities will be high. Not support beauty effect/1:1 ratio. ",
                ShadowToast.getTextOfLatestToast());
        // Zeroing the static before reopening shows that the 1 read back comes from the stored
        // setting, not from the value left in memory.
        MainActivity.alarmEnabled = 0;
        main = AppTestSupport.openCameraScreen();
        assertEquals(1, MainActivity.alarmEnabled);
        assertEquals(R.drawable.alarm, icon(R.id.alarm));
    }

    @Test
    public void rotateButtonSwitchesCamerasAndPhotoWriterFollowsTheFacing() throws Exception {
        // Tilting first means both saves below are made at 270 degrees.
        tilt(270);
        click(R.id.button_rotate);
        // Facing 1 is the camera opened after one rotate click; the next click goes back to 0.
        assertEquals(1, CameraUtils.getFacing());
        assertEquals(1, MainActivity.cameraId);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals(Math.round(width() * 4f / 3), view.getLayoutParams().height);
        // At 270 a back-camera save is left as it is; a front one is mirrored and turned a quarter.
        assertEquals(20, widthOfASaved40x20());
        click(R.id.button_rotate);
        assertEquals(0, CameraUtils.getFacing());
        assertEquals(40, widthOfASaved40x20());
    }

    @Test
    public void touchingThePreviewSavesTheNextFrame() throws Exception {
        view.onDrawFrame(null);
        // Drawing a frame without a touch grabs nothing.
        assertNull(view.capturedBitmap);
        // A touch at the centre of the 1080x1920 surface must be consumed, and it arms a grab of
        // the next drawn frame.
        assertTrue(view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 540, 960, 0)));
        view.onDrawFrame(null);
        Bitmap frame = view.capturedBitmap;
        assertNotNull(frame);
        // The frame bitmap is recycled once its save has finished, so that is what the test waits
        // for.
        await(frame::isRecycled);
        File[] files = pictures().listFiles();
        assertEquals(1, files.length);
        Bitmap saved = BitmapFactory.decodeFile(files[0].getPath());
        assertEquals(1080, saved.getWidth());
        assertEquals(1920, saved.getHeight());
        // Two more touches at once, their names most likely in the same second: two more pictures.
        for (int i = 0; i < 2; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 540, 960, 0));
            view.onDrawFrame(null);
        }
        // Checks both of the new media-store rows, the third and the second, each as a full-size
        // JPEG.
        assertFrameSaved(3);
        assertFrameSaved(2);
        assertEquals(3, pictures().listFiles().length);
    }

    @Test
    public void galleryOpensRotationTurnsTheShootButtonAndTwoBackPressesLeave() {
        click(R.id.button_gallery);
        // The gallery button starts FruitGal as the next activity.
        assertEquals(FruitGal.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tilt(90);
        assertEquals(90, degrees());
        idle(600);
        // After the 600 ms animation, the shoot button is turned against the device's 90 degrees.
        assertEquals(-90f, main.findViewById(R.id.button_shoot).getRotation(), 0.01f);
        main.onBackPressed();
        // The second press comes 1900 ms after the first, inside the 2 s window, so the screen
        // finishes.
        idle(1900);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    // Rules the jobs rest on.

    @Test
    public void cancelHidesTheCountdownRestoresTheBarsAndNothingIsSaved() {
        // Dialog count before the shot, so a save dialog would show up as an increase.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(R.id.alarm);
        click(R.id.button_timer);
        click(R.id.button_shoot);
        idle(1500);
        CameraUtils.pausePreview(); // a real camera stops its preview when it takes a picture
        click(R.id.button_cancel_timer);
        assertVisible(INVISIBLE, R.id.textTimeLeft);
        assertVisible(GONE, R.id.buttons_cancel_timer);
        assertVisible(VISIBLE, R.id.buttons_shoot, R.id.header);
        // Cancelling must restart the preview that the picture would have stopped.
        assertTrue(shadowOf(CameraUtils.getCamera()).isPreviewing());
        // A countdown tick after the cancel must not bring the label back.
        idle(1000); // a tick after the cancel
        assertVisible(INVISIBLE, R.id.textTimeLeft);
        // The next shot, before the cancelled one would have ended, counts down in sight again.
        click(R.id.button_shoot);
        idle(0);
        assertVisible(VISIBLE, R.id.textTimeLeft);
        assertEquals("3", text(R.id.textTimeLeft));
        // The clock is now 3500 ms, past the 3000 ms at which the cancelled countdown would have
        // ended; no dialog and no capture prove it was dropped, while the new one reads "2".
        idle(1000); // the cancelled countdown's end
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertNull(view.capturedBitmap);
        assertEquals("2", text(R.id.textTimeLeft));
    }

    @Test
    public void countdownGrabsTheNextFrameWhenTheAlarmIsOffOrThePreviewSquare() throws Exception {
        int dialogs = ShadowDialog.getShownDialogs().size();
        // Two clicks select the 5 s delay.
        click(R.id.button_timer);
        click(R.id.button_timer);
        click(R.id.button_shoot);
        // At 5000 ms the save dialog is shown and the bars return, but the picture is only grabbed
        // when the next frame is drawn.
        idle(5000);
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        assertVisible(VISIBLE, R.id.buttons_shoot, R.id.header);
        assertNull(view.capturedBitmap);
        view.onDrawFrame(null);
        assertFrameSaved(1);

        click(R.id.button_timer);
        // Two more clicks move on to 10 s and then to no delay.
        click(R.id.button_timer); // no delay
        click(R.id.alarm);
        // With the alarm turned on but the preview square, the shot still grabs the next frame.
        click(R.id.window);
        click(R.id.button_shoot);
        idle(0);
        assertEquals(dialogs + 2, ShadowDialog.getShownDialogs().size());
        assertVisible(VISIBLE, R.id.buttons_shoot);
        view.onDrawFrame(null);
        assertFrameSaved(2);
    }

    @Test
    public void seekbarStrengthMapsToTheEffectOfTheChosenFilter() {
        assertEquals(PortraitEffect08.class, effectShown()); // the screen opens on filter09's PE08
        // drag(n) sets strength n * 10, so 3 gives filter09's 30-strength variant and 0 removes
        // the effect entirely.
        drag(3);
        assertEquals(PortraitEffect08_30.class, effectShown());
        drag(0);
        assertNull(effectShown());
        assertEquals("0%", text(R.id.status_bar));
        click(R.id.filter10);
        drag(10);
        assertEquals(PortraitEffect09_100.class, effectShown());
        click(R.id.filter01);
        // At strength 70, filter01 uses Hw00_70AltFilter rather than the Hw00_70Filter shown on a
        // plain click.
        drag(7);
        assertEquals(Hw00_70AltFilter.class, effectShown());
    }

    @Test
    public void orientationRoundsToTheNearestQuarterTurnsTheShortWayAndStopsWhenPaused() {
        // 44 rounds down to 0 and 46 up to 90, so the boundary lies at 45.
        tilt(44);
        assertEquals(0, degrees());
        tilt(46);
        assertEquals(90, degrees());
        idle(600);
        tilt(350);
        assertEquals(0, degrees());
        idle(600);
        // 300 rounds to 270, and the button starts from -360 so that it turns a quarter rather
        // than three quarters.
        tilt(300);
        assertEquals(270, degrees());
        // The button turns from -360 to -270, a quarter, not from 0 the long way.
        assertEquals(-360f, main.findViewById(R.id.button_shoot).getRotation(), 0.01f);
        idle(600);
        assertEquals(-270f, main.findViewById(R.id.button_shoot).getRotation(), 0.01f);
        // A flat device, tilt(-1), is expected to read 0.
        tilt(-1);
        assertEquals(0, degrees());

        ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().callActivityOnPause(main);
        tilt(90);
        assertEquals(0, degrees());
    }

    @Test
    public void oneBackPressOrTwo2sApartStay() {
        main.onBackPressed();
        idle(2000);
        // A press 2000 ms after the first falls outside the window and only arms again.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        idle(2000);
        assertFalse(main.isFinishing());
    }

    @Test
    @Config(qualifiers = "ko")
    public void alarmToastsAreKoreanOnAKoreanDevice() {
        click(R.id.alarm);
        assertEquals("셔터음을 켭니다.고화질 입니다.", ShadowToast.getTextOfLatestToast());
        click(R.id.alarm);
        assertEquals("셔터음을 끕니다. 화질이 저하됩니다.", ShadowToast.getTextOfLatestToast());
        // The second click stores 0 under "settings"; the default of -1 shows whether anything was
        // written.
        assertEquals(0, main.getSharedPreferences("settings", MODE_PRIVATE).getInt("settings", -1));
        assertEquals(R.drawable.alarm_cancel, icon(R.id.alarm));
    }

    private void click(int id) {
        // performClick returns true only when a click listener is set, so a button with no
        // listener fails here.
        assertTrue(main.findViewById(id).performClick());
    }

    private void assertVisible(int visibility, int... ids) {
        for (int id : ids) assertEquals(visibility, main.findViewById(id).getVisibility());
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private int icon(int id) {
        // The shadow records the resource id the drawable was created from, which lets icons be
        // compared by id.
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private Class<?> effectShown() {
        // The filter is set on the GL thread, so the test waits for that thread before reading it.
        AppTestSupport.waitForGlThread(view);
        return view.filter == null ? null : view.filter.getClass();
    }

    /** Drags the strength seekbar to progress and lets go. */
    private void drag(int progress) {
        SeekBar bar = main.findViewById(R.id.seekbar_contrast);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onStopTrackingTouch(bar);
    }

    /** Saves a 40x20 picture as capturePhoto's PhotoWriter does, and returns the saved width. */
    private int widthOfASaved40x20() throws Exception {
        File out = new File(main.getCacheDir(), "saved.jpeg");
        // get() blocks until the background write finishes, so the file is complete before it is
        // decoded.
        new PhotoWriter(out, null).execute(new Bitmap[]{Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)}).get();
        return BitmapFactory.decodeFile(out.getPath()).getWidth();
    }

    /** The drawn frame became the rows-th media-store row, a JPEG at the surface's size. */
    private void assertFrameSaved(int rows) throws Exception {
        List<ShadowContentResolver.InsertStatement> inserted =
                shadowOf(main.getContentResolver()).getInsertStatements();
        // Inserts come from a background save, so the test waits until at least rows of them
        // exist.
        await(() -> inserted.size() >= rows);
        ContentValues row = inserted.get(rows - 1).getContentValues();
        String path = row.getAsString(MediaStore.MediaColumns.DATA);
        // Added and modified are in seconds, taken in milliseconds.
        long taken = row.getAsLong(MediaStore.Images.ImageColumns.DATE_TAKEN);
        assertEquals(taken / 1000, (long) row.getAsLong(MediaStore.MediaColumns.DATE_ADDED));
        assertEquals(taken / 1000, (long) row.getAsLong(MediaStore.MediaColumns.DATE_MODIFIED));
        // The name is a yyyyMMdd date and an HHmmss time, with an optional _digit when that name
        // is already taken in the same second.
        assertTrue(path, path.matches(".*/Pictures/RoseQuartz/RoseQuartz_\\d{8}_\\d{6}(_\\d)?\\.jpeg"));
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(1080, saved.getWidth());
        assertEquals(1920, saved.getHeight());
    }

    private int width() {
        return main.getResources().getDisplayMetrics().widthPixels;
    }

    private int degrees() {
        return main.sharedData.rotationDegrees;
    }

    private static SensorManager sensors() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    /** Holds the device at degrees (as OrientationEventListener reports it), or flat for -1. */
    private static void tilt(int degrees) {
        // a = 90 - degrees puts gravity on x = -9.8 cos a and y = 9.8 sin a: 0 degrees gives (0,
        // 9.8), upright, and 90 gives (-9.8, 0); flat puts all 9.8 on z.
        double a = Math.toRadians(90 - degrees);
        float[] gravity = degrees < 0 ? new float[]{0, 0, 9.8f}
                : new float[]{(float) (-9.8 * Math.cos(a)), (float) (9.8 * Math.sin(a)), 0};
        Sensor accelerometer = sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors()).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(gravity).build());
    }

    private static File pictures() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "RoseQuartz");
    }

    private static void idle(long ms) {
        // Advances the paused main looper's clock by ms, running every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits up to 10 s for a background thread, running the main looper meanwhile. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 20 ms make the 10 s limit; each round runs the main looper so that results
        // posted back from the background can land.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("background save did not finish", done.getAsBoolean());
    }
}
