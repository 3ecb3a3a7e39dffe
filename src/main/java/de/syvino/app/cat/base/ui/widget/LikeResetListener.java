/*
 * A shared click listener that ignores clicks; ActionBarItemView.clear installs it on the like
 * icon.
 */
package de.syvino.app.cat.base.ui.widget;

import android.view.View;

final class LikeResetListener implements View.OnClickListener {
    public static final LikeResetListener INSTANCE = new LikeResetListener();

    @Override
    public final void onClick(View view) {
    }
}
