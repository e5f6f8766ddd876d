/*
 * Runnable that filter06 posts two seconds after a tap; it sets the activity's shared filter label
 * GONE.
 */
package quavania.cyberpunk;

import android.view.View;

class HideFilter06LabelTask implements Runnable {
    final ButtonClickListener clickListener;

    HideFilter06LabelTask(ButtonClickListener _clickListener) {
        clickListener = _clickListener;
    }

    @Override
    public void run() {
        clickListener.activity.filterTextView.setVisibility(View.GONE);
    }
}
