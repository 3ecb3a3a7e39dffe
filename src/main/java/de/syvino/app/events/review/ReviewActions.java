package de.syvino.app.events.review;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.review.ReviewEntity;
import de.syvino.app.common.Cancellable;

/**
 * Unlike PostActions, liking, unliking and commenting here take the acting author's id explicitly.
 * Liking and unliking are separate calls, each returning its own Cancellable. isLiked and
 * isFollowing answer directly.
 */
public interface ReviewActions {


    /**
     * Checks if the review with the given id has been liked.
     * @param reviewId the id of the review
     */
    boolean isLiked(EntityId reviewId);

    /**
     * Checks if the author with the given id is currently followed.
     * @param authorId of the author that possibly is followed
     */

    boolean isFollowing(EntityId authorId);

    /**
     * like the review with the given id
     * @param reviewId the id of the review to like
     * @param authorId of the author that likes the review
     */
    Cancellable likeReview(EntityId reviewId, EntityId authorId);

    /**
     * Update the given review
     */
    Cancellable updateReview(ReviewEntity review);

    /**
     * unlike the review with the given id
     * @param reviewId the id of the review to unlike
     * @param authorId of the author that unlikes the review
     */
    Cancellable unlikeReview(EntityId reviewId, EntityId authorId);

    /**
     * publish the given review
     */
    Cancellable publishReview(ReviewEntity review);

    /**
     * Adds a comment to the review with id [reviewId].
     */
    Cancellable addReviewComment(EntityId reviewId, EntityId authorId, String text);






}
