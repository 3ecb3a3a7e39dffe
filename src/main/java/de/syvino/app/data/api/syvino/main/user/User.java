/*
 * Implements UserEntity on top of AuthenticatedActor, holding a user profile read from the API. It
 * is created with an EntityId and filled through setters that return this, so calls chain. Getters
 * for avatar, displayName, firstname and the four counts throw IllegalStateException until set,
 * while blocked, handicap, hometown, lastname and motto may be read as null. The list fields start
 * empty, and myGolfClub starts as the value from GolfClubEntity.Companion.empty(). block, unblock
 * and isBlockable throw UnsupportedOperationException.
 */
package de.syvino.app.data.api.syvino.main.user;

import de.syvino.app.data.api.syvino.main.actor.AuthenticatedActor;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.data.entity.media.ImageEntity;
import de.syvino.app.data.entity.user.UserEntity;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class User extends AuthenticatedActor implements UserEntity {
    private ImageEntity avatar;
    /**
     * Boxed and read without a check, so isBlocked can return null when no value was set.
     */
    private Boolean blocked;
    private String displayName;
    private String firstname;
    private List<? extends GolfClubEntity> followeeGolfClubs = CollectionsKt.emptyList();
    /**
     * Each count is a boxed Integer so null means unset; counts are set apart from their lists,
     * and nothing here keeps them equal to the list sizes.
     */
    private Integer followeeGolfClubsCount;
    private List<? extends UserEntity> followeeUsers = CollectionsKt.emptyList();
    private Integer followeeUsersCount;
    /**
     * Set on its own; nothing here derives it from followeeGolfClubsCount and followeeUsersCount.
     */
    private Integer followeesCount;
    private List<? extends GolfClubEntity> golfClubsPlayed = CollectionsKt.emptyList();
    private Integer golfClubsPlayedCount;
    private String handicap;
    private String hometown;
    private String lastname;
    private String motto;
    /**
     * Starts as the empty placeholder so getMyGolfClub has a value before setMyGolfClub runs;
     * passing null to the setter removes it.
     */
    private GolfClubEntity myGolfClub = GolfClubEntity.Companion.empty();

    public User(EntityId id) {
        // Only the id goes to AuthenticatedActor; every other field starts unset or at its
        // default.
        super(id);
    }

    @Override
    public ImageEntity getAvatar() {
        ImageEntity imageEntity = this.avatar;
        if (imageEntity != null) {
            return imageEntity;
        }
        throw new IllegalStateException("not initialized: avatar");
    }

    public final User setAvatar(ImageEntity avatar) {
        this.avatar = avatar;
        return this;
    }

    @Override
    public Boolean isBlocked() {
        return this.blocked;
    }

    public final User setBlocked(Boolean blocked) {
        this.blocked = blocked;
        return this;
    }

    @Override
    public void block() {
        // Always throws, as does unblock; here the block state only changes through setBlocked.
        throw new UnsupportedOperationException("not supported by API UserEntity implementation");
    }

    @Override
    public void unblock() {
        throw new UnsupportedOperationException("not supported by API UserEntity implementation");
    }

    @Override
    public String getDisplayName() {
        String str = this.displayName;
        if (str != null) {
            return str;
        }
        throw new IllegalStateException("not initialized: displayName");
    }

    public final User setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    @Override
    public String getFirstname() {
        String str = this.firstname;
        if (str != null) {
            return str;
        }
        throw new IllegalStateException("not initialized: firstname");
    }

    public final User setFirstname(String firstname) {
        this.firstname = firstname;
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<GolfClubEntity> getFolloweeGolfClubs() {
        // The unchecked cast widens the static element type only; the stored list object is
        // returned, so edits through it reach this user.
        return (List<GolfClubEntity>) this.followeeGolfClubs;
    }

    public final User setFolloweeGolfClubs(List<? extends GolfClubEntity> followeeGolfClubs) {
        this.followeeGolfClubs = followeeGolfClubs;
        return this;
    }

    @Override
    public int getFolloweeGolfClubsCount() {
        Integer num = this.followeeGolfClubsCount;
        if (num != null) {
            return num.intValue();
        }
        throw new IllegalStateException("not initialized: followeeGolfClubsCount");
    }

    public final User setFolloweeGolfClubsCount(int followeeGolfClubsCount) {
        // Boxing through Integer.valueOf lets a stored zero differ from the unset null.
        this.followeeGolfClubsCount = Integer.valueOf(followeeGolfClubsCount);
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<UserEntity> getFolloweeUsers() {
        return (List<UserEntity>) this.followeeUsers;
    }

    public final User setFolloweeUsers(List<? extends UserEntity> followeeUsers) {
        this.followeeUsers = followeeUsers;
        return this;
    }

    @Override
    public int getFolloweeUsersCount() {
        Integer num = this.followeeUsersCount;
        if (num != null) {
            return num.intValue();
        }
        throw new IllegalStateException("not initialized: followeeUsersCount");
    }

    public final User setFolloweeUsersCount(int followeeUsersCount) {
        this.followeeUsersCount = Integer.valueOf(followeeUsersCount);
        return this;
    }

    @Override
    public int getFolloweesCount() {
        Integer num = this.followeesCount;
        if (num != null) {
            return num.intValue();
        }
        throw new IllegalStateException("not initialized: followeesCount");
    }

    public final User setFolloweesCount(int followeesCount) {
        this.followeesCount = Integer.valueOf(followeesCount);
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<GolfClubEntity> getGolfClubsPlayed() {
        return (List<GolfClubEntity>) this.golfClubsPlayed;
    }

    /**
     * The parameter is stored into golfClubsPlayed; null replaces the empty default, and
     * getGolfClubsPlayed then returns null.
     */
    public final User setGolfClubsPlayed(List<? extends GolfClubEntity> golfCubsPlayed) {
        this.golfClubsPlayed = golfCubsPlayed;
        return this;
    }

    @Override
    public int getGolfClubsPlayedCount() {
        Integer num = this.golfClubsPlayedCount;
        if (num != null) {
            return num.intValue();
        }
        throw new IllegalStateException("not initialized: golfClubsPlayedCount");
    }

    public final User setGolfClubsPlayedCount(int golfClubsPlayedCount) {
        this.golfClubsPlayedCount = Integer.valueOf(golfClubsPlayedCount);
        return this;
    }

    @Override
    public String getHandicap() {
        // The handicap is kept as a string and returned as stored, possibly null.
        return this.handicap;
    }

    public final User setHandicap(String handicap) {
        this.handicap = handicap;
        return this;
    }

    @Override
    public String getHometown() {
        return this.hometown;
    }

    public final User setHometown(String hometown) {
        this.hometown = hometown;
        return this;
    }

    @Override
    public boolean isBlockable() {
        // Throws instead of answering, so whether a User from this class can be blocked cannot be
        // asked of it.
        throw new UnsupportedOperationException("not supported by API UserEntity implementation");
    }

    @Override
    public String getLastname() {
        return this.lastname;
    }

    public final User setLastname(String lastname) {
        this.lastname = lastname;
        return this;
    }

    @Override
    public String getMotto() {
        return this.motto;
    }

    public final User setMotto(String motto) {
        this.motto = motto;
        return this;
    }

    @Override
    public GolfClubEntity getMyGolfClub() {
        // Returns the placeholder from GolfClubEntity.Companion.empty() when no club was set, not
        // null.
        return this.myGolfClub;
    }

    public final User setMyGolfClub(GolfClubEntity myGolfClub) {
        this.myGolfClub = myGolfClub;
        return this;
    }
}
