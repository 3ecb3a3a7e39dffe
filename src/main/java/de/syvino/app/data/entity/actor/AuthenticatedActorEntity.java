/*
 * Extends ActorEntity into a profile that can be shared and followed, with ActorType telling a
 * user from a golf club; GolfClubEntity builds on it. Posts, media and followers each have a list
 * getter and a separate count getter, so a count can be read without calling the list getter.
 * Display name, initials, profile image and cover photo supply what a view of the actor shows.
 */
package de.syvino.app.data.entity.actor;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.Followable;
import de.syvino.app.data.entity.Shareable;
import de.syvino.app.data.entity.media.ImageEntity;
import de.syvino.app.data.entity.media.MediaEntity;
import de.syvino.app.data.entity.post.PostEntity;
import de.syvino.app.data.entity.user.UserEntity;

import java.util.List;

public interface AuthenticatedActorEntity extends ActorEntity, Shareable, Followable {

    enum ActorType {USER, GOLFCLUB}

    @Override
    EntityId getId();

    @Override
    long getLastUpdated();

    ActorType getActorType();

    ImageEntity getCoverPhoto();

    List<PostEntity> getPosts();

    int getPostsCount();

    List<MediaEntity> getMedia();

    int getMediaCount();

    List<UserEntity> getFollowers();

    int getFollowersCount();

    String getInitials();

    /**
     * @return das Avatar-Bild des Actors
     */
    ImageEntity getProfileImage();

    String getDisplayName();

    int getReviewsCount();

    boolean isBlockable();
}
