package de.syvino.app.cat.base.ui.widget;

import android.content.Context;
import android.widget.TextView;

/**
 * TextView whose scrollTo does nothing. It is built from the second context.
 */
public final class CommentTextView extends TextView {
    CommentTextView(Context outerContext, Context context) {
        super(context);
    }

    // Scrolling is disabled so the ellipsized text stays in place.
    @Override
    public void scrollTo(int x, int y) {
    }
}
