/*
 * Supplies the named event types that tie feed and ad streams to the event bus; FeedManagerImpl
 * defines sources under the first two.
 */
package de.syvino.app.feed.type;

import de.syvino.app.analytics2.EventType;
import de.syvino.app.analytics2.EventType.EventTypeFactory;
import de.syvino.app.feed.personalized.FeedLoadResult;

public final class FeedEvents {

  /**
   * The name string identifies the stream on the bus, so publishers and observers must use the
   * same one.
   */
  public static final EventType<FeedEntriesEvent> feedEvents(EventTypeFactory receiver) {

    return receiver.forName("feed_entries_changed");
  }


  public static final EventType<AdsEvent> adFeedEvents(EventTypeFactory receiver) {

    return receiver.forName("pf_ad_feed_entries_changed");
  }


  public static final EventType<FeedLoadResult> pfFeedEvents(EventTypeFactory receiver) {

    return receiver.forName("pf_feed_entries_changed");
  }
}
