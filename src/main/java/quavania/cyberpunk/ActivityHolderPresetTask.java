/*
 * Runnable whose run applies camera effect PE08 through the activity reached via the given click
 * listener.
 */
package quavania.cyberpunk;

class ActivityHolderPresetTask implements Runnable {
    final ButtonClickListener holder;

    ActivityHolderPresetTask(ButtonClickListener _activityHolder) {
        holder = _activityHolder;
    }

    @Override
    public void run() {
        holder.activity.cameraController.applyEffect(EffectType.PE08);
    }
}
