/*
 * Declares the proxy view of a follow event in the feed, restating getId, getLastUpdated and
 * getCreatedAt and adding merge from another FollowerFeedEntryEntity.
 */
package de.syvino.app.data.entity.proxy.feed;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.feed.FollowerFeedEntryEntity;

import org.threeten.bp.Instant;

public interface FollowerFeedEntryEntityProxy extends FollowerFeedEntryEntity {

    @Override
    public abstract EntityId getId();

    public abstract void merge(FollowerFeedEntryEntity entity);

    @Override
    public abstract long getLastUpdated();

    @Override
    public abstract Instant getCreatedAt();
}
