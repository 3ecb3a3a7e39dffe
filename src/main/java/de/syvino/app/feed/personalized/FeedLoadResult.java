/*
 * Holds the outcome of one feed load: a cursor, the loaded entities, a nullable more-pages flag
 * and an optional error. hasError is true exactly when an error is set.
 */
package de.syvino.app.feed.personalized;

import de.syvino.app.data.entity.Entity;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class FeedLoadResult {
    private final String cursor;
    private final List<Entity> entities;
    private final Boolean hasMore;
    private final Throwable error;

    public FeedLoadResult(String cursor, List<? extends Entity> entities, Boolean hasMore, Throwable error) {
        this.cursor = cursor;
        // An unchecked cast with no copy, so the result shares the caller's list and later changes
        // to that list show through getEntities.
        this.entities = (List<Entity>) entities;
        this.hasMore = hasMore;
        this.error = error;
    }

    public final Throwable getError() {
        return error;
    }

    public final String getCursor() {
        return cursor;
    }

    public final List<Entity> getEntities() {
        return entities;
    }

    public final Boolean getHasMore() {
        return hasMore;
    }

    public final boolean hasError() {
        return error != null;
    }

    // Default-argument constructor: each set bit in mask replaces that parameter with its default.
    public FeedLoadResult(String cursor, List entities, Boolean hasMore, Throwable error, int mask, DefaultConstructorMarker marker) {
        // Bit 1 (the cursor) is never tested, so the cursor is always kept. For example, mask 10
        // sets bits 2 and 8, giving an empty list and a null error while hasMore is kept.
        this(cursor, (mask & 2) != 0 ? CollectionsKt.emptyList() : entities, (mask & 4) != 0 ? null : hasMore, (mask & 8) != 0 ? null : error);
    }
}
