/*
 * Feed entry that wraps one PostEntity and has its own id, creation Instant and last-update time.
 */
package de.syvino.app.data.entity.feed;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.post.PostEntity;

import org.threeten.bp.Instant;

public interface PostFeedEntryEntity extends IFeedEntryEntity {
    @Override
    EntityId getId();

    @Override
    Instant getCreatedAt();

    @Override
    long getLastUpdated();

    PostEntity getPost();
}
