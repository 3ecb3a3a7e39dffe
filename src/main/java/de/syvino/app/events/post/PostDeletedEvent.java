/*
 * Event for a deleted post: it keeps the post id and an optional error, exposed only as the
 * boolean hasError, since no getter returns the Throwable.
 */
package de.syvino.app.events.post;

import de.syvino.app.data.entity.EntityId;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PostDeletedEvent {
    private final EntityId postId;
    private final Throwable error;

    public PostDeletedEvent(EntityId postId, Throwable error) {
        super();
        this.postId = postId;
        this.error = error;
    }


    public final EntityId getPostId() {
        return this.postId;
    }


    public final boolean hasError() {
        return error != null;
    }

    // Default-arguments constructor: bit 1 of the mask means the error was omitted.
    public PostDeletedEvent(EntityId postId, Throwable error, int mask, DefaultConstructorMarker marker) {
        // Mask 2 turns any passed error into null, so hasError then returns false.
        this(postId, (mask & 2) != 0 ? null : error);
    }
}
