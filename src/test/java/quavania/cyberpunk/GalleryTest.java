/*
 * Robolectric tests of FruitGal, the gallery editor, reached through the camera screen's gallery
 * button or built directly. A fake media ContentProvider, registered under the "media" authority,
 * answers picks made through pick and records the paths that saves insert. Its static map and list
 * are shared, so setUp clears them. The tests drive the GL pipeline on the test thread by calling
 * onSurfaceCreated, onSurfaceChanged and onDrawFrame themselves, then read the loader, the
 * filterList entries and the renderContext to see what was drawn. Permissions and storage state
 * come from AppTestSupport and control whether FruitGal sends its pick request at all.
 */
package quavania.cyberpunk;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /** The media store: answers the pick's query, records what saves insert. */
    public static class Media extends ContentProvider {
        /**
         * Maps each picked URI to its file path for query; inserted keeps every saved DATA path in
         * insert order.
         */
        static final Map<Uri, String> files = new HashMap<>();
        static final List<String> inserted = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the projection and selection and returns one row with just the DATA column; an
         * unknown URI gives a null value in that row.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{files.get(uri)});
            return cursor;
        }
        @Override public Uri insert(Uri uri, ContentValues values) {
            inserted.add(values.getAsString(MediaStore.MediaColumns.DATA));
            // The returned URI ends in the 1-based count of inserts so far.
            return Uri.withAppendedPath(uri, "" + inserted.size());
        }
        @Override public String getType(Uri u) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        AppTestSupport.resetDevice();
        Media.files.clear();
        Media.inserted.clear();
        Robolectric.setupContentProvider(Media.class, "media");
    }

    /** From the camera screen's gallery button into FruitGal. */
    private static FruitGal openGallery() {
        AppTestSupport.mountStorage();
        MainActivity main = AppTestSupport.openCameraScreen();
        main.findViewById(R.id.button_gallery).performClick();
        // FruitGal is built from the exact intent the camera screen started.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(FruitGal.class, intent).setup().get();
    }

    /** A w x h JPEG, its EXIF orientation set unless 0. */
    private static File jpeg(String name, int w, int h, int orientation) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // With orientation 0 no EXIF tag is written, so the file has no orientation at all.
        if (orientation != 0) {
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + orientation);
            exif.saveAttributes();
        }
        return file;
    }

    /** Answers the pending pick request with file, as the picker would. */
    private static void pick(FruitGal gal, File file) {
        IntentForResult request = shadowOf(gal).getNextStartedActivityForResult();
        // 101 is the request code every pick is expected to use.
        assertEquals(101, request.requestCode);
        Uri uri = Uri.parse("content://media/external/images/media/" + file.getName());
        Media.files.put(uri, file.getPath());
        // Delivers the result to FruitGal's onActivityResult, as the system picker would.
        shadowOf(gal).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private static void sizeSurface(FruitGal gal) {
        // Stands in for the GL thread by creating and sizing a 720x1280 surface directly.
        gal.pipeline.onSurfaceCreated(null, null);
        gal.pipeline.onSurfaceChanged(null, 720, 1280);
    }

    private static FruitGal galleryOnly() {
        return Robolectric.buildActivity(FruitGal.class).setup().get();
    }

    private static File pictures() {
        return new File(Environment.getExternalStorageDirectory(), "Pictures");
    }

    /** The last activity started since asked (the pick request aside), or null. */
    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Clearing means the next call sees only activities started after this one.
        shadowOf(activity).clearNextStartedActivities();
        return next == null ? null : next.getComponent().getClassName();
    }

    // Job 1
    @Test
    public void pickedPictureIsDrawnThroughTheShownFilterOnTheScreen() throws IOException {
        FruitGal gal = openGallery();
        pick(gal, jpeg("a.jpg", 64, 48, ExifInterface.ORIENTATION_ROTATE_90));
        ImageResourceLoader picture = (ImageResourceLoader) gal.originalProcessor;
        assertEquals(64, picture.getImageWidth());
        assertEquals(48, picture.getImageHeight());
        assertEquals(90, picture.getRotationDegrees());
        // filterList is indexed 10 * family + progress, so family 0 at the default progress 7 is
        // entry 7.
        assertSame(gal.filterList.get(7), gal.shownFilter()); // family 0 at the default 7

        sizeSurface(gal);
        gal.pipeline.onDrawFrame(null);
        FilterItem shown = gal.shownFilter();
        assertNotEquals(0, picture.frameTexture);
        // The shown filter reads the loader's texture, and renderContext draws the filter's output
        // at the surface's 720 width, while the filter keeps the picture's 64.
        assertEquals(picture.frameTexture, shown.texture);
        assertEquals(64, shown.getWidth());
        assertEquals(shown.frameTexture, gal.renderContext.texture);
        assertEquals(720, gal.renderContext.outputWidth);
    }

    // Job 2
    @Test
    public void filterButtonAndSeekbarChangeTheFilterAndStrengthIsKept() throws IOException {
        FruitGal gal = openGallery();
        pick(gal, jpeg("a.jpg", 64, 48, 0));
        sizeSurface(gal);
        gal.pipeline.onDrawFrame(null);
        assertEquals(((FilterItem) gal.filterList.get(7)).frameTexture, gal.renderContext.texture);

        gal.findViewById(R.id.filter04).performClick();
        ((SeekBar) gal.findViewById(R.id.seekbar_contrast)).setProgress(3);
        gal.pipeline.onDrawFrame(null);
        // filter04 is family 3, and progress 3 gives entry 10 * 3 + 3 = 33.
        FilterItem hw03At30 = (FilterItem) gal.filterList.get(33);
        assertNotEquals(0, hw03At30.frameTexture);
        assertEquals(hw03At30.frameTexture, gal.renderContext.texture);

        // A new FruitGal built from the same intent must come back at progress 3, which is
        // strength 30.
        FruitGal again = Robolectric.buildActivity(FruitGal.class, gal.getIntent()).setup().get();
        assertEquals(3, ((SeekBar) again.findViewById(R.id.seekbar_contrast)).getProgress());
        assertEquals(30, again.filterStrength);
    }

    // Job 3
    @Test
    public void saveWritesNumberedJpegsAtTheShownSizeIntoTheMediaStore() throws IOException {
        FruitGal gal = openGallery();
        pick(gal, jpeg("a.jpg", 64, 48, 0));
        sizeSurface(gal);
        gal.findViewById(R.id.button_save).performClick();
        gal.pipeline.onDrawFrame(null);
        // The first save is numbered 0 and keeps the picture's 64x48, not the 720x1280 surface.
        File first = new File(pictures(), "outputImage0.jpg");
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the image bounds, without decoding the pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(first.getPath(), bounds);
        assertEquals(64, bounds.outWidth);
        assertEquals(48, bounds.outHeight);

        gal.findViewById(R.id.button_save).performClick();
        gal.pipeline.onDrawFrame(null);
        assertEquals(Arrays.asList(first.getAbsolutePath(),
                new File(pictures(), "outputImage1.jpg").getAbsolutePath()), Media.inserted);
    }

    // Job 4
    @Test
    public void menuGalleryCancelAndDoubleBackButtons() {
        FruitGal gal = openGallery();
        View menu = gal.findViewById(R.id.menu);
        View seekbar = gal.findViewById(R.id.seekbar);
        gal.findViewById(R.id.button_menu).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(View.VISIBLE, seekbar.getVisibility());
        gal.findViewById(R.id.button_menu).performClick();
        // The menu and seekbar hide when the 600 ms animation ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(View.GONE, seekbar.getVisibility());

        gal.findViewById(R.id.button_gallery).performClick();
        assertEquals(101, shadowOf(gal).getNextStartedActivityForResult().requestCode);

        // Cancel both finishes FruitGal and starts MainActivity.
        gal.findViewById(R.id.button_cancel).performClick();
        assertTrue(gal.isFinishing());
        assertEquals(MainActivity.class.getName(), started(gal));

        // The first back press only arms; the second starts MainActivity.
        gal.onBackPressed();
        assertNull(started(gal));
        gal.onBackPressed();
        assertEquals(MainActivity.class.getName(), started(gal));
    }

    // Rule: filter01..filter10 pick families 0..9, progress 0..10 the strength; 0 is the origin
    @Test
    public void everyFilterButtonAndStrengthPicksItsListEntry() {
        AppTestSupport.grantPermissions();
        AppTestSupport.mountStorage();
        // Nothing is picked, so only the selected filterList entry changes.
        FruitGal gal = galleryOnly(); // nothing picked: only the selection changes
        SeekBar bar = (SeekBar) gal.findViewById(R.id.seekbar_contrast);
        int[] buttons = {R.id.filter01, R.id.filter02, R.id.filter03, R.id.filter04, R.id.filter05,
                R.id.filter06, R.id.filter07, R.id.filter08, R.id.filter09, R.id.filter10};
        for (int family = 0; family < 10; family++) {
            gal.findViewById(buttons[family]).performClick();
            for (int progress : new int[]{1, 10}) {
                bar.setProgress(progress);
                assertSame(gal.filterList.get(10 * family + progress), gal.shownFilter());
            }
            bar.setProgress(0);
            // Progress 0 selects entry 0 whatever the family.
            assertSame(gal.filterList.get(0), gal.shownFilter());
        }
    }

    // Rule: setup needs permission and mounted storage; a cancelled pick leaves; a new pick
    // replaces the old graph
    @Test
    public void pickRequestAndResultHandling() throws IOException {
        // Without permission, and then without mounted storage, no pick request is sent and no
        // pipeline is built.
        FruitGal denied = galleryOnly();
        assertNull(shadowOf(denied).getNextStartedActivityForResult());
        assertNull(denied.pipeline);
        AppTestSupport.grantPermissions();
        FruitGal unmounted = galleryOnly();
        assertNull(shadowOf(unmounted).getNextStartedActivityForResult());
        assertNull(unmounted.pipeline);

        AppTestSupport.mountStorage();
        FruitGal gal = galleryOnly();
        // A cancelled pick leaves for MainActivity.
        shadowOf(gal).receiveResult(shadowOf(gal).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(MainActivity.class.getName(), started(gal));

        gal.findViewById(R.id.button_gallery).performClick();
        pick(gal, jpeg("a.jpg", 64, 48, 0));
        int[] oldDraws = {0};
        // A counting target on the first picture's loader; it staying 0 after the second pick's
        // draw shows the old graph is no longer drawn.
        gal.originalProcessor.addTarget((texture, source, initial) -> oldDraws[0]++);
        gal.findViewById(R.id.button_gallery).performClick();
        pick(gal, jpeg("b.jpg", 32, 16, 0));
        sizeSurface(gal);
        gal.pipeline.onDrawFrame(null);
        assertEquals(0, oldDraws[0]);
        assertEquals(32, gal.shownFilter().getWidth());
        assertEquals(gal.shownFilter().frameTexture, gal.renderContext.texture);
    }

    // Rule: EXIF orientation gives the rotation; the picture halves while twice the view both ways
    @Test
    public void pictureLoadsWithItsExifRotationAndSampledSize() throws IOException {
        // Pairs of an EXIF orientation constant and the rotation in degrees expected from it.
        int[][] rotations = {{ExifInterface.ORIENTATION_NORMAL, 0},
                {ExifInterface.ORIENTATION_ROTATE_90, 90}, {ExifInterface.ORIENTATION_ROTATE_180, 180},
                {ExifInterface.ORIENTATION_ROTATE_270, 270}};
        for (int[] r : rotations) {
            String path = jpeg("r" + r[0] + ".jpg", 8, 8, r[0]).getPath();
            assertEquals("orientation " + r[0], r[1],
                    new ImageResourceLoader(null, path, 8, 8).getRotationDegrees());
        }
        // The picture halves while both sides are at least twice the requested size: 200x100 for
        // 40x20 halves to 100x50 and then 50x25, and stops there since 50 < 80; for 40x60, 100 <
        // 120 already, so it stays 200x100.
        String big = jpeg("big.jpg", 200, 100, 0).getPath();
        ImageResourceLoader quarter = new ImageResourceLoader(null, big, 40, 20);
        assertEquals(50, quarter.getImageWidth());
        assertEquals(25, quarter.getImageHeight());
        ImageResourceLoader whole = new ImageResourceLoader(null, big, 40, 60);
        assertEquals(200, whole.getImageWidth());
        assertEquals(100, whole.getImageHeight());
    }

    // Rule: a save takes the first free number and writes once per press
    @Test
    public void saveSkipsTakenNumbersAndWritesOncePerPress() throws IOException {
        AppTestSupport.grantPermissions();
        AppTestSupport.mountStorage();
        FruitGal gal = galleryOnly();
        // Numbers 0 and 2 are taken, so the two saves must become 1 and 3.
        assertTrue(pictures().mkdirs());
        assertTrue(new File(pictures(), "outputImage0.jpg").createNewFile());
        assertTrue(new File(pictures(), "outputImage2.jpg").createNewFile());
        pick(gal, jpeg("a.jpg", 16, 16, 0));
        sizeSurface(gal);
        gal.findViewById(R.id.button_save).performClick();
        gal.pipeline.onDrawFrame(null);
        // A second draw without a new press must not write again.
        gal.pipeline.onDrawFrame(null);
        gal.findViewById(R.id.button_save).performClick();
        gal.pipeline.onDrawFrame(null);
        assertEquals(Arrays.asList(new File(pictures(), "outputImage1.jpg").getAbsolutePath(),
                new File(pictures(), "outputImage3.jpg").getAbsolutePath()), Media.inserted);
        // The two empty files plus the two saves make four.
        assertEquals(4, pictures().list().length);
    }

    // Rule: the back press timer disarms after 2 s, so a later press only arms again
    @Test
    public void backPressAfterTheTimerOnlyArmsAgain() {
        FruitGal gal = galleryOnly();
        gal.onBackPressed();
        // After 2000 ms the armed back press has expired, so the next press only arms again and
        // the one after that finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        gal.onBackPressed();
        assertFalse(gal.isFinishing());
        assertNull(started(gal));
        gal.onBackPressed();
        assertTrue(gal.isFinishing());
    }
}
