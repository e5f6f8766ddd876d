/*
 * Animator listener that hides the gal's seekbar when the animation it is attached to ends; the
 * start, cancel and repeat callbacks do nothing.
 */
package quavania.cyberpunk;

import android.animation.Animator;
import android.view.View;

class HideSeekBarAnimatorListener implements Animator.AnimatorListener {
    final FruitGal gal;

    HideSeekBarAnimatorListener(FruitGal gal) {
        this.gal = gal;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE also frees the bar's layout space, which INVISIBLE would keep.
        gal.findViewById(R.id.seekbar).setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
