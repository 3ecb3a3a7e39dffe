package de.syvino.app;

import android.app.Application;

import de.syvino.app.data.entity.AnyEntityCollection;
import de.syvino.app.di.AppComponent2;

/**
 * Stand-in: the app has no push provider (no Firebase or GCM code, no push service in the
 * manifest), so start() registers nothing and the listener never hears a token.
 */
public final class PushManager implements PushService {
    private PushListener listener;

    public PushManager(Application application, AppComponent2 component, AnyEntityCollection entities) {
    }

    @Override
    public void setListener(PushListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
    }
}
