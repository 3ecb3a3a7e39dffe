/*
 * Immutable result of one feed load: which feed it belongs to, the loaded entries, whether more
 * pages exist, and the error if the load failed. FeedManagerImpl builds one per page or failure. A
 * success event has a null error. An error event has an empty entry list and a null hasMore.
 */
package de.syvino.app.feed.type;

import de.syvino.app.data.entity.feed.IFeedEntryEntity;
import de.syvino.app.feed.type.FeedSource.FeedType;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class FeedEntriesEvent {

  private final FeedType feedType;
  private final List<IFeedEntryEntity> entries;
  private final Boolean hasMore;
  private final Throwable error;


  public FeedEntriesEvent(FeedType feedType, List<? extends IFeedEntryEntity> entries, Boolean hasMore, Throwable error) {

    this.feedType = feedType;
    // Unchecked cast that only widens the wildcard list type; the list itself is kept, not copied.
    this.entries = (List<IFeedEntryEntity>) entries;
    this.hasMore = hasMore;
    this.error = error;
  }


  public final Throwable getError() {

    return error;
  }


  public final List<IFeedEntryEntity> getEntries() {

    return entries;
  }


  public final FeedType getFeedType() {

    return feedType;
  }


  public final Boolean getHasMore() {

    return hasMore;
  }


  public final boolean hasError() {

    // True for every event built by FeedManagerImpl.publishError, false for those from
    // publishEntries.
    return error != null;
  }


  // Default-argument constructor: the mask bits select which arguments fall back to their defaults
  public FeedEntriesEvent(FeedType feedType, List entries, Boolean hasMore, Throwable error, int mask, DefaultConstructorMarker marker) {

    // Example: mask 6 (bits 2 and 4) turns the entries into an empty list and hasMore into null,
    // but keeps the error.
    this(
      feedType,
      (mask & 2) != 0 ? CollectionsKt.emptyList() : entries,
      (mask & 4) != 0 ? null : hasMore,
      (mask & 8) != 0 ? null : error
    );
  }

}
