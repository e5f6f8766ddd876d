/*
 * Turns the gallery seekbar's progress into the filter strength, stores the raw progress and
 * redraws.
 */
package quavania.cyberpunk;

import android.widget.SeekBar;

/**
 * The gallery's strength seekbar: progress 0 to 10 is the strength 0 to 100, stored under
 * key_contrast.
 */
final class ContrastSeekListener implements SeekBar.OnSeekBarChangeListener {
    final FruitGal gal;

    ContrastSeekListener(FruitGal gal) {
        this.gal = gal;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is stored, not strength, so progress 7 saves 7 while the strength becomes 70.
        // commit writes synchronously before showFilter redraws.
        gal.filterStrength = progress * 10;
        gal.prefs.edit().putInt(gal.getString(R.string.key_contrast), progress).commit();
        gal.showFilter();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
