package de.syvino.app;

import java.util.Map;

/**
 * Receives the push token and the tracking events of the app.
 */
public interface EventTracker {
    void onPushToken(String token);

    void trackEvent(String name, Map<String, ?> properties);
}
