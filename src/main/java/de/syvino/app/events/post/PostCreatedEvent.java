/*
 * Event for a created post: it holds the post and an optional error, and reports failure only
 * through hasError, because no getter returns the error itself.
 */
package de.syvino.app.events.post;

import de.syvino.app.data.entity.post.PostEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PostCreatedEvent {
    private final PostEntity post;
    private final Throwable error;

    public PostCreatedEvent(PostEntity post, Throwable error) {
        super();
        this.post = post;
        this.error = error;
    }


    public final PostEntity getPost() {
        return this.post;
    }


    /**
     * True exactly when a non-null error was given, including through the mask constructor with
     * bit 1 clear.
     */
    public final boolean hasError() {
            return error != null;
    }

    // Default-arguments constructor: bit 1 of the mask means the error was omitted.
    public PostCreatedEvent(PostEntity post, Throwable error, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 gives a null error, so hasError returns false.
        this(post, (mask & 2) != 0 ? null : error);
    }
}
