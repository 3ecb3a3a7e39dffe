/*
 * Read-only view of an authenticated, blockable user profile. It exposes the user's name, avatar,
 * handicap, hometown and motto, their home club, and the clubs and users they follow or have
 * played.
 */
package de.syvino.app.data.entity.user;

import de.syvino.app.data.entity.Blockable;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.data.entity.media.ImageEntity;

import java.util.List;

public interface UserEntity extends AuthenticatedActorEntity, Blockable {

    ImageEntity getAvatar();

    String getFirstname();

    List<GolfClubEntity> getFolloweeGolfClubs();

    /**
     * Each list has a separate count getter, and nothing here ties a count to its list's size.
     */
    int getFolloweeGolfClubsCount();

    List<UserEntity> getFolloweeUsers();

    int getFolloweeUsersCount();

    int getFolloweesCount();

    List<GolfClubEntity> getGolfClubsPlayed();

    int getGolfClubsPlayedCount();

    /**
     * The handicap is a string, not a number.
     */
    String getHandicap();

    String getHometown();

    @Override
    EntityId getId();

    @Override
    long getLastUpdated();

    String getLastname();

    String getMotto();

    GolfClubEntity getMyGolfClub();

}
