/*
 * Bundles what the personalized feed needs on top of ItemProvider: the current user, feed
 * callbacks, a FeedStore and a controller factory.
 */
package de.syvino.app.feed.personalized;

import de.syvino.app.cat.base.ui.widget.ItemProvider;
import de.syvino.app.cat.feed.ui.epoxy.PFFeedEpoxyControllerFactory;
import de.syvino.app.common.session.CurrentUser;
import de.syvino.app.feed.adapter.callback.FeedCallbacks;

public interface FeedDependencies extends ItemProvider {

    CurrentUser getSession2();

    FeedCallbacks getCallbacks();

    FeedStore getStore();

    PFFeedEpoxyControllerFactory getEpoxyController();
}
