/*
 * Holds one post as plain mutable data, filled through chained setters that each return the same
 * instance. The getters for author, commentsCount, createdAt, likesCount, sharingUrl and liked
 * throw IllegalStateException while their field is unset, so whoever fills a Post must call those
 * setters before any of them is read. Activity, golf club and text may stay null, and the three
 * lists start empty. The actions delete, like and unlike always throw
 * UnsupportedOperationException.
 */
package de.syvino.app.data.api.syvino.main.post;

import android.net.Uri;

import de.syvino.app.data.entity.AbstractEntity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.activity.ActivityEntity;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;
import de.syvino.app.data.entity.comment.CommentEntity;
import de.syvino.app.data.entity.comment.LikeEntity;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.data.entity.media.MediaEntity;
import de.syvino.app.data.entity.post.PostEntity;

import kotlin.collections.CollectionsKt;

import java.util.List;

import org.threeten.bp.Instant;

public final class Post extends AbstractEntity implements PostEntity {

    /**
     * The id is handed straight to AbstractEntity; every other field starts unset or, for the
     * lists, empty.
     */
    public Post(EntityId id) {
       super(id);
    }

    /**
     * Activity, golfClub and text have no initialization check, so their getters can return null.
     */
    private ActivityEntity activity;
    private AuthenticatedActorEntity author;
    /**
     * The lists start as CollectionsKt.emptyList() rather than staying unset, and their getters make no
     * initialization check.
     */
    private List<? extends CommentEntity> comments = CollectionsKt.emptyList();
    /**
     * The counts and liked are boxed so that null can mean "never set", which differs from 0 or
     * false and makes the getter throw.
     */
    private Integer commentsCount;
    private Instant createdAt;
    private GolfClubEntity golfClub;
    private Boolean liked;
    private Integer likesCount;
    private List<? extends LikeEntity> likes = CollectionsKt.emptyList();
    private List<? extends MediaEntity> media = CollectionsKt.emptyList();
    private Uri sharingUrl;
    private String text;

    @Override
    public ActivityEntity getActivity() {
        return activity;
    }

    @Override
    public AuthenticatedActorEntity getAuthor() {
        // Reading the field into a local once lets the null check and the return use the same
        // value.
        AuthenticatedActorEntity author = this.author;
        if (author == null) {
            throw new IllegalStateException("not initialized: author");
        }
        return author;
    }

    @Override
    public List<CommentEntity> getComments() {
        // The unchecked cast only narrows the wildcard type; the returned list is the same
        // reference passed to setComments, or the initial empty list.
        return (List<CommentEntity>) comments;
    }

    @Override
    public int getCommentsCount() {
        Integer commentsCount = this.commentsCount;
        if (commentsCount == null) {
            throw new IllegalStateException("not initialized: commentCount");
        }
        // Auto-unboxing is safe here because the check above has ruled out null.
        return commentsCount;
    }

    @Override
    public Instant getCreatedAt() {
        Instant createdAt = this.createdAt;
        if (createdAt == null) {
            throw new IllegalStateException("not initialized: createdAt");
        }
        return createdAt;
    }

    @Override
    public GolfClubEntity getGolfClub() {
        return golfClub;
    }

    @Override
    public List<LikeEntity> getLikes() {
        return (List<LikeEntity>) likes;
    }

    @Override
    public int getLikesCount() {
        Integer likesCount = this.likesCount;
        if (likesCount == null) {
            throw new IllegalStateException("not initialized: likesCount");
        }
        return likesCount;
    }

    @Override
    public List<MediaEntity> getMedia() {
        return (List<MediaEntity>) media;
    }

    @Override
    public Uri getSharingUrl() {
        Uri sharingUrl = this.sharingUrl;
        if (sharingUrl == null) {
            throw new IllegalStateException("not initialized: sharingUrl");
        }
        return sharingUrl;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public Boolean isLiked() {
        // The return type is boxed, but after the check it is never null.
        Boolean liked = this.liked;
        if (liked == null) {
            throw new IllegalStateException("not initialized: liked");
        }
        return liked;
    }

    public final Post setActivity(final ActivityEntity activity) {
        this.activity = activity;
        return this;
    }

    public final Post setAuthor(final AuthenticatedActorEntity author) {
        this.author = author;
        return this;
    }

    /**
     * The reference is stored as given, with no copy and no null check.
     */
    public final Post setComments(final List<? extends CommentEntity> comments) {
        this.comments = comments;
        return this;
    }

    /**
     * Boxing the int marks the count as set, so after setCommentsCount(0) the getter returns 0
     * instead of throwing.
     */
    public final Post setCommentsCount(final int commentCount) {
        this.commentsCount = commentCount;
        return this;
    }

    public final Post setCreatedAt(final Instant createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public final Post setGolfClub(final GolfClubEntity golfClub) {
        this.golfClub = golfClub;
        return this;
    }

    /**
     * Once called with either true or false, isLiked stops throwing.
     */
    public final Post setLiked(final boolean liked) {
        this.liked = liked;
        return this;
    }

    public final Post setLikes(final List<? extends LikeEntity> likes) {
        this.likes = likes;
        return this;
    }

    public final Post setLikesCount(final int likesCount) {
        this.likesCount = likesCount;
        return this;
    }

    public final Post setMedia(final List<? extends MediaEntity> media) {
        this.media = media;
        return this;
    }

    public final Post setSharingUrl(final Uri sharingUrl) {
        this.sharingUrl = sharingUrl;
        return this;
    }

    public final Post setText(final String text) {
        this.text = text;
        return this;
    }

    /**
     * This object only carries data, so delete and the two actions below always throw.
     */
    @Override
    public void delete() {
        throw new UnsupportedOperationException("not supported by API PostEntity implementation");
    }

    @Override
    public void like() {
        throw new UnsupportedOperationException("not supported by API PostEntity implementation");
    }

    @Override
    public void unlike() {
        throw new UnsupportedOperationException("not supported by API PostEntity implementation");
    }
}
