/*
 * A shared click listener that ignores clicks; ActionBarItemView.clear installs it on the comment
 * icon.
 */
package de.syvino.app.cat.base.ui.widget;

import android.view.View;

final class CommentResetListener implements View.OnClickListener {
    public static final CommentResetListener INSTANCE = new CommentResetListener();

    @Override
    public final void onClick(View view) {
    }
}
