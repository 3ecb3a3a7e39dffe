package de.syvino.app.data.entity.feed;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;
import de.syvino.app.data.entity.user.UserEntity;

import n.b.a.e_2;

/**
 * Feed entry for a follow: follower is typed as a user, followee as any authenticated actor.
 */
public interface FollowerFeedEntryEntity extends IFeedEntryEntity {

    @Override
    EntityId getId();

    UserEntity getFollower();

    AuthenticatedActorEntity getFollowee();

    @Override
    e_2 getCreatedAt();

    @Override
    long getLastUpdated();
}
