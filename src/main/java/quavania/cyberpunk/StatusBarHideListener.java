/*
 * Animator listener for MainActivity whose only active callback takes the status_bar view out of
 * layout.
 */
package quavania.cyberpunk;

import android.animation.Animator;
import android.view.View;

/**
 * Hides the status bar view once its animation ends.
 */
class StatusBarHideListener implements Animator.AnimatorListener {
    final MainActivity activity;

    StatusBarHideListener(MainActivity _activity) {
        activity = _activity;
    }

    @Override public void onAnimationStart(Animator animation) {}
    /**
     * Android also calls this after a cancel.
     */
    @Override public void onAnimationEnd(Animator animation) {
        activity.findViewById(R.id.status_bar).setVisibility(View.GONE);
    }
    @Override public void onAnimationCancel(Animator animation) {}
    @Override public void onAnimationRepeat(Animator animation) {}
}
