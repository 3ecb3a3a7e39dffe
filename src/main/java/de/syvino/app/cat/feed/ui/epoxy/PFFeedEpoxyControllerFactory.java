/*
 * Keeps the context, ReviewSession and FeedCallbacks given at construction and passes the same
 * three to a new PFFeedEpoxyController on each create() call.
 */
package de.syvino.app.cat.feed.ui.epoxy;

import android.content.Context;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.feed.adapter.callback.FeedCallbacks;

public final class PFFeedEpoxyControllerFactory {
    private final Context context;
    private final ReviewSession viewContext;
    private final FeedCallbacks delegate;

    public PFFeedEpoxyControllerFactory(Context context, ReviewSession viewContext, FeedCallbacks delegate) {
        this.context = context;
        this.viewContext = viewContext;
        this.delegate = delegate;
    }

    /**
     * A new controller is returned on every call, so each one keeps its own entry list and its own
     * listener.
     */
    public final PFFeedEpoxyController create() {
        return new PFFeedEpoxyController(this.context, this.viewContext, this.delegate);
    }
}
