/*
 * Shared do-nothing click listener that GPLocationView.clear puts on its text view, so a
 * previously bound action stops firing.
 */
package de.syvino.app.cat.base.ui.widget.PFBasicCell.SubViews;

import android.view.View;

final class ClearTextClickListener implements View.OnClickListener {
    public static final ClearTextClickListener INSTANCE = new ClearTextClickListener();

    private ClearTextClickListener() {
    }

    @Override
    public final void onClick(View view) {
    }
}
