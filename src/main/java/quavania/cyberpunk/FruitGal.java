/*
 * Shows a picture picked from the gallery through one of 101 filter items built from asset images.
 * onCreate sets things up only when storage write permission is held and external storage is
 * mounted: it launches the picker, fills filterList with the original plus ten families of ten
 * strengths, and prepares the pipeline, view, listeners and contrast seek bar. The picker's reply
 * reaches onActivityResult after onCreate returns; it builds the loaders and FrameRenderer,
 * attaches every filter and starts the pipeline. showFilter rebinds the picture to the entry that
 * shownFilter picks from selectedFilter and filterStrength. A cancelled pick, or a second back
 * press within two seconds, opens MainActivity.
 */
package quavania.cyberpunk;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FruitGal extends Activity {

    /**
     * Set to 1 in each successful onActivityResult and compared there with lastResult. Both are
     * static, so their values outlive this activity instance.
     */
    static int currentResult;
    /**
     * Starts at 100. The first picture loaded in the process therefore differs from currentResult
     * and stores 1, and later loads find the two equal and return early.
     */
    static int lastResult = 100;
     /**
      * viewWidth and viewHeight hold the screen size in pixels from onCreate and are handed to
      * each ImageResourceLoader.
      */
     int viewWidth ;
     int viewHeight ;

    /**
     * Request code passed to startActivityForResult; onActivityResult handles the reply as a pick
     * only when it matches.
     */
    private final int pickRequestCode = 101;
     /**
      * File path of the picked picture, read from the media store's DATA column.
      */
     String imagePath;

     TextView headerView;
     TextView footerView;
     /**
      * selectedFilter and filterStrength are read by shownFilter to choose the entry in
      * filterList.
      */
     int selectedFilter;
     int filterStrength;
    private final FilterButtonListener clickListener = new FilterButtonListener(this);
    /**
     * Preferences scoped to this activity; onCreate reads the contrast seek bar's starting value
     * from them.
     */
    SharedPreferences prefs;
    private final ContrastSeekListener seekListener = new ContrastSeekListener(this);
    static int defaultStrength = 100;
    private  final SensorState sharedState = new SensorState();

     /**
      * Created in onCreate and handed to imageView; onActivityResult gives it originalProcessor as
      * its root.
      */
     ImagePipeline pipeline;

     FastImageProcessingView imageView;

     /**
      * Raw list of FilterItem in a fixed order: index 0 is the original, then each family's ten
      * strengths in rising order. shownFilter's index arithmetic depends on this order.
      */
     List filterList;

    /**
     * A second loader over the same path, read here only for the picture's width, height and
     * rotation.
     */
    private ImageResourceLoader imageProcessor;

     /**
      * Built in onCreate with an output path under the external Pictures directory.
      */
     FramebufferRenderer imageSaver;

     /**
      * Rebuilt for every picked picture from that picture's size and rotation, and attached to
      * every filter item.
      */
     FrameRenderer renderContext;


     /**
      * Stays null until a picture is picked, so showFilter does nothing before that.
      */
     FrameState originalProcessor;


    /**
     * URI를 파일 경로로 변환 합니다.
     */
    private String uriToPath(Uri contentUri) {
        // Only the DATA column is requested, since that column holds the file path.
        String[] proj = { MediaStore.Images.Media.DATA };
        CursorLoader loader = new CursorLoader(this, contentUri, proj, null, null, null);
        // loadInBackground is called directly here, so the query runs on the calling thread and
        // returns its cursor at once.
        Cursor cursor = loader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        // A new cursor sits before its first row, so it is moved there before the value is read.
        cursor.moveToFirst();
        String path = cursor.getString(column_index);
        cursor.close();
        return path;
    }

    /**
     * 필터 추가
     */
    private void addFilter(FilterItem item) {
        filterList.add(item);
    }

    /**
     * Shows or hides the menu and seek bar with a 500 ms fade and vertical scale, and flips the
     * menu button by animating its scaleY to -1 when shown and back to 1 when hidden. Each
     * animator starts from the view's current alpha or scale, so reversing midway carries on from
     * where the last animation stopped, without a jump.
     */
    void animateMenu(boolean shown) {
        View menu = findViewById(R.id.menu);
        View menuButton = findViewById(R.id.button_menu);
        View seekbar = findViewById(R.id.seekbar);
        if (shown) {


            // A pivot at the top edge makes the menu unfold downward from its top rather than from
            // its centre.
            menu.setPivotY(0);
            // Made visible before the fade-in, because onCreate leaves it GONE.
            menu.setVisibility(View.VISIBLE);
            ObjectAnimator show = ObjectAnimator.ofPropertyValuesHolder(menu,
                    PropertyValuesHolder.ofFloat("alpha", menu.getAlpha(), 1),
                    PropertyValuesHolder.ofFloat("scaleY", menu.getScaleY(), 1));
            show.setDuration(500);
            show.start();

            seekbar.setPivotY(0);
            seekbar.setVisibility(View.VISIBLE);
            ObjectAnimator seek = ObjectAnimator.ofPropertyValuesHolder(seekbar,
                    PropertyValuesHolder.ofFloat("alpha", seekbar.getAlpha(), 1),
                    PropertyValuesHolder.ofFloat("scaleY", seekbar.getScaleY(), 1));
            seek.setDuration(500);
            seek.start();

            // Mirrors the button vertically; theta and hide run the same animation on the same
            // view.
            ObjectAnimator theta = ObjectAnimator.ofPropertyValuesHolder(menuButton,
                    PropertyValuesHolder.ofFloat("scaleY", menuButton.getScaleY(), -1));
            theta.setDuration(500);
            theta.start();

            ObjectAnimator hide = ObjectAnimator.ofPropertyValuesHolder(menuButton,
                    PropertyValuesHolder.ofFloat("scaleY", menuButton.getScaleY(), -1));
            hide.setDuration(500);
            hide.start();
        } else {
            menu.setPivotY(0);
            // Only the two fade-outs carry listeners, which are called back as each animation
            // ends. This branch itself does not change visibility.
            ObjectAnimator show = ObjectAnimator.ofPropertyValuesHolder(menu,
                    PropertyValuesHolder.ofFloat("alpha", menu.getAlpha(), 0),
                    PropertyValuesHolder.ofFloat("scaleY", menu.getScaleY(), 0));
            show.setDuration(500);
            show.addListener(new FruitGalMenuHideListener(this));
            show.start();

            // Animating scaleY back to 1 undoes the -1 flip from the shown branch.
            ObjectAnimator theta = ObjectAnimator.ofPropertyValuesHolder(menuButton,
                    PropertyValuesHolder.ofFloat("scaleY", menuButton.getScaleY(), 1));
            theta.setDuration(500);
            theta.start();

            seekbar.setPivotY(0);
            ObjectAnimator seek = ObjectAnimator.ofPropertyValuesHolder(seekbar,
                    PropertyValuesHolder.ofFloat("alpha", seekbar.getAlpha(), 0),
                    PropertyValuesHolder.ofFloat("scaleY", seekbar.getScaleY(), 0));
            seek.setDuration(500);
            seek.addListener(new HideSeekBarAnimatorListener(this));
            seek.start();


            ObjectAnimator hide = ObjectAnimator.ofPropertyValuesHolder(menuButton,
                    PropertyValuesHolder.ofFloat("scaleY", menuButton.getScaleY(), 1));
            hide.setDuration(500);
            hide.start();
        }
    }

    /**
     * Asks the gallery for a picture; onActivityResult receives it.
     */
    void pickImage() {
        Intent getImage = new Intent(Intent.ACTION_PICK);
        getImage.setType(android.provider.MediaStore.Images.Media.CONTENT_TYPE);
        getImage.setData(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // pickRequestCode lets onActivityResult tell this reply apart from others.
        startActivityForResult(getImage, pickRequestCode);
    }

    /**
     * The filter the picture goes through: origin at strength 0, else family selectedFilter (0 to
     * 9) at filterStrength (10 to 100).
     */
    FilterItem shownFilter() {
        // The index works out to 10 × selectedFilter + filterStrength / 10. Example: family 2 at
        // 30 gives 1 + 20 + 3 − 1 = 23, the hw02_30 entry, and family 9 at 100 gives 100, the last
        // entry. Integer division sends 35 to the same entry as 30.
        return (FilterItem) filterList.get(filterStrength == 0 ? 0 : 1 + 10 * selectedFilter + filterStrength / 10 - 1);
    }

    /**
     * Sends the picked picture through shownFilter, which feeds the screen.
     */
    void showFilter() {
        // Rebinds the picture's output to the chosen filter and restarts the pipeline so the
        // screen shows the change.
        if (originalProcessor != null) {
            originalProcessor.bindRenderer(shownFilter());
            pipeline.start();
        }
    }

    /**
     * Checks write permission held by this app or its caller; onCreate sets nothing up without it.
     */
    private boolean hasStoragePermission() {
        return checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True only when external storage is mounted with read and write access.
     */
    private boolean isStorageMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * Posts MSG_BACK to FruitGalHandler after EXIT_INTERVAL, which is 2000 ms.
     */
    private void startBackTimer() {
        backHandler.sendEmptyMessageDelayed(MSG_BACK,  EXIT_INTERVAL);
    }

    /**
     * For a picked picture, builds the rendering chain: two loaders over its path, a FrameRenderer
     * sized to it, and every filter attached. It then starts the pipeline and switches it to the
     * chosen filter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other outcome, such as a cancelled pick, opens MainActivity without finishing this
        // activity.
        if(requestCode == pickRequestCode && resultCode == RESULT_OK){
            Uri returnUri = data.getData();
            imagePath = uriToPath(returnUri);
            originalProcessor = new ImageResourceLoader(imageView, imagePath, viewWidth, viewHeight);
            imageProcessor = new ImageResourceLoader(imageView, imagePath, viewWidth, viewHeight);

            Log.d("TEST", "image.getImageWidth:"+imageProcessor.getImageWidth());
            renderContext = new FrameRenderer(
                    pipeline, imageProcessor.getImageWidth(), imageProcessor.getImageHeight(), imageProcessor.getRotationDegrees());
            pipeline.clear();
            // Bound first to renderContext; the showFilter call at the end rebinds it to the
            // chosen filter item.
            originalProcessor.bindRenderer(renderContext);
            FilterItem item;
            currentResult = 1;
            originalProcessor.addTarget(renderContext);
            // Attaches renderContext to all 101 filter items, so any of them can be the one
            // showFilter binds.
            for (Object filterList1 : filterList) {
                item = (FilterItem) filterList1;
                item.attachRenderer(renderContext);
            }
            pipeline.addRoot(originalProcessor);
            // The pipeline is started here and again inside showFilter after the rebind.
            pipeline.start();
            showFilter();


            if (lastResult == currentResult)
                return;

            lastResult = currentResult;

        }else{
            this.startActivity(new Intent(this.getApplicationContext(), MainActivity.class));
        }
    }

     /**
      * Set by the first back press and cleared by the second; onBackPressed uses it to tell the
      * two apart.
      */
     boolean exitPending = false;
    /**
     * Wall-clock time of the first press, in milliseconds.
     */
    private long lastBackPressTime = 0;
    private static final int EXIT_INTERVAL = 2000;//ms
    private static final int MSG_BACK = 1;
    /**
     * Receives MSG_BACK EXIT_INTERVAL after a first press.
     */
    private Handler backHandler = new FruitGalHandler(this);

    @Override
    public void onBackPressed() {
        // The first press arms the exit, records the time and starts the timer.
        if (!exitPending) {
            exitPending = true;
            lastBackPressTime = Calendar.getInstance().getTimeInMillis();
            startBackTimer();
        } else {
            exitPending = false;
            final long now = Calendar.getInstance().getTimeInMillis();
            // Example: a first press at t and a second at t + 1500 ms gives 1500 ≤ 2000, so this
            // activity finishes and MainActivity opens. A second press at t + 2500 does nothing
            // but clear the flag, so the next press starts over.
            if (now <= lastBackPressTime + EXIT_INTERVAL) {
                finish();
                this.startActivity(new Intent(this.getApplicationContext(), MainActivity.class));
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery);

        // Without write permission or mounted storage, only the layout is shown: no filters,
        // pipeline or listeners are set up.
        if (hasStoragePermission() && isStorageMounted()) {

            // Launched first, but its result is delivered only after onCreate returns, so
            // filterList, pipeline and imageView exist by then.
            pickImage();

            filterList = new ArrayList();

            // Screen size, later passed to each picture loader as the view size.
            Point screenSize = new Point();
            getWindowManager().getDefaultDisplay().getSize(screenSize);
            viewWidth = screenSize.x;
            viewHeight = screenSize.y;

            // Index 0, chosen when filterStrength is 0.
            addFilter(new AssetFilterItem(this, "filter/origin.png"));

            // Indices 1 to 100: family NN at strength S sits at 10 × NN + S / 10, so hw00_10 is at
            // 1 and hw09_100 is at 100.
            addFilter(new AssetFilterItem(this, "filter/hw00_10.png"));
            addFilter(new AssetFilterItem(this, "filter/hw00_20.png"));
            addFilter(new AssetFilterItem(this, "filter/hw00_30.png"));
            addFilter(new AssetFilterItem(this, "filter/hw00_40.png"));
            addFilter(new AssetFilterItem(this, "filter/hw00_50.png"));
            addFilter(new AssetFilterItem(this, "filter/hw00_60.png"));
            addFilter(new AssetFilterItem(this, "filter/hw00_70.png"));
            addFilter(new AssetFilterItem(this, "filter/hw00_80.png"));
            addFilter(new AssetFilterItem(this, "filter/hw00_90.png"));
            addFilter(new AssetFilterItem(this, "filter/hw00_100.png"));
            addFilter(new AssetFilterItem(this, "filter/hw01_10.png"));
            addFilter(new AssetFilterItem(this, "filter/hw01_20.png"));
            addFilter(new AssetFilterItem(this, "filter/hw01_30.png"));
            addFilter(new AssetFilterItem(this, "filter/hw01_40.png"));
            addFilter(new AssetFilterItem(this, "filter/hw01_50.png"));
            addFilter(new AssetFilterItem(this, "filter/hw01_60.png"));
            addFilter(new AssetFilterItem(this, "filter/hw01_70.png"));
            addFilter(new AssetFilterItem(this, "filter/hw01_80.png"));
            addFilter(new AssetFilterItem(this, "filter/hw01_90.png"));
            addFilter(new AssetFilterItem(this, "filter/hw01_100.png"));
            addFilter(new AssetFilterItem(this, "filter/hw02_10.png"));
            addFilter(new AssetFilterItem(this, "filter/hw02_20.png"));
            addFilter(new AssetFilterItem(this, "filter/hw02_30.png"));
            addFilter(new AssetFilterItem(this, "filter/hw02_40.png"));
            addFilter(new AssetFilterItem(this, "filter/hw02_50.png"));
            addFilter(new AssetFilterItem(this, "filter/hw02_60.png"));
            addFilter(new AssetFilterItem(this, "filter/hw02_70.png"));
            addFilter(new AssetFilterItem(this, "filter/hw02_80.png"));
            addFilter(new AssetFilterItem(this, "filter/hw02_90.png"));
            addFilter(new AssetFilterItem(this, "filter/hw02_100.png"));
            addFilter(new AssetFilterItem(this, "filter/hw03_10.png"));
            addFilter(new AssetFilterItem(this, "filter/hw03_20.png"));
            addFilter(new AssetFilterItem(this, "filter/hw03_30.png"));
            addFilter(new AssetFilterItem(this, "filter/hw03_40.png"));
            addFilter(new AssetFilterItem(this, "filter/hw03_50.png"));
            addFilter(new AssetFilterItem(this, "filter/hw03_60.png"));
            addFilter(new AssetFilterItem(this, "filter/hw03_70.png"));
            addFilter(new AssetFilterItem(this, "filter/hw03_80.png"));
            addFilter(new AssetFilterItem(this, "filter/hw03_90.png"));
            addFilter(new AssetFilterItem(this, "filter/hw03_100.png"));
            addFilter(new AssetFilterItem(this, "filter/hw04_10.png"));
            addFilter(new AssetFilterItem(this, "filter/hw04_20.png"));
            addFilter(new AssetFilterItem(this, "filter/hw04_30.png"));
            addFilter(new AssetFilterItem(this, "filter/hw04_40.png"));
            addFilter(new AssetFilterItem(this, "filter/hw04_50.png"));
            addFilter(new AssetFilterItem(this, "filter/hw04_60.png"));
            addFilter(new AssetFilterItem(this, "filter/hw04_70.png"));
            addFilter(new AssetFilterItem(this, "filter/hw04_80.png"));
            addFilter(new AssetFilterItem(this, "filter/hw04_90.png"));
            addFilter(new AssetFilterItem(this, "filter/hw04_100.png"));
            addFilter(new AssetFilterItem(this, "filter/hw05_10.png"));
            addFilter(new AssetFilterItem(this, "filter/hw05_20.png"));
            addFilter(new AssetFilterItem(this, "filter/hw05_30.png"));
            addFilter(new AssetFilterItem(this, "filter/hw05_40.png"));
            addFilter(new AssetFilterItem(this, "filter/hw05_50.png"));
            addFilter(new AssetFilterItem(this, "filter/hw05_60.png"));
            addFilter(new AssetFilterItem(this, "filter/hw05_70.png"));
            addFilter(new AssetFilterItem(this, "filter/hw05_80.png"));
            addFilter(new AssetFilterItem(this, "filter/hw05_90.png"));
            addFilter(new AssetFilterItem(this, "filter/hw05_100.png"));
            addFilter(new AssetFilterItem(this, "filter/hw06_10.png"));
            addFilter(new AssetFilterItem(this, "filter/hw06_20.png"));
            addFilter(new AssetFilterItem(this, "filter/hw06_30.png"));
            addFilter(new AssetFilterItem(this, "filter/hw06_40.png"));
            addFilter(new AssetFilterItem(this, "filter/hw06_50.png"));
            addFilter(new AssetFilterItem(this, "filter/hw06_60.png"));
            addFilter(new AssetFilterItem(this, "filter/hw06_70.png"));
            addFilter(new AssetFilterItem(this, "filter/hw06_80.png"));
            addFilter(new AssetFilterItem(this, "filter/hw06_90.png"));
            addFilter(new AssetFilterItem(this, "filter/hw06_100.png"));
            addFilter(new AssetFilterItem(this, "filter/hw07_10.png"));
            addFilter(new AssetFilterItem(this, "filter/hw07_20.png"));
            addFilter(new AssetFilterItem(this, "filter/hw07_30.png"));
            addFilter(new AssetFilterItem(this, "filter/hw07_40.png"));
            addFilter(new AssetFilterItem(this, "filter/hw07_50.png"));
            addFilter(new AssetFilterItem(this, "filter/hw07_60.png"));
            addFilter(new AssetFilterItem(this, "filter/hw07_70.png"));
            addFilter(new AssetFilterItem(this, "filter/hw07_80.png"));
            addFilter(new AssetFilterItem(this, "filter/hw07_90.png"));
            addFilter(new AssetFilterItem(this, "filter/hw07_100.png"));
            addFilter(new AssetFilterItem(this, "filter/hw08_10.png"));
            addFilter(new AssetFilterItem(this, "filter/hw08_20.png"));
            addFilter(new AssetFilterItem(this, "filter/hw08_30.png"));
            addFilter(new AssetFilterItem(this, "filter/hw08_40.png"));
            addFilter(new AssetFilterItem(this, "filter/hw08_50.png"));
            addFilter(new AssetFilterItem(this, "filter/hw08_60.png"));
            addFilter(new AssetFilterItem(this, "filter/hw08_70.png"));
            addFilter(new AssetFilterItem(this, "filter/hw08_80.png"));
            addFilter(new AssetFilterItem(this, "filter/hw08_90.png"));
            addFilter(new AssetFilterItem(this, "filter/hw08_100.png"));
            addFilter(new AssetFilterItem(this, "filter/hw09_10.png"));
            addFilter(new AssetFilterItem(this, "filter/hw09_20.png"));
            addFilter(new AssetFilterItem(this, "filter/hw09_30.png"));
            addFilter(new AssetFilterItem(this, "filter/hw09_40.png"));
            addFilter(new AssetFilterItem(this, "filter/hw09_50.png"));
            addFilter(new AssetFilterItem(this, "filter/hw09_60.png"));
            addFilter(new AssetFilterItem(this, "filter/hw09_70.png"));
            addFilter(new AssetFilterItem(this, "filter/hw09_80.png"));
            addFilter(new AssetFilterItem(this, "filter/hw09_90.png"));
            addFilter(new AssetFilterItem(this, "filter/hw09_100.png"));

            imageSaver = new FramebufferRenderer(
                    getApplicationContext(),
                    true,
                    Environment.getExternalStorageDirectory()
                            .getAbsolutePath()
                            + "/Pictures/outputImage",
                    true);
            // getPreferences is private to this activity, so the stored contrast key is not shared
            // with other screens.
            prefs = getPreferences(MODE_PRIVATE);
            // Both stay hidden until animateMenu(true) makes them visible.
            findViewById(R.id.menu).setVisibility(View.GONE);
            findViewById(R.id.seekbar).setVisibility(View.GONE);
            pipeline = new ImagePipeline();

            // imageView gets the same pipeline that onActivityResult later fills.
            imageView = (FastImageProcessingView) findViewById(R.id.surface_view);
            imageView.setPipeline(pipeline);

            // One listener instance serves all fourteen of these views.
            findViewById(R.id.button_save).setOnClickListener(clickListener);
            findViewById(R.id.button_cancel).setOnClickListener(clickListener);
            findViewById(R.id.button_menu).setOnClickListener(clickListener);
            findViewById(R.id.button_gallery).setOnClickListener(clickListener);

            findViewById(R.id.filter01).setOnClickListener(clickListener);
            findViewById(R.id.filter02).setOnClickListener(clickListener);
            findViewById(R.id.filter03).setOnClickListener(clickListener);
            findViewById(R.id.filter04).setOnClickListener(clickListener);
            findViewById(R.id.filter05).setOnClickListener(clickListener);
            findViewById(R.id.filter06).setOnClickListener(clickListener);
            findViewById(R.id.filter07).setOnClickListener(clickListener);
            findViewById(R.id.filter08).setOnClickListener(clickListener);
            findViewById(R.id.filter09).setOnClickListener(clickListener);
            findViewById(R.id.filter10).setOnClickListener(clickListener);

            // Each row is {seek bar id, preference key string id, default progress}; the single
            // row sets up the contrast bar with a default of 7.
            for (int [] spec: new int[][]{
                    new int[]{R.id.seekbar_contrast, R.string.key_contrast, 7},
            }) {
                SeekBar bar = (SeekBar) findViewById(spec[0]);
                // The listener is set before setProgress so that the restored value reaches it.
                bar.setOnSeekBarChangeListener(seekListener);
                bar.setProgress(prefs.getInt(getString(spec[1]), spec[2]));
                // SeekBar notifies its listener only when progress changes, so a stored 0 on a bar
                // already at 0 would go unreported. Stepping to 1 and back to 0 forces a callback
                // with 0.
                if (bar.getProgress() == 0) {
                    bar.setProgress(1);
                    bar.setProgress(0);
                }
            }



        }

    }

    @Override
    public void onRestoreInstanceState(Bundle savedState)
    {
        // Puts fixed crop values (false, 1, 1) into the bundle after the base class has restored
        // from it; nothing in this class reads those keys.
        super.onRestoreInstanceState(savedState);

        boolean mCropRequested = false;
        int mCropAspectWidth = 1, mCropAspectHeight = 1 ;
        savedState.putBoolean("mCropRequested", mCropRequested);
        savedState.putInt("mCropAspectWidth", mCropAspectWidth);
        savedState.putInt("mCropAspectHeight", mCropAspectHeight);
    }

    @Override
    public void onSaveInstanceState(Bundle savedState)
    {
        // 액티비티의 상태를 저장
        super.onSaveInstanceState(savedState);
        // Saves the same fixed crop values under the same keys.
        boolean mCropRequested = false;
        int mCropAspectWidth = 1, mCropAspectHeight = 1 ;
        savedState.putBoolean("mCropRequested", mCropRequested);
        savedState.putInt("mCropAspectWidth", mCropAspectWidth);
        savedState.putInt("mCropAspectHeight", mCropAspectHeight);
    }
}
