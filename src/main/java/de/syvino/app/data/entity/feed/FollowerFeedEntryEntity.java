/*
 * Feed entry recording a follow: the follower is always a UserEntity, while the followee may be
 * any authenticated actor, a golf club included.
 */
package de.syvino.app.data.entity.feed;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;
import de.syvino.app.data.entity.user.UserEntity;

import org.threeten.bp.Instant;

public interface FollowerFeedEntryEntity extends IFeedEntryEntity {

    @Override
    EntityId getId();

    UserEntity getFollower();

    AuthenticatedActorEntity getFollowee();

    @Override
    Instant getCreatedAt();

    @Override
    long getLastUpdated();
}
