/*
 * Bundles what a feed adapter needs on top of ReviewContract: the current user, feed callbacks, a
 * FeedSource and an Epoxy controller factory.
 */
package de.syvino.app.feed.adapter;

import de.syvino.app.cat.base.ui.ReviewContract;
import de.syvino.app.cat.feed.ui.epoxy.FeedEpoxyControllerFactory;
import de.syvino.app.common.session.CurrentUser;
import de.syvino.app.feed.adapter.callback.FeedCallbacks;
import de.syvino.app.feed.type.FeedSource;

public interface FeedAdapterDependencies extends ReviewContract {

    CurrentUser getSettings();

    FeedCallbacks getCallbacks();

    FeedSource getViewState();

    FeedEpoxyControllerFactory getEpoxyController2();
}
