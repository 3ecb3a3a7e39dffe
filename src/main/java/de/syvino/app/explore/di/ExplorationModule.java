/*
 * Supplies the exploration screen's controller and feed callbacks. It keeps the Context passed at
 * construction, but provideController hands each new controller the application context rather
 * than that stored context. provideCallbacks wraps the entity actions and the interaction listener
 * in a new FeedCallbacksDelegate on every call.
 */
package de.syvino.app.explore.di;

import android.content.Context;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.cat.base.ui.widget.interaction.InteractionListener;
import de.syvino.app.explore.ui.epoxy.ExplorationEpoxyController;
import de.syvino.app.feed.adapter.callback.FeedCallbacks;
import de.syvino.app.feed.adapter.callback.FeedCallbacksDelegate;

public final class ExplorationModule {

    private final Context context;

    public ExplorationModule(Context c) {
        this.context = c;
    }

    public final ExplorationEpoxyController provideController(ReviewSession view, FeedCallbacks callbacks) {
        return new ExplorationEpoxyController(this.context.getApplicationContext(), view, callbacks);
    }

    public final FeedCallbacks provideCallbacks(EntityActions widget, InteractionListener state) {
        return new FeedCallbacksDelegate(widget, state);
    }
}
