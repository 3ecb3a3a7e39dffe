/*
 * Shared do-nothing click listener that GPLocationView.clear puts on its image button, so a
 * previously bound action stops firing.
 */
package de.syvino.app.cat.base.ui.widget.PFBasicCell.SubViews;

import android.view.View;

final class ClearImageClickListener implements View.OnClickListener {
    public static final ClearImageClickListener INSTANCE = new ClearImageClickListener();

    private ClearImageClickListener() {
    }

    @Override
    public final void onClick(View view) {
    }
}
