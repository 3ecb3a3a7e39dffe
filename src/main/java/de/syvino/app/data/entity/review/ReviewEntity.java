/*
 * Describes a golf club review: its author, club, creation time, text, overall rating,
 * per-category ratings, and tags grouped by club, course and nineteenth hole. The nested holder
 * class only carries the rating and tag-group interfaces. Its single instance is exposed as
 * Companion.
 */
package de.syvino.app.data.entity.review;

import android.net.Uri;

import de.syvino.app.data.entity.Commentable;
import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.Likeable;
import de.syvino.app.data.entity.Shareable;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.data.entity.tag.TagEntity;
import de.syvino.app.data.entity.user.UserEntity;

import org.threeten.bp.Instant;

public interface ReviewEntity extends Commentable, Likeable, Entity, Shareable {

    final class ReviewEntityTypes {
        static final ReviewEntityTypes instance = new ReviewEntityTypes();

        /**
         * The private constructor keeps the static instance as the only one.
         */
        private ReviewEntityTypes() {
        }

        public interface ReviewRating {
            String getLabel();
            /**
             * Ratings are strings here, as is getOverallRating.
             */
            String getRating();
        }

        public interface ReviewTags {
            TagEntity[] getClub();
            TagEntity[] getCourse();
            TagEntity[] getNineteenthHole();
        }
    }

    /**
     * Interface fields are implicitly public static final, so Companion is one constant shared by
     * every implementer.
     */
    ReviewEntityTypes Companion = ReviewEntityTypes.instance;

    UserEntity getAuthor();

    Instant getCreatedAt();

    GolfClubEntity getGolfClub();

    @Override
    EntityId getId();

    @Override
    long getLastUpdated();

    String getOverallRating();

    ReviewEntityTypes.ReviewRating[] getRatings();

    Uri getReviewsUrl();

    ReviewEntityTypes.ReviewTags getTags();

    String getText();

}
