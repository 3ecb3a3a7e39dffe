/*
 * A shared click listener that ignores clicks; ActionBarItemView.clear installs it on the follow
 * button.
 */
package de.syvino.app.cat.base.ui.widget;

import android.view.View;

final class FollowResetListener implements View.OnClickListener {
    public static final FollowResetListener INSTANCE = new FollowResetListener();

    @Override
    public final void onClick(View view) {
    }
}
