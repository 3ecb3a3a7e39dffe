package de.syvino.app.events.review;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.review.ReviewEntity;
import de.syvino.app.common.Cancellable;

/**
 * Liking and unliking are separate calls, each returning its own Cancellable. isLikeInProgress and
 * isUnlikeInProgress answer directly.
 */
public interface ReviewActions {


    /**
     * Checks if a like request for the review with the given id is running.
     * @param reviewId the id of the review
     */
    boolean isLikeInProgress(EntityId reviewId);

    /**
     * Checks if an unlike request for the review with the given id is running.
     * @param reviewId the id of the review
     */

    boolean isUnlikeInProgress(EntityId reviewId);

    /**
     * (re)load the comments of the review with the given id
     * @param golfClubId the id of the reviewed golf club
     * @param reviewId the id of the review
     */
    Cancellable loadReviewComments(EntityId golfClubId, EntityId reviewId);

    /**
     * like the given review
     */
    Cancellable likeReview(ReviewEntity review);

    /**
     * load the review with the given id
     * @param golfClubId the id of the reviewed golf club
     * @param reviewId the id of the review
     */
    Cancellable loadReview(EntityId golfClubId, EntityId reviewId);

    /**
     * unlike the given review
     */
    Cancellable unlikeReview(ReviewEntity review);

    /**
     * Adds a comment to the review with id [reviewId].
     */
    Cancellable addReviewComment(EntityId reviewId, EntityId authorId, String text);






}
