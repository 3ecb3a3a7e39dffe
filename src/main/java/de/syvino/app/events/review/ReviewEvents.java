/*
 * Static helpers that build typed EventType keys for review events from fixed names. Each key's
 * type parameter tells listeners which class they receive.
 */
package de.syvino.app.events.review;

import de.syvino.app.common.LikeableHolder;
import de.syvino.app.analytics2.EventType;
import de.syvino.app.events.post.ReviewCommentsReceivedEvent;

/**
 * Every key here is built through EventTypeFactory, and none reads the passed factory parameter.
 */
public final class ReviewEvents {

    /**
     * Both comment keys carry ReviewCommentsReceivedEvent, so listeners of received and created
     * comments read the same fields.
     */
    public static final EventType<ReviewCommentsReceivedEvent> reviewCommentsReceivedKey(EventType.EventTypeFactory $this$reviewCommentsReceivedKey) {
      return EventType.EventTypeFactory.forName("review_comments_received");
    }


    /**
     * Distinct from the received key only by its name string.
     */
    public static final EventType<ReviewCommentsReceivedEvent> reviewCommentCreatedKey(EventType.EventTypeFactory $this$reviewCommentCreatedKey) {
      return EventType.EventTypeFactory.forName("review_comment_created");
    }


    /**
     * This key carries a LikeableHolder instead of a review event class.
     */
    public static final EventType<LikeableHolder> reviewLikeChangeKey(EventType.EventTypeFactory $this$reviewLikeChangeKey) {
     return EventType.EventTypeFactory.forName("review_like_change");
    }

    /**
     * Typed with ReviewDetailsEvent, which is unlike the event classes the other review keys
     * carry.
     */
    public static final EventType<ReviewDetailsEvent> reviewUpdatedKey(EventType.EventTypeFactory $this$reviewUpdatedKey) {
     return EventType.EventTypeFactory.forName("review_updated");
    }


 }
