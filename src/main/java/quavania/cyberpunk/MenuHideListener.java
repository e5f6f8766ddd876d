/*
 * Animator listener for MainActivity that sets the menu view GONE when an animation ends, taking
 * it out of layout.
 */
package quavania.cyberpunk;

import android.animation.Animator;
import android.view.View;

class MenuHideListener implements Animator.AnimatorListener {
    final MainActivity activity;

    MenuHideListener(MainActivity _activity) {
        activity = _activity;
    }

    @Override public void onAnimationStart(Animator animation) {}
    /**
     * This also runs after a cancel, since Android follows onAnimationCancel with onAnimationEnd.
     */
    @Override public void onAnimationEnd(Animator animation) {
        activity.findViewById(R.id.menu).setVisibility(View.GONE);
    }
    @Override public void onAnimationCancel(Animator animation) {}
    @Override public void onAnimationRepeat(Animator animation) {}
}
