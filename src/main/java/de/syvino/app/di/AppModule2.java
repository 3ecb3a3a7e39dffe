/*
 * Supplies app-wide services for dependency injection: a Mixpanel client built from the API key in
 * the string resources, an event tracker backed by that client, and a push service. Both the
 * tracker and the push service receive the component and the entity collection.
 */
package de.syvino.app.di;

import android.app.Application;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import de.syvino.app.EventTracker;
import de.syvino.app.MixpanelAnalyticsTracker;
import de.syvino.app.PushManager;
import de.syvino.app.PushService;
import de.syvino.app.R;
import de.syvino.app.data.entity.AnyEntityCollection;

public final class AppModule2 {

    public final MixpanelAPI provideMixpanel(Application application) {
        MixpanelAPI mixpanelAPI = MixpanelAPI.getInstance(application, application.getString(R.string.mixpanel_api_key));
        return mixpanelAPI;
    }

    public final EventTracker provideSession(Application application, MixpanelAPI mixpanelApi, AppComponent2 component, AnyEntityCollection entities) {
        return new MixpanelAnalyticsTracker(application, mixpanelApi, component, entities);
    }

    public final PushService providePushService(Application application, AppComponent2 component, AnyEntityCollection entities) {
        return new PushManager(application, component, entities);
    }
}
