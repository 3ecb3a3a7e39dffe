/*
 * Immutable outcome of one feed request, holding the caller's event type plus either entries with
 * a following flag or an error. The masked constructor fills in defaults: bit 2 gives an empty
 * entry list, bit 4 a null following flag and bit 8 a null error.
 */
package de.syvino.app.feed;

import de.syvino.app.data.entity.feed.IFeedEntryEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;

public final class FeedResult {
    private final String eventType;
    private final java.util.List<IFeedEntryEntity> entries;
    private final Boolean following;
    private final Throwable error;

    public FeedResult(final String eventType, final java.util.List<? extends IFeedEntryEntity> entries, final Boolean following, final Throwable error) {
        this.eventType = eventType;
        // The list reference is stored as passed under a cast and is not copied here.
        this.entries = (java.util.List<IFeedEntryEntity>) entries;
        this.following = following;
        this.error = error;
    }

    // Constructor taking a mask of the arguments that keep their default value
    public FeedResult(String eventType, java.util.List entries, Boolean following, Throwable error, int mask, DefaultConstructorMarker marker) {
        this(eventType, (mask & 2) != 0 ? CollectionsKt.emptyList() : entries, (mask & 4) != 0 ? null : following, (mask & 8) != 0 ? null : error);
    }

    public final String getEventType() {
        return this.eventType;
    }

    public final java.util.List<IFeedEntryEntity> getEntries() {
        return this.entries;
    }

    public final Boolean getFollowing() {
        return this.following;
    }

    public final Throwable getError() {
        return this.error;
    }

    public final boolean hasError() {
        // Check this before reading entries, because error results carry an empty entry list.
        return this.error != null;
    }
}
