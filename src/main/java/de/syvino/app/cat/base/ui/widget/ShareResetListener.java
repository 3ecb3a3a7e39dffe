/*
 * A shared click listener that ignores clicks; ActionBarItemView.clear installs it on the share
 * icon.
 */
package de.syvino.app.cat.base.ui.widget;

import android.view.View;

final class ShareResetListener implements View.OnClickListener {
    public static final ShareResetListener INSTANCE = new ShareResetListener();

    @Override
    public final void onClick(View view) {
    }
}
