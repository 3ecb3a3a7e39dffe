/*
 * Holds a feed entry recording that a user follows an actor, with follower and followee set
 * through chained setters on top of the inherited creation time. Each getter throws
 * IllegalStateException naming its field until that field holds a non-null value.
 */
package de.syvino.app.data.api.syvino.main.feed;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;
import de.syvino.app.data.entity.feed.FollowerFeedEntryEntity;
import de.syvino.app.data.entity.user.UserEntity;

public final class FollowerFeedEntry extends AbstractFeedEntry implements FollowerFeedEntryEntity {

    /**
     * The followee may be any authenticated actor, while the follower is narrowed to a UserEntity.
     */
    private AuthenticatedActorEntity followee;
    private UserEntity follower;

    public FollowerFeedEntry(EntityId id) {
        super(id);
    }

    public AuthenticatedActorEntity getFollowee() {
        AuthenticatedActorEntity authenticatedActorEntity = this.followee;
        if (authenticatedActorEntity != null) {
            return authenticatedActorEntity;
        }
        throw new IllegalStateException("not initialized: " + "followee");
    }

    public UserEntity getFollower() {
        UserEntity userEntity = this.follower;
        if (userEntity != null) {
            return userEntity;
        }
        throw new IllegalStateException("not initialized: " + "follower");
    }

    public final FollowerFeedEntry setFollowee(AuthenticatedActorEntity authenticatedActorEntity) {
        this.followee = authenticatedActorEntity;
        return this;
    }

    /**
     * Passing null returns the field to its unset state, so getFollower throws again.
     */
    public final FollowerFeedEntry setFollower(UserEntity userEntity) {
        this.follower = userEntity;
        return this;
    }
}
