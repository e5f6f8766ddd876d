/*
 * Robolectric tests that drive the camera screen, its controller, camera utilities and photo
 * writer through three shadows. GlLog records programs and viewports, Shutter holds the JPEG
 * callback, and Scanner holds the scan listener, so a test can answer them itself. Photos are
 * judged by layout, which reports a decoded file's size and the colour near its top-left corner.
 * Input comes from halves, a 40x20 image split red and blue, so turning and mirroring show up in
 * those values. await runs the main looper until a condition holds, and setUp resets the
 * process-wide camera and writer state before each test.
 */
package quavania.cyberpunk;

import android.content.Context;
import android.graphics.*;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // Matrix-turned Bitmaps are drawn
@Config(shadows = {CameraEngineTest.GlLog.class, CameraEngineTest.Shutter.class,
        CameraEngineTest.Scanner.class})
public class CameraEngineTest {

    /** Notes the programs drawn with and the viewports set. */
    @Implements(GLES20.class)
    public static class GlLog extends ShadowGLES20 {
        /**
         * Entries are kept in call order; tests clear the list and then read its first or last
         * entry.
         */
        static final List<String> calls = new CopyOnWriteArrayList<>();

        @Implementation protected static void glUseProgram(int program) {
            calls.add("program " + program);
        }

        @Implementation protected static void glViewport(int x, int y, int w, int h) {
            calls.add("viewport " + w + "x" + h);
        }
    }

    /** Keeps the JPEG callback for the test to answer. */
    @Implements(Camera.class)
    public static class Shutter extends ShadowCamera {
        /**
         * shoot answers this right after capturePhoto, so it holds the latest request.
         */
        static Camera.PictureCallback jpeg;

        @Implementation @Override protected void takePicture(Camera.ShutterCallback s,
                Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            Shutter.jpeg = jpeg;
        }
    }

    /** Keeps what the scanner is asked for the test to answer. */
    @Implements(MediaScannerConnection.class)
    public static class Scanner extends ShadowMediaScannerConnection {
        /**
         * The scan may be requested off the test thread, while await polls this field from the
         * test thread.
         */
        static volatile MediaScannerConnection.OnScanCompletedListener listener;

        @Implementation protected static void scanFile(Context context, String[] paths,
                String[] types, MediaScannerConnection.OnScanCompletedListener callback) {
            listener = callback;
        }
    }

    // Tests overwrite Build.DEVICE by reflection; this copy lets restoreDevice put it back.
    private final String device = Build.DEVICE;

    @Before
    public void setUp() {
        // With ShadowCamera replaced, Parameters outlive a test.
        AppTestSupport.resetDevice();
        // The first resetDevice releases any open camera and returns to facing 0 with the infos
        // still registered. Clearing them and resetting again leaves only cameras 0 and 1.
        ShadowCamera.clearCameraInfo();
        AppTestSupport.resetDevice();
        AppTestSupport.mountStorage();
        Scanner.listener = null;
        // A throwaway writer applies an all-default SensorState, rotation 0 and camera 0, so no
        // earlier test's settings carry over.
        new PhotoWriter((File) null, null).applySettings(new SensorState());
    }

    @After
    public void restoreDevice() {
        ReflectionHelpers.setStaticField(Build.class, "DEVICE", device);
    }

    @Test
    public void previewOpensCameraWithDefaultsAndSizesFrame() {
        Camera.Parameters p = params("4000x3000,1920x1080,3264x2448,1280x720",
                "1920x1080,1440x1080,640x480");
        p.set("focus-mode-values", "auto,continuous-picture");
        FruitsCameraView view = view(AppTestSupport.openCameraScreen());

        Camera camera = CameraUtils.getCamera();
        assertTrue(shadowOf(camera).isPreviewing());
        Camera.Parameters set = camera.getParameters();
        assertEquals("continuous-picture", set.getFocusMode());
        assertEquals("1440x1080", size(set.getPreviewSize()));
        assertEquals("1920x1080", size(set.getPictureSize())); // the widest wide one
        // Camera 0 is turned 90, so the frame is the 1440x1080 preview with its sides swapped.
        assertEquals("1080x1440", frame(view));
        GlLog.calls.clear();
        view.onDrawFrame(null); // the camera is drawn into a frame of that size
        // Entry 0 is the framebuffer viewport, because drawToTexture sets it before restoring the
        // display size.
        assertEquals("viewport 1080x1440", GlLog.calls.get(0));
    }

    @Test
    public void applyEffectNextFrameDrawsThroughFilter() throws Exception {
        MainActivity main = AppTestSupport.openCameraScreen();
        FruitsCameraView view = view(main);
        main.cameraController.applyEffect(EffectType.PE03_40);
        // The effect change runs on the GL thread; waiting makes view.filter readable here.
        AppTestSupport.waitForGlThread(view);

        ImageFilter filter = (ImageFilter) view.filter;
        assertEquals(PortraitEffect03_40.class, filter.getClass());
        assertTrue(filter.bitmap.sameAs(BitmapFactory.decodeStream(
                main.getAssets().open("filter/hw03_40.png"))));
        view.onDrawFrame(null);
        // The last program used is the filter's, so the filter draws after the camera pass.
        assertEquals("program " + filter.program, GlLog.calls.get(GlLog.calls.size() - 1));
    }

    @Test
    public void capturePhotoBeforeAndAfterRenderer() throws Exception {
        AppTestSupport.grantPermissions();
        FruitsStart start = Robolectric.buildActivity(FruitsStart.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        FruitsCameraView view = view(main);
        AppTestSupport.waitForGlThread(view);
        // Until the surface is made there is no renderer, so this first shot takes the path that
        // skips GL.
        assertNull(view.cameraRenderer);
        CameraUtils.openCamera(1);
        File given = new File(main.getCacheDir(), "hq.jpeg");
        shoot(main, given);
        // Without a renderer the given file is not written; the photo goes under
        // Pictures/RoseQuartz and is found through its media-store row.
        File saved = awaitSaved(main);
        // Turned a quarter and, the front camera mirroring, flipped: blue on top.
        assertEquals("20x40 B", layout(saved));

        view.onSurfaceCreated(null, null);
        view.onSurfaceChanged(null, 1080, 1920);
        shoot(main, given); // BitmapDrawTask goes to the GL thread, PhotoWriter to the background
        await(() -> Scanner.listener != null);
        // processBitmap reads back a blank frame here; PhotoWriter turns it.
        assertEquals("20x40 ?", layout(given));
        Scanner.listener.onScanCompleted(given.getPath(), Uri.parse("content://media/1"));
        // Answering the scan is what produces the toast carrying the file's path.
        assertEquals(given.getPath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void frameGrabSavesNextFrame() throws Exception {
        MainActivity main = AppTestSupport.openCameraScreen();
        // captureState 1 asks for a grab; one drawn frame must take it and set 2.
        main.startCapture();
        view(main).onDrawFrame(null);
        assertEquals(2, main.sharedData.captureState);

        // The grab has the display's 1080x1920 size, not the camera frame's.
        assertEquals("1080x1920 ?", layout(awaitSaved(main)));
    }

    @Test
    public void switchCameraFacingPreviewSizeAndRelease() {
        // Camera 1 is re-added unturned, so its frame keeps the preview's 320x240 while camera 0,
        // turned 90, gives 240x320.
        AppTestSupport.addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 0);
        MainActivity main = AppTestSupport.openCameraScreen();
        FruitsCameraView view = view(main);
        CameraController controller = main.cameraController;
        assertEquals("240x320", frame(view));

        assertEquals(1, controller.switchCamera());
        assertEquals(1, controller.getCameraFacing());
        assertTrue(shadowOf(CameraUtils.getCamera()).isPreviewing());
        assertEquals("320x240", frame(view));

        controller.setCameraFacing(0);
        assertEquals(0, controller.getCameraFacing());
        controller.setPreviewSize(640, 480);
        assertEquals("640x480", size(CameraUtils.getCamera().getParameters().getPreviewSize()));

        // release() as written: restarts the preview, keeps the camera.
        CameraUtils.pausePreview();
        controller.release();
        assertTrue(shadowOf(CameraUtils.getCamera()).isPreviewing());
        assertFalse(shadowOf(CameraUtils.getCamera()).isReleased());
    }

    @Test
    public void captureWithNoEffectStillSaves() throws Exception {
        MainActivity main = AppTestSupport.openCameraScreen();
        main.cameraController.applyEffect(EffectType.NONE);
        File given = new File(main.getCacheDir(), "plain.jpeg");
        shoot(main, given);
        await(() -> Scanner.listener != null);
        // With no filter the JPEG still goes through the writer and comes out turned to 20x40.
        assertEquals("20x40 ?", layout(given));
    }

    @Test
    public void previewAndPictureSizeRules() {
        // No preview size has the picture's ratio: the preview size stays.
        params("4000x3000", "1920x1080,1280x720");
        CameraUtils.openCamera(0);
        assertEquals("640x480", size(CameraUtils.getCamera().getParameters().getPreviewSize()));
        CameraUtils.releaseCamera();

        params("1280x720,4000x3000,1920x1080,1600x1200", "");
        // The result is 1920x1080, the widest 16:9 size, even though 4000x3000 is larger.
        assertEquals("1920x1080", size(PictureSizeFinder.findPictureSize(Camera.open(0))));
        params("4000x3000,3264x2448", "");
        // With no 16:9 size, 4000x3000 is picked; it is both first and largest, so which of those
        // rules applies is not pinned down.
        assertEquals("4000x3000", size(PictureSizeFinder.findPictureSize(Camera.open(0))));
    }

    @Test
    public void mirroringFollowsDeviceAndCamera() {
        AppTestSupport.addCamera(2, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        // By default only the front camera mirrors; on pplus the second back camera mirrors too,
        // and on bullhead camera 0 does as well.
        assertEquals("[false, true, false]", mirrored(device, 0, 1, 2));
        assertEquals("[false, true, true]", mirrored("pplus", 0, 1, 2));
        assertEquals("[true, true]", mirrored("bullhead", 0, 1));
    }

    @Test
    public void photoWriterRotationRanges() throws Exception {
        // The 40x20 source has red on the left. Rotation 0 and 90 turn it to 20x40, with red or
        // blue on top; 270 leaves it 40x20, red on the left; 90 gives 40x20 with blue on the left.
        assertEquals("20x40 R", written(0, 0));
        assertEquals("40x20 R", written(270, 0));
        assertEquals("40x20 B", written(90, 0));
        assertEquals("20x40 B", written(0, 1));
        ReflectionHelpers.setStaticField(Build.class, "DEVICE", "bullhead");
        // On bullhead, rotation 270 acts like the front camera at 0.
        assertEquals("20x40 B", written(270, 0));
    }

    @Test
    public void rotationFromDegrees() {
        for (int degrees = 0; degrees <= 360; degrees += 90) {
            // 360 wraps to the first value through the modulo; 45 is not a quarter turn and
            // throws.
            assertEquals(Rotation.values()[degrees / 90 % 4], Rotation.fromDegrees(degrees));
        }
        assertThrows(IllegalStateException.class, () -> Rotation.fromDegrees(45));
    }

    @Test
    public void filterFactoryMapsEachTypeToItsFilter() {
        // NONE has no filter at all, so callers must handle null.
        assertNull(FilterFactory.createFilter(EffectType.NONE));
        assertEquals(Hw00_70Filter.class, FilterFactory.createFilter(EffectType.PE00).getClass());
        assertEquals(Hw00_70AltFilter.class,
                FilterFactory.createFilter(EffectType.PE00_70).getClass());
        assertEquals(DefaultFilterGroup.class,
                FilterFactory.createFilter(EffectType.IMAGE_ADJUST).getClass());
    }

    private static FruitsCameraView view(MainActivity main) {
        return (FruitsCameraView) main.findViewById(R.id.camera_view);
    }

    /** Camera 0's parameters, as every later open gets them. */
    private static Camera.Parameters params(String pictures, String previews) {
        Camera camera = Camera.open(0);
        Camera.Parameters p = camera.getParameters();
        camera.release();
        p.set("picture-size-values", pictures);
        p.set("preview-size-values", previews);
        // Each test starts from a 4:3 picture of 4000x3000.
        p.setPictureSize(4000, 3000);
        return p;
    }

    private static String mirrored(String device, int... ids) {
        ReflectionHelpers.setStaticField(Build.class, "DEVICE", device);
        List<Boolean> out = new ArrayList<>();
        for (int id : ids) {
            // Each id is opened fresh, with DEVICE already set, since mirrored is settled at open.
            CameraUtils.releaseCamera();
            CameraUtils.openCamera(id);
            out.add(CameraUtils.getCameraSettings().mirrored);
        }
        CameraUtils.releaseCamera();
        return out.toString();
    }

    private static String written(int degrees, int facing) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "w.jpeg");
        PhotoWriter writer = new PhotoWriter(file, null);
        SensorState state = new SensorState();
        state.rotationDegrees = degrees;
        state.cameraId = facing;
        writer.applySettings(state);
        // Calling doInBackground directly writes w.jpeg on the test thread, with no executor.
        writer.doInBackground(new Bitmap[]{halves()});
        return layout(file);
    }

    private static String frame(FruitsCameraView view) {
        return view.frameWidth + "x" + view.frameHeight;
    }

    private static String size(Camera.Size s) {
        return s.width + "x" + s.height;
    }

    /** 40x20: red on the left, blue on the right. */
    private static Bitmap halves() {
        Bitmap b = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        // 800 is 40 by 20 pixels; i % 40 is the column and i / 40 the row, so columns 0 to 19 are
        // red.
        for (int i = 0; i < 800; i++) {
            b.setPixel(i % 40, i / 40, i % 40 < 20 ? Color.RED : Color.BLUE);
        }
        return b;
    }

    /** main takes a picture into file; the camera gives a real JPEG. */
    private static void shoot(MainActivity main, File file) {
        main.cameraController.capturePhoto(file, main);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        halves().compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        // The current camera passes a real JPEG of halves, at quality 100, to the callback Shutter
        // kept.
        Shutter.jpeg.onPictureTaken(jpeg.toByteArray(), CameraUtils.getCamera());
    }

    /** Size and colour of the photo's top left quarter: R red, B blue, ? neither. */
    private static String layout(File file) throws Exception {
        byte[] bytes = Files.readAllBytes(file.toPath());
        Bitmap b = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // On 40x20 the sample falls at (10,5), inside the left half; on 20x40 it falls at (5,10).
        // The 160 and 96 thresholds absorb JPEG colour error.
        int c = b.getPixel(b.getWidth() / 4, b.getHeight() / 4);
        return b.getWidth() + "x" + b.getHeight() + " " + (Color.red(c) > 160
                && Color.blue(c) < 96 ? 'R' : Color.blue(c) > 160 && Color.red(c) < 96 ? 'B' : '?');
    }

    /** The photo PhotoSaveTask names and adds to the media store. */
    private static File awaitSaved(MainActivity main) throws Exception {
        List<ShadowContentResolver.InsertStatement> rows =
                shadowOf(main.getContentResolver()).getInsertStatements();
        await(() -> !rows.isEmpty());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, rows.get(0).getUri());
        String path = rows.get(0).getContentValues().getAsString(MediaStore.MediaColumns.DATA);
        // The name follows saveImage's date pattern: eight digits, an underscore, six digits.
        assertTrue(path, path.matches(".*/Pictures/RoseQuartz/RoseQuartz_\\d{8}_\\d{6}\\.jpeg"));
        return new File(path);
    }

    private static void await(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            // The deadline is 10 s; each pass runs what is posted to the main looper, then sleeps
            // 10 ms so other threads can progress.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
