/*
 * Records that one user followed a user or a golf club, keeping only the two ids and the creation
 * time. getFollower resolves through the user repository, and getFollowee picks the user or golf
 * club repository from the stored id's entity type. merge checks that the incoming follower is a
 * user and the followee a user or golf club before it replaces the ids; the constructor copies the
 * ids without these checks.
 */
package de.syvino.app.data.entity.proxy.feed;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.EntityType;
import de.syvino.app.data.entity.EntityTypeChecksKt;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;
import de.syvino.app.data.entity.feed.FollowerFeedEntryEntity;
import de.syvino.app.data.entity.golfclub.GolfClubEntityList;
import de.syvino.app.data.entity.proxy.AbstractEntityProxy;
import de.syvino.app.data.entity.user.UserEntity;
import de.syvino.app.data.entity.user.UserEntityType;

import org.threeten.bp.Instant;

public final class FollowerFeedEntryEntityProxyImpl extends AbstractEntityProxy<FollowerFeedEntryEntity> implements FollowerFeedEntryEntityProxy {

    private Instant createdAt;
    private EntityId follower;
    /**
     * Its entity type decides which repository getFollowee queries.
     */
    private EntityId followee;
    private final UserEntityType userEntityRepository;
    private final GolfClubEntityList golfClubEntityRepository;

    @Override
    public Instant getCreatedAt() {
        return this.createdAt;
    }

    // The followee may be a user or a golf club; pick the repository by the id's entity type.
    @Override
    public AuthenticatedActorEntity getFollowee() {
        EntityType entityType = this.followee.getEntityType();
        AuthenticatedActorEntity followeeEntity;
        switch (entityType) {
            case USER:
                followeeEntity = this.userEntityRepository.getOrThrow(this.followee, false);
                break;
            case GOLFCLUB:
                followeeEntity = this.golfClubEntityRepository.getOrThrow(this.followee, false);
                break;
            default:
                // Reached for any type other than USER or GOLFCLUB, for example an id stored by
                // the constructor, which runs no type check.
                throw new IllegalStateException("illegal Entity type: " + this.followee.getEntityType());
        }
        return followeeEntity;
    }

    @Override
    public UserEntity getFollower() {
        return this.userEntityRepository.getOrThrow(this.follower, false);
    }

    @Override
    public void merge(FollowerFeedEntryEntity other) {
        // The base merge runs before the checks, so its effect stays in place even if a check
        // below throws.
        super.merge(other);
        UserEntity otherFollower = other.getFollower();
        EntityType userType = EntityType.USER;
        EntityTypeChecksKt.checkEntityType(otherFollower, userType);
        AuthenticatedActorEntity otherFollowee = other.getFollowee();
        EntityType[] followeeTypes = new EntityType[]{EntityType.USER, EntityType.GOLFCLUB};
        EntityTypeChecksKt.checkEntityType(otherFollowee, followeeTypes);
        // These assignments come after both checks; if either check throws, follower, followee and
        // createdAt keep their previous values.
        this.follower = other.getFollower().getId();
        this.followee = other.getFollowee().getId();
        this.createdAt = other.getCreatedAt();
    }

    public FollowerFeedEntryEntityProxyImpl(FollowerFeedEntryEntity origin, UserEntityType userEntityRepository, GolfClubEntityList golfClubEntityRepository) {
        super(origin);
        this.userEntityRepository = userEntityRepository;
        this.golfClubEntityRepository = golfClubEntityRepository;
        this.createdAt = origin.getCreatedAt();
        this.follower = origin.getFollower().getId();
        this.followee = origin.getFollowee().getId();
    }
}
