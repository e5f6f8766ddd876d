package quavania.cyberpunk;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Camera screen: the filtered live preview, its filter buttons and strength seekbar, timer and
 * touch shots. Most of its state is read and written by its listeners.
 */
public class MainActivity extends Activity implements CaptureOptions {

    /**
     * The filter button last tapped, 1 to 10; it picks the effect family PE00 to PE09.
     */
    static int filterNumber;
    /**
     * 1 once a countdown is cancelled.
     */
    static int countdownCancelled;
    /**
     * 0 for the 4:3 preview, 1 for the square one.
     */
    static int squareLayout;
    /**
     * The open camera's id.
     */
    static int cameraId;
    /**
     * 1 while the shutter sound, and with it the high-quality capture, is on.
     */
    static int alarmEnabled;
    /**
     * The timer step, 0 to 3, and its delay in ms.
     */
    static int timerStep;
    static long timerDelay;

    SharedPreferences prefs;
    CameraController cameraController;
    final SensorState sharedData = new SensorState();
    PhotoWriter photoWriter;
    TextView filterTextView;
    TextView statusBarText;
    int filterStrength;
    /**
     * The device's language code, set on every click.
     */
    String language;
    /**
     * The language whose toasts are in Korean.
     */
    final String koreanLanguage = "ko";
    final String logTag = "MAIN";
    ImageView squareWindowIcon;
    ImageView ratioWindowIcon;
    ImageView alarmOnView;
    ImageView alarmOffView;
    ImageView timer3Icon;
    ImageView timer5Icon;
    ImageView timer10Icon;
    ImageView timerOffIcon;
    boolean backPending = false;
    private final Handler backHandler = new FlagResetHandler(this);
    private ShootButtonRotationListener rotationListener;
    private FruitsCameraView cameraView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        prefs = getPreferences(MODE_PRIVATE);
        // Reads key "settings" from the "settings" file. It is 0, off, until it has been saved.
        alarmEnabled = getSharedPreferences("settings", MODE_PRIVATE).getInt("settings", 0);
        ((ImageView) findViewById(R.id.alarm)).setImageResource(
                alarmEnabled == 1 ? R.drawable.alarm : R.drawable.alarm_cancel);

        cameraView = (FruitsCameraView) findViewById(R.id.camera_view);
        cameraView.setSharedData(sharedData);
        cameraController = new CameraControllerFactory().createController(cameraView);
        photoWriter = new PhotoWriter(this, sharedData);
        rotationListener = new ShootButtonRotationListener(this, this);

        ButtonClickListener clickListener = new ButtonClickListener(this);
        // One listener serves every button and tells them apart by view id.
        for (int id : new int[]{R.id.button_menu, R.id.button_gallery, R.id.button_cancel_timer,
                R.id.window, R.id.alarm, R.id.button_timer, R.id.button_shoot, R.id.button_rotate,
                R.id.filter01, R.id.filter02, R.id.filter03, R.id.filter04, R.id.filter05,
                R.id.filter06, R.id.filter07, R.id.filter08, R.id.filter09, R.id.filter10}) {
            findViewById(id).setOnClickListener(clickListener);
        }
        ((SeekBar) findViewById(R.id.seekbar_contrast)).setOnSeekBarChangeListener(new SeekBarListener(this));
        // The menu and seekbar start GONE; animateMenu(true) brings them in.
        findViewById(R.id.menu).setVisibility(View.GONE);
        findViewById(R.id.seekbar).setVisibility(View.GONE);

        // The screen opens on PE08, the effect of filter09.
        filterNumber = 9;
        // Posted so that the preset runs after onCreate returns and the view has been attached.
        cameraView.post(new ActivityHolderPresetTask(clickListener));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The rotation listener only runs while the screen is resumed.
        rotationListener.enable();
    }

    @Override
    protected void onPause() {
        rotationListener.disable();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The camera is released before the activity finishes being torn down.
        cameraController.release();
        super.onDestroy();
    }

    /**
     * Fades and stretches the menu, seekbar and status bar in (shown) or out over 500 ms, and flips
     * the menu button; hidden views are GONE once their animation ends.
     */
    void animateMenu(boolean shown) {
        animateView(findViewById(R.id.menu), shown, new MenuHideListener(this));
        animateView(findViewById(R.id.seekbar), shown, new SeekbarHideListener(this));
        animateView(findViewById(R.id.status_bar), shown, new StatusBarHideListener(this));
        View menuButton = findViewById(R.id.button_menu);
        // A scaleY of -1 turns the button upside down while the menu is shown.
        ObjectAnimator flip = ObjectAnimator.ofFloat(menuButton, "scaleY", menuButton.getScaleY(), shown ? -1 : 1);
        flip.setDuration(500);
        flip.start();
    }

    private void animateView(View view, boolean shown, Animator.AnimatorListener hideListener) {
        // A pivot at the top makes scaleY shrink the view toward its top edge.
        view.setPivotY(0);
        if (shown) {
            // The view has to be VISIBLE before the fade-in starts, or nothing would show. Hidden
            // views only become GONE in their hide listener.
            view.setVisibility(View.VISIBLE);
        }
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", view.getAlpha(), shown ? 1 : 0),
                PropertyValuesHolder.ofFloat("scaleY", view.getScaleY(), shown ? 1 : 0));
        animator.setDuration(500);
        // Only hiding needs an end action, setting GONE. Shown views stay VISIBLE.
        if (!shown) {
            animator.addListener(hideListener);
        }
        animator.start();
    }

    void applySquareLayout() {
        setPreviewRatio(1f);
    }

    void applyRatioLayout() {
        setPreviewRatio(4f / 3);
    }

    /**
     * Sizes the preview to the screen's width and ratio times that height.
     */
    private void setPreviewRatio(float ratio) {
        ViewGroup.LayoutParams params = cameraView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        // Example: a widthPixels of 1080 gives 1440 at 4:3 and 1080 when square.
        params.height = Math.round(params.width * ratio);
        cameraView.setLayoutParams(params);
    }

    /**
     * Takes a high-quality picture into Pictures/RoseQuartz; onImageSaved reports it.
     */
    void saveImage() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "RoseQuartz");
        dir.mkdirs();
        // Names go by the second, so a second shot within the same second gets the same file name.
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        cameraController.capturePhoto(new File(dir, "RoseQuartz_" + name + ".jpeg"), this);
    }

    @Override
    public void onImageSaved(final String path) {
        // The callback may come off the UI thread, and a Toast must be shown on it.
        runOnUiThread(() -> Toast.makeText(getApplicationContext(), path, Toast.LENGTH_SHORT).show());
    }

    /**
     * Has the preview grab its next frame and save it.
     */
    void startCapture() {
        // Hands the view the state again with captureState 1. The view sets it to 2 once it has
        // grabbed a frame.
        sharedData.captureState = 1;
        cameraView.setSharedData(sharedData);
    }

    /**
     * A second press while FlagResetHandler has not yet cleared backPending, 2 s after the first,
     * leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (backPending) {
            finish();
        } else {
            backPending = true;
            // Message 1 reaches FlagResetHandler after 2000 ms, and it clears backPending.
            backHandler.sendEmptyMessageDelayed(1, 2000);
        }
    }
}
