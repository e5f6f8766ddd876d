/*
 * Dispatches the gallery screen's clicks on the shared FruitGal: toggling the menu, saving,
 * leaving for MainActivity, opening the picker, or choosing a filter family. Every family button
 * goes through showFamily, which stores the index in selectedFilter before showFilter redraws.
 */
package quavania.cyberpunk;

import android.content.Intent;
import android.view.View;

/**
 * Handles the gallery screen's buttons: filter01 to filter10 pick the filter families hw00 to hw09.
 */
final class FilterButtonListener implements View.OnClickListener {
    final FruitGal gal;

    FilterButtonListener(FruitGal gal) {
        this.gal = gal;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_menu:
                // Passes true when the menu is not visible, so the same button opens and closes
                // it.
                gal.animateMenu(gal.findViewById(R.id.menu).getVisibility() != View.VISIBLE);
                break;
            // The shown filter hands its next frame to imageSaver too, which writes it.
            case R.id.button_save:
                if (gal.originalProcessor != null) {
                    gal.shownFilter().addTarget(gal.imageSaver);
                    gal.pipeline.start();
                }
                break;
            case R.id.button_cancel:
                gal.finish();
                // finish only marks the activity to close, so the startActivity after it still
                // runs.
                gal.startActivity(new Intent(gal.getApplicationContext(), MainActivity.class));
                break;
            case R.id.button_gallery:
                gal.pickImage();
                break;
            case R.id.filter01: showFamily(0); break;
            case R.id.filter02: showFamily(1); break;
            case R.id.filter03: showFamily(2); break;
            case R.id.filter04: showFamily(3); break;
            case R.id.filter05: showFamily(4); break;
            case R.id.filter06: showFamily(5); break;
            case R.id.filter07: showFamily(6); break;
            case R.id.filter08: showFamily(7); break;
            case R.id.filter09: showFamily(8); break;
            case R.id.filter10: showFamily(9); break;
        }
    }

    /**
     * The indexes are 0-based: filter01 gives 0 and filter10 gives 9.
     */
    private void showFamily(int family) {
        gal.selectedFilter = family;
        gal.showFilter();
    }
}
