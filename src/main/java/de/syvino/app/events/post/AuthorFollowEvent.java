/*
 * Event for following a post author: it keeps only the author id, read through getAuthorId, and
 * its second constructor fills in a null error when the caller leaves it out.
 */
package de.syvino.app.events.post;

import de.syvino.app.data.entity.EntityId;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AuthorFollowEvent {
    private final EntityId authorId;

    public AuthorFollowEvent(EntityId authorId, Throwable error) {
        super();
        this.authorId = authorId;
    }


    public final EntityId getAuthorId() {
        return this.authorId;
    }

    // Default-arguments constructor: bit 1 of the mask means the error was omitted.
    public AuthorFollowEvent(EntityId authorId, Throwable error, int mask, DefaultConstructorMarker marker) {
        // With mask 2 or 3 the error becomes null; with mask 0 or 1 the given error is passed on.
        this(authorId, (mask & 2) != 0 ? null : error);
    }
}
