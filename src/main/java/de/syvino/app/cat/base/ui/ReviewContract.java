/*
 * Declares what a review screen offers: a stream of typed feed items, the review session, the
 * toolbar's entity actions, and navigation to a golf club or a user by entity id.
 */
package de.syvino.app.cat.base.ui;

import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.data.entity.EntityId;

public interface ReviewContract {

    public static enum FeedType {
        FEED
    }

    public static interface FeedItem {

        public abstract ReviewContract.FeedType getType();

        public abstract Object getValue();

    }

    rx.Observable<ReviewContract.FeedItem> getFeedStream();

    ReviewSession getSession();

    EntityActions getToolbarState();

    public abstract void openGolfClub(EntityId entityId);

    public abstract void openUser(EntityId entityId);

}
