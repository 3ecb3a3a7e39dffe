package de.syvino.app.data.entity.feed;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.post.PostEntity;

import n.b.a.e_2;

/**
 * Feed entry that carries exactly one post.
 */
public interface PostFeedEntryEntity extends IFeedEntryEntity {
    @Override
    EntityId getId();

    @Override
    e_2 getCreatedAt();

    @Override
    long getLastUpdated();

    PostEntity getPost();
}
