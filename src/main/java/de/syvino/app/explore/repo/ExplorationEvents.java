/*
 * Names the three event types the repository publishes. Each one is built from the factory passed
 * in, so the event name and its payload type stay paired.
 */
package de.syvino.app.explore.repo;

import de.syvino.app.analytics2.EventType;

public final class ExplorationEvents {

    public static final EventType<FeaturedPagesResult> featuredPagesKey(EventType.EventTypeFactory factory) {
        return factory.forName("exploration_featured_pages_result_received");
    }

    public static final EventType<DiscoverResult> explorationKey(EventType.EventTypeFactory factory) {
        return factory.forName("exploration_result_received");
    }


    /**
     * Search results are typed only as Object, matching the untyped subject the repository
     * registers under this key.
     */
    public static final EventType<Object> searchKey(EventType.EventTypeFactory factory) {
        return factory.forName("search_result_received");
    }
}
