/*
 * Base for actor records that keep profile fields, lists of followers, media and posts, and their
 * counts, all filled through chained setters returning this. Cover photo and sharing URL throw
 * IllegalStateException until set, while private id and followed state may stay null. Following,
 * unfollowing, the me check, actor type, initials and profile image are not backed by this API
 * implementation; each throws UnsupportedOperationException.
 */
package de.syvino.app.data.api.syvino.main.actor;

import android.net.Uri;

import de.syvino.app.data.entity.AbstractEntity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;
import de.syvino.app.data.entity.media.ImageEntity;
import de.syvino.app.data.entity.media.MediaEntity;
import de.syvino.app.data.entity.post.PostEntity;
import de.syvino.app.data.entity.user.UserEntity;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class AuthenticatedActor extends AbstractEntity implements AuthenticatedActorEntity {

    private ImageEntity coverPhoto;
    /**
     * Boxed Boolean that isFollowed returns as is, so callers get null when setFollowed was never
     * called or was given null.
     */
    private Boolean followed;
    /**
     * Wildcard lists let the setters accept lists of any subtype. The getters cast them to the
     * plain element type without copying, and generic erasure means no element is checked at
     * runtime.
     */
    private List<? extends UserEntity> followers;
    private int followersCount;
    private List<? extends MediaEntity> media;
    private int mediaCount;
    private List<? extends PostEntity> posts;
    private int postsCount;
    private String privateId;
    private int reviewsCount;
    private Uri sharingUrl;

    public AuthenticatedActor(EntityId id) {
        super(id);
        // -1 marks a count that has not been set, so it can be told apart from a real count of
        // zero. The lists start empty rather than null, so their getters return null only if a
        // setter was passed null.
        this.mediaCount = -1;
        this.media = CollectionsKt.emptyList();
        this.postsCount = -1;
        this.posts = CollectionsKt.emptyList();
        this.followersCount = -1;
        this.followers = CollectionsKt.emptyList();
        this.reviewsCount = -1;
    }

    /**
     * Delegates to followNotSupported, which always throws, so follow never completes normally;
     * unfollow works the same way through unfollowNotSupported.
     */
    public void follow() {
        followNotSupported();
    }

    public ImageEntity getCoverPhoto() {
        ImageEntity imageEntity = this.coverPhoto;
        if (imageEntity != null) {
            return imageEntity;
        }
        throw new IllegalStateException("not initialized: " + "coverPhoto");
    }

    public List<UserEntity> getFollowers() {
        return (List<UserEntity>) this.followers;
    }

    public int getFollowersCount() {
        return this.followersCount;
    }

    public List<MediaEntity> getMedia() {
        return (List<MediaEntity>) this.media;
    }

    public int getMediaCount() {
        return this.mediaCount;
    }

    public List<PostEntity> getPosts() {
        return (List<PostEntity>) this.posts;
    }

    public int getPostsCount() {
        return this.postsCount;
    }

    public String getPrivateId() {
        return this.privateId;
    }

    public int getReviewsCount() {
        return this.reviewsCount;
    }

    public Uri getSharingUrl() {
        Uri uri = this.sharingUrl;
        if (uri != null) {
            return uri;
        }
        throw new IllegalStateException("not initialized: " + "sharingUrl");
    }

    /**
     * Returns false for this class and for any subclass that does not override it.
     */
    public boolean isAnonymous() {
        return false;
    }

    public Boolean isFollowed() {
        return this.followed;
    }

    /**
     * isMeNotSupported always throws before returning, so the Void-to-Boolean cast is never
     * reached and isMe always ends in UnsupportedOperationException.
     */
    public boolean isMe() {
        return (Boolean) (Object) isMeNotSupported();
    }

    public final AuthenticatedActor setCoverPhoto(ImageEntity imageEntity) {
        this.coverPhoto = imageEntity;
        return this;
    }

    public final AuthenticatedActor setFollowed(Boolean bool) {
        this.followed = bool;
        return this;
    }

    public final AuthenticatedActor setFollowers(List<? extends UserEntity> list) {
        this.followers = list;
        return this;
    }

    public final AuthenticatedActor setFollowersCount(int followersCount) {
        this.followersCount = followersCount;
        return this;
    }

    public final AuthenticatedActor setMedia(List<? extends MediaEntity> list) {
        this.media = list;
        return this;
    }

    public final AuthenticatedActor setMediaCount(int mediaCount) {
        this.mediaCount = mediaCount;
        return this;
    }

    public final AuthenticatedActor setPosts(List<? extends PostEntity> list) {
        this.posts = list;
        return this;
    }

    public final AuthenticatedActor setPostsCount(int postsCount) {
        this.postsCount = postsCount;
        return this;
    }

    public final AuthenticatedActor setPrivateId(String str) {
        this.privateId = str;
        return this;
    }

    public final AuthenticatedActor setReviewsCount(int reviewsCount) {
        this.reviewsCount = reviewsCount;
        return this;
    }

    public final AuthenticatedActor setSharingUrl(Uri uri) {
        this.sharingUrl = uri;
        return this;
    }

    public void unfollow() {
        unfollowNotSupported();
    }

    /**
     * The Void return type is never produced, since the method always throws.
     */
    public Void followNotSupported() {
        throw new UnsupportedOperationException("not supported by API AuthenticatedActorEntity implementation");
    }

    public AuthenticatedActorEntity.ActorType getActorType() {
        throw new UnsupportedOperationException("not supported by API AuthenticatedActorEntity implementation");
    }

    public String getInitials() {
        throw new UnsupportedOperationException("not supported by API AuthenticatedActorEntity implementation");
    }

    public ImageEntity getProfileImage() {
        throw new UnsupportedOperationException("not supported by API AuthenticatedActorEntity implementation");
    }

    public Void isMeNotSupported() {
        throw new UnsupportedOperationException("not supported by API AuthenticatedActorEntity implementation");
    }

    public Void unfollowNotSupported() {
        throw new UnsupportedOperationException("not supported by API AuthenticatedActorEntity implementation");
    }
}
