/*
 * Supplies page-level objects. It wraps entity actions and an interaction listener into feed
 * callbacks. It then combines those callbacks with the review session and the application context
 * to build the page's Epoxy controller.
 */
package de.syvino.app.ui.page.di;

import android.content.Context;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.cat.base.ui.widget.interaction.InteractionListener;
import de.syvino.app.feed.adapter.callback.FeedCallbacks;
import de.syvino.app.feed.adapter.callback.FeedCallbacksDelegate;
import de.syvino.app.ui.base.ActivityModule;
import de.syvino.app.ui.page.PageActivity;
import de.syvino.app.ui.page.epoxy.PageEpoxyController;

public final class PageModule extends ActivityModule<PageActivity> {

    /**
     * Held so that providePageController can read the application context.
     */
    private final PageActivity pageActivity;

    public PageModule(PageActivity pageActivity) {
        super(pageActivity);
        this.pageActivity = pageActivity;
    }

    public final FeedCallbacks provideAdapter(EntityActions widgetBinder, InteractionListener presenter) {
        return new FeedCallbacksDelegate(widgetBinder, presenter);
    }

    public final PageEpoxyController providePageController(ReviewSession viewState, FeedCallbacks adapter) {
        // The application context is passed, not the activity, so this argument does not tie the
        // controller to the activity.
        Context context = pageActivity.getApplicationContext();
        return new PageEpoxyController(context, viewState, adapter);
    }

}
