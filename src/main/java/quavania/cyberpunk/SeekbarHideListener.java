package quavania.cyberpunk;

import android.animation.Animator;
import android.view.View;

/**
 * Sets the seekbar to GONE only when the hide animation ends, so it stays drawn during the
 * animation.
 */
class SeekbarHideListener implements Animator.AnimatorListener {
    final MainActivity activity;

    SeekbarHideListener(MainActivity _activity) {
        activity = _activity;
    }

    @Override public void onAnimationStart(Animator animation) {}
    @Override public void onAnimationEnd(Animator animation) {
        activity.findViewById(R.id.seekbar).setVisibility(View.GONE);
    }
    @Override public void onAnimationCancel(Animator animation) {}
    @Override public void onAnimationRepeat(Animator animation) {}
}
