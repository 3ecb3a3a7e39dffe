/*
 * Event for the comments of a review: the review id, a comment list, a hasMore flag and
 * Cancellable items, all fixed at construction. ReviewEvents uses it for both review comment keys.
 */
package de.syvino.app.events.post;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.comment.CommentEntity;
import de.syvino.app.common.Cancellable;

import java.util.List;

public final class ReviewCommentsReceivedEvent {
    private final List<CommentEntity> comments;
    private final boolean hasMore;
    private final List<Cancellable> items;
    private final EntityId reviewId;



    public ReviewCommentsReceivedEvent(EntityId reviewId, List<? extends CommentEntity> comments, boolean hasMore, List<? extends Cancellable> items) {
        super();
        this.reviewId = reviewId;
        // The cast keeps the caller's list object itself, with no copy, so later changes to it are
        // seen by getComments.
        this.comments = (List<CommentEntity>) comments;
        this.hasMore = hasMore;
        // The items list is stored the same way, unchecked and with no null check.
        this.items = (List<Cancellable>) items;
    }


    public final List<CommentEntity> getComments() {
        return this.comments;
    }

    public final EntityId getReviewId() {return this.reviewId;}


    public final boolean isHasMore() {
        return this.hasMore;
    }


    public final List<Cancellable> getItems() {
        return this.items;
    }
}
