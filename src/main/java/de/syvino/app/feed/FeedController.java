/*
 * Contract for loading page details and paged feeds, checking whether a feed is loading, and
 * setting a user's follow state on a page.
 */
package de.syvino.app.feed;

import de.syvino.app.data.entity.EntityId;

public interface FeedController {

    void requestPageDetails(EntityId pageId);

    void requestFeed(EntityId pageId, String eventType);

    void loadNextPage();

    boolean isLoading();

    void setFollowing(EntityId pageId, EntityId userId, boolean isFollowing);

}
