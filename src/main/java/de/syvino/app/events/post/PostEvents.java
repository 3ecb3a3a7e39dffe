/*
 * Static helpers that build typed EventType keys for post events by handing a fixed name to
 * EventTypeFactory.forName. The type parameter of each key binds the name to the event class its
 * listeners receive.
 */
package de.syvino.app.events.post;

import de.syvino.app.common.LikeableHolder;
import de.syvino.app.analytics2.EventType;

public final class PostEvents {

    /**
     * The pf_ keys are built through the passed factory. The keys from post_comments_received on
     * go through EventTypeFactory and do not read the parameter.
     */
    public static final EventType<AuthorFollowEvent> authorFollowKey(EventType.EventTypeFactory $this$authorFollowKey) {
        // Called on the passed factory, so a null argument throws a NullPointerException here and
        // in the other two pf_ keys.
        return $this$authorFollowKey.forName("pf_author_follow");
    }


    public static final EventType<PostLikeEvent> postLikeKey(EventType.EventTypeFactory $this$postLikeKey) {
        return $this$postLikeKey.forName("pf_post_like");
    }


    /**
     * Like and unlike keys share PostLikeEvent and differ only in name, so a listener tells them
     * apart by the key it subscribed to.
     */
    public static final EventType<PostLikeEvent> postUnlikeKey(EventType.EventTypeFactory $this$postUnlikeKey) {
        return $this$postUnlikeKey.forName("pf_post_unlike");
    }


    public static final EventType<PostCommentsReceivedEvent> postCommentsReceivedKey(EventType.EventTypeFactory $this$postCommentsReceivedKey) {
      // The static forName is reached through the class, so this key and those below can be built
      // even when null is passed.
      return EventType.EventTypeFactory.forName("post_comments_received");
    }


    /**
     * Typed with PostCommentsReceivedEvent, the same class as the received key, so both listeners
     * handle the same event shape.
     */
    public static final EventType<PostCommentsReceivedEvent> postCommentCreatedKey(EventType.EventTypeFactory $this$postCommentCreatedKey) {
      return EventType.EventTypeFactory.forName("post_comment_created");
    }


    public static final EventType<PostCreatedEvent> postCreatedKey(EventType.EventTypeFactory $this$postCreatedKey) {
      return EventType.EventTypeFactory.forName("post_created");
    }


    public static final EventType<PostCreationStateEvent> postCreationStateChangedKey(EventType.EventTypeFactory $this$postCreationStateChangedKey) {
     return EventType.EventTypeFactory.forName("post_creation_state_changed");
    }


    public static final EventType<PostDeletedEvent> postDeletedKey(EventType.EventTypeFactory $this$postDeletedKey) {
     return EventType.EventTypeFactory.forName("post_deleted");
    }


    /**
     * This key carries a LikeableHolder instead of a post event class.
     */
    public static final EventType<LikeableHolder> postLikeChangeKey(EventType.EventTypeFactory $this$postLikeChangeKey) {
      return EventType.EventTypeFactory.forName("post_like_change");
    }


    public static final EventType<PostReceivedEvent> postReceivedKey(EventType.EventTypeFactory $this$postReceivedKey) {
      return EventType.EventTypeFactory.forName("post_received");
    }
}
