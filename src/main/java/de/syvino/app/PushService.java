package de.syvino.app;

/**
 * Push registration: start() registers the device, the listener hears the token.
 */
public interface PushService {
    interface PushListener {
        void onTokenReceived(String token);
    }

    void setListener(PushListener listener);

    void start();
}
