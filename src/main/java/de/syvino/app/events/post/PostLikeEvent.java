/*
 * Event for liking or unliking a post: only the post id is kept, and the error argument is
 * dropped.
 */
package de.syvino.app.events.post;

import de.syvino.app.data.entity.EntityId;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PostLikeEvent {
    private final EntityId postId;

    public PostLikeEvent(EntityId postId, Throwable error) {
        super();
        this.postId = postId;
    }


    public final EntityId getPostId() {
        return this.postId;
    }

    // Default-arguments constructor: bit 1 of the mask means the error was omitted.
    public PostLikeEvent(EntityId postId, Throwable error, int mask, DefaultConstructorMarker marker) {
        // Mask 2 or 3 passes null as the error, any other mask passes the given one.
        this(postId, (mask & 2) != 0 ? null : error);
    }
}
