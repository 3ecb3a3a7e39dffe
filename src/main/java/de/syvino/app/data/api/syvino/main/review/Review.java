/*
 * Implements ReviewEntity as a mutable object built from API data: callers create it with an
 * EntityId, then fill fields through setters that return this so calls chain. Most scalar fields
 * start null, and their getters throw IllegalStateException until set. Only golfClub and text may
 * be read as null, while the comment and like lists start as empty lists. like and unlike throw
 * UnsupportedOperationException. Nothing ties the counts to the sizes of the lists; each is set on
 * its own.
 */
package de.syvino.app.data.api.syvino.main.review;

import android.net.Uri;

import de.syvino.app.data.entity.AbstractEntity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.comment.CommentEntity;
import de.syvino.app.data.entity.comment.LikeEntity;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.data.entity.review.ReviewEntity;
import de.syvino.app.data.entity.review.ReviewEntity.ReviewEntityTypes.ReviewRating;
import de.syvino.app.data.entity.review.ReviewEntity.ReviewEntityTypes.ReviewTags;
import de.syvino.app.data.entity.user.UserEntity;

import kotlin.collections.CollectionsKt;

import java.util.List;

import org.threeten.bp.Instant;

public final class Review extends AbstractEntity implements ReviewEntity {
    private UserEntity author;
    /**
     * Starts as an empty list so getComments returns a list, not null, before setComments runs;
     * the wildcard lets a list of any CommentEntity subtype be stored.
     */
    private List<? extends CommentEntity> comments = CollectionsKt.emptyList();
    /**
     * Boxed so that null marks "not set", which stays distinct from a real count of zero.
     */
    private Integer commentsCount;
    private Instant createdAt;
    private GolfClubEntity golfClub;
    private Boolean liked;
    private List<? extends LikeEntity> likes = CollectionsKt.emptyList();
    private Integer likesCount;
    private String overallRating;
    private ReviewRating[] ratings;
    private Uri reviewsUrl;
    private Uri sharingUrl;
    private ReviewTags tags;
    private String text;

    public Review(EntityId id) {
        super(id);
    }

    @Override
    public UserEntity getAuthor() {
        UserEntity userEntity = this.author;
        if (userEntity != null) {
            return userEntity;
        }
        throw new IllegalStateException("not initialized: author");
    }

    public final Review setAuthor(UserEntity author) {
        this.author = author;
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<CommentEntity> getComments() {
        // The unchecked cast only widens the static element type; the stored list itself is
        // returned, so changes made through it reach this review.
        return (List<CommentEntity>) this.comments;
    }

    /**
     * Passing null replaces the empty default, after which getComments returns null.
     */
    public final Review setComments(List<? extends CommentEntity> comments) {
        this.comments = comments;
        return this;
    }

    @Override
    public int getCommentsCount() {
        Integer num = this.commentsCount;
        if (num != null) {
            return num.intValue();
        }
        throw new IllegalStateException("not initialized: commentCount");
    }

    public final Review setCommentsCount(int commentCount) {
        this.commentsCount = Integer.valueOf(commentCount);
        return this;
    }

    @Override
    public Instant getCreatedAt() {
        Instant createdAt = this.createdAt;
        if (createdAt != null) {
            return createdAt;
        }
        throw new IllegalStateException("not initialized: createdAt");
    }

    public final Review setCreatedAt(Instant createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    @Override
    public GolfClubEntity getGolfClub() {
        // Unlike most getters here, returns null when no golf club was set rather than throwing.
        return this.golfClub;
    }

    public final Review setGolfClub(GolfClubEntity golfClub) {
        this.golfClub = golfClub;
        return this;
    }

    @Override
    public Boolean isLiked() {
        Boolean bool = this.liked;
        if (bool != null) {
            // Unboxes and reboxes the stored value; an unset value throws instead of returning
            // null despite the Boolean return type.
            return bool.booleanValue();
        }
        throw new IllegalStateException("not initialized: liked");
    }

    @Override
    public void like() {
        throw new UnsupportedOperationException("not supported by API ReviewEntity implementation");
    }

    /**
     * Stored boxed so that isLiked can tell unset apart from false.
     */
    public final Review setLiked(boolean liked) {
        this.liked = Boolean.valueOf(liked);
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<LikeEntity> getLikes() {
        return (List<LikeEntity>) this.likes;
    }

    public final Review setLikes(List<? extends LikeEntity> likes) {
        this.likes = likes;
        return this;
    }

    @Override
    public int getLikesCount() {
        Integer num = this.likesCount;
        if (num != null) {
            return num.intValue();
        }
        throw new IllegalStateException("not initialized: likesCount");
    }

    public final Review setLikesCount(int likesCount) {
        this.likesCount = Integer.valueOf(likesCount);
        return this;
    }

    @Override
    public String getOverallRating() {
        String str = this.overallRating;
        if (str != null) {
            return str;
        }
        throw new IllegalStateException("not initialized: overallRating");
    }

    public final Review setOverallRating(String overallRating) {
        this.overallRating = overallRating;
        return this;
    }

    @Override
    public ReviewRating[] getRatings() {
        ReviewRating[] reviewRatingArr = this.ratings;
        if (reviewRatingArr != null) {
            // Returns the stored array itself, so callers writing into it change this review's
            // ratings.
            return reviewRatingArr;
        }
        throw new IllegalStateException("not initialized: ratings");
    }

    /**
     * A null argument puts the field back into the unset state, so getRatings throws again.
     */
    public final Review setRatings(ReviewRating[] ratings) {
        this.ratings = ratings;
        return this;
    }

    @Override
    public Uri getReviewsUrl() {
        Uri uri = this.reviewsUrl;
        if (uri != null) {
            return uri;
        }
        throw new IllegalStateException("not initialized: reviewsUrl");
    }

    public final Review setReviewsUrl(Uri reviewsUrl) {
        this.reviewsUrl = reviewsUrl;
        return this;
    }

    @Override
    public Uri getSharingUrl() {
        Uri uri = this.sharingUrl;
        if (uri != null) {
            return uri;
        }
        throw new IllegalStateException("not initialized: sharingUrl");
    }

    public final Review setSharingUrl(Uri sharingUrl) {
        this.sharingUrl = sharingUrl;
        return this;
    }

    @Override
    public ReviewTags getTags() {
        ReviewTags reviewTags = this.tags;
        if (reviewTags != null) {
            return reviewTags;
        }
        throw new IllegalStateException("not initialized: tags");
    }

    public final Review setTags(ReviewTags tags) {
        this.tags = tags;
        return this;
    }

    @Override
    public String getText() {
        // May return null; no not-initialized check is made for the text.
        return this.text;
    }

    public final Review setText(String text) {
        this.text = text;
        return this;
    }

    @Override
    public void unlike() {
        // Fails the same way as like(), so this review's like state cannot be changed through it.
        throw new UnsupportedOperationException("not supported by API ReviewEntity implementation");
    }
}
