/*
 * Animator listener for FruitGal that sets its menu view to GONE when an animation ends; the other
 * callbacks do nothing.
 */
package quavania.cyberpunk;

import android.animation.Animator;
import android.view.View;

class FruitGalMenuHideListener implements Animator.AnimatorListener {
    final FruitGal activity;

    FruitGalMenuHideListener(FruitGal _activity) {
        activity = _activity;
    }

    @Override public void onAnimationStart(Animator animation) {}
    /**
     * Android calls onAnimationEnd after onAnimationCancel too, so a cancelled animation still
     * removes the menu.
     */
    @Override public void onAnimationEnd(Animator animation) {
        activity.findViewById(R.id.menu).setVisibility(View.GONE);
    }
    @Override public void onAnimationCancel(Animator animation) {}
    @Override public void onAnimationRepeat(Animator animation) {}
}
