/*
 * Builds the typed event keys, page_update_event and page_feed_entries_changed, under which page
 * updates and feed results are registered on the event bus.
 */
package de.syvino.app.feed;

import de.syvino.app.analytics2.EventType;

public final class FeedEvents {
    public static final EventType<PageUpdate> pageUpdateEvent(EventType.EventTypeFactory receiver) {
        return receiver.forName("page_update_event");
    }

    public static final EventType<FeedResult> pageFeedEntriesChanged(EventType.EventTypeFactory receiver) {
        return receiver.forName("page_feed_entries_changed");
    }
}
