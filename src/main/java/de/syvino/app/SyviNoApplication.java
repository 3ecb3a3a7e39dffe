/*
 * Tracks whether the app as a whole is only created, has a visible activity or has a foreground
 * activity, and wires the dependency graphs and API headers at startup. Activity callbacks
 * registered in the constructor adjust started and resumed counters, with decrements delayed by
 * half a second. A counter crossing zero triggers updateLifecycleState, which notifies listeners
 * only on an actual change. onCreate builds the base component, then the application component
 * from it, runs initComponents, injects the public fields and starts the push service, and only
 * then marks the app created so the state can leave NEW.
 */
package de.syvino.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.jakewharton.threetenabp.AndroidThreeTen;
import com.uservoice.uservoicesdk.Config;
import com.uservoice.uservoicesdk.UserVoice;

import de.syvino.app.common.GeoLocation;
import de.syvino.app.analytics2.EventBus;
import de.syvino.app.analytics2.EventType;
import de.syvino.app.location.LocationEvents;
import de.syvino.app.location.LocationUpdate;
import de.syvino.app.data.api.syvino.HeaderInterceptor;
import de.syvino.app.di.AppModule;
import de.syvino.app.di.AppComponent;
import de.syvino.app.di.AppComponent2;
import de.syvino.app.di.AppComponentImpl;
import de.syvino.app.di.DaggerAppComponent;
import de.syvino.app.di.ViewPresenterProvider;
import de.syvino.app.ui.base.ComponentBuilder;
import de.syvino.app.util.PreparationEvents;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import kotlin.Unit;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

public final class SyviNoApplication extends Application implements ISyviNoApplication, ViewPresenterProvider {

    public interface LifecycleListener {
        void onLifecycleStateChanged(LifecycleState oldState, LifecycleState newState);
    }

    /**
     * updateLifecycleState yields only NEW, CREATED, STARTED or RESUMED; the declaration order
     * here does not follow that progression.
     */
    public enum LifecycleState {
        CREATED,
        NEW,
        RESUMED,
        STARTED,
        DESTROYED
    }

    public Map<Class<? extends AppCompatActivity>, Provider<ComponentBuilder<?, ?>>> activityComponentBuilders;
    public EventTracker mixpanelTrackingService;
    public PushService pushManager;

    /**
     * Backs the system preparation event source; as a BehaviorSubject it replays the last Unit to
     * observers that subscribe after initComponents has emitted it.
     */
    private final BehaviorSubject<Unit> systemEventSubject = BehaviorSubject.create();

    private AppComponent2 baseComponent;
    private AppComponent applicationComponent;

    private Handler mainHandler;

    /**
     * Stays false until the end of onCreate, holding the computed state at NEW whatever the
     * activity counts are.
     */
    private boolean created;

    /**
     * A paused activity still counts here for 500 ms after its pause.
     */
    private int resumedActivityCount;

    /**
     * A stopped activity still counts here for 500 ms after its stop.
     */
    private int startedActivityCount;

    private final List<LifecycleListener> lifecycleListeners;
    private LifecycleState lifecycleState;

    public SyviNoApplication() {
        super();
        registerLifecycleCallbacks();
        lifecycleListeners = new ArrayList<>();
        lifecycleState = LifecycleState.NEW;
    }

    public void addLifecycleListener(LifecycleListener listener) {
        lifecycleListeners.add(listener);
    }

    @Override
    public AppComponent2 getBaseComponent() {
        return baseComponent;
    }

    @Override
    public ComponentBuilder<?, ?> presenterFor(Class<? extends AppCompatActivity> activityType) {
        Provider<ComponentBuilder<?, ?>> builder =
                activityComponentBuilders.get(activityType);
        return (builder != null) ? builder.get() : null;
    }

    /**
     * Calls at zero are ignored so a stray delayed decrement cannot drive the count negative; only
     * the 1 to 0 step while RESUMED recomputes the state.
     */
    private void decrementResumedCount() {
        if (resumedActivityCount <= 0) {
            return;
        }

        resumedActivityCount -= 1;
        if (resumedActivityCount == 0 && lifecycleState == LifecycleState.RESUMED) {
            updateLifecycleState();
        }
    }

    /**
     * Only the 0 to 1 step while STARTED recomputes; further resumes leave RESUMED as it is.
     */
    private void incrementResumedCount() {
        resumedActivityCount += 1;
        if (resumedActivityCount == 1 && lifecycleState == LifecycleState.STARTED) {
            updateLifecycleState();
        }
    }

    /**
     * Only the first start while CREATED recomputes; while still NEW the count grows and is picked
     * up when onCreate finishes.
     */
    private void incrementStartedCount() {
        startedActivityCount += 1;
        if (startedActivityCount == 1 && lifecycleState == LifecycleState.CREATED) {
            updateLifecycleState();
        }
    }

    /**
     * Guarded like decrementResumedCount; reaching zero while STARTED recomputes, normally to
     * CREATED.
     */
    private void decrementStartedCount() {
        if (startedActivityCount <= 0) {
            return;
        }

        startedActivityCount -= 1;
        if (startedActivityCount == 0 && lifecycleState == LifecycleState.STARTED) {
            updateLifecycleState();
        }
    }

    private void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Delayed so switching activities does not flicker: A pauses, B resumes at once (1
                // to 2), and 500 ms later the count falls back to 1, so the state stays RESUMED
                // throughout.
                getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        decrementResumedCount();
                    }
                }, 500);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                incrementResumedCount();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                incrementStartedCount();
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Delayed for the same reason as the pause, so a stop followed at once by another
                // activity's start keeps the state STARTED.
                getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        decrementStartedCount();
                    }
                }, 500);
            }
        });
    }

    /**
     * Created on first use and bound to the main looper, so the delayed decrements run on the main
     * thread.
     */
    private Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private void initComponents() {
        EventBus eventBus = getBaseComponent().getSessionState();
        // The controller result is discarded; the call only makes it be obtained before the
        // sources below are defined.
        getBaseComponent().getController();
        EventType systemEventType = PreparationEvents.systemPreparationEvent(EventType.factory);
        // Registers the subject as the source of the system preparation event; nothing is emitted
        // on it until the end of this method.
        eventBus.defineSource(systemEventType, systemEventSubject);

        // Building the account manager defines the session sources before the preparation event.
        applicationComponent.getAuthComponent().authRepository();
        applicationComponent.getSession();

        // Both interceptors get the same app version header; the geolocation header below is set
        // only on apiInterceptor.
        HeaderInterceptor apiInterceptor = applicationComponent.getApiComponent().getHeaderInterceptor(),
                apiImgInterceptor = applicationComponent.getApiComponent().getAuthHeaderInterceptor();
        apiImgInterceptor.setHeader(getString(R.string.config_appversion_header_name),
                "android-2.2");
        apiInterceptor.setHeader(getString(R.string.config_appversion_header_name),
                "android-2.2");

        final String geoLocationHeaderName = getString(R.string.config_geolocation_header_name);
        // Each location update rewrites the geolocation header as latitude,longitude, for example
        // 52.5,13.4; an update without coordinates leaves the previous header, and stream errors
        // are swallowed by IgnoreErrorAction.
        eventBus.observe(LocationEvents.locationUpdated(EventType.factory))
                .subscribe(new Action1<LocationUpdate>() {
                    @Override
                    public final void call(LocationUpdate locationUpdate) {
                        GeoLocation coords = locationUpdate.toCoordinates();
                        if (coords != null) {
                            apiInterceptor.setHeader(geoLocationHeaderName, coords.getLatitude() + "," + coords.getLongitude());
                        }
                    }
                }, IgnoreErrorAction.instance);

        // Emitted last so every source defined above exists before observers of the preparation
        // event react.
        systemEventSubject.onNext(Unit.INSTANCE);
    }

    /**
     * Derives the state only from created and the two counters: not created gives NEW, no started
     * activity gives CREATED, started with a resumed one gives RESUMED, otherwise STARTED; created
     * with started 2 and resumed 0 gives STARTED.
     */
    private void updateLifecycleState() {
        final LifecycleState newState;
        if (!created) {
            newState = LifecycleState.NEW;
        } else if (startedActivityCount > 0) {
            if (resumedActivityCount > 0) {
                newState = LifecycleState.RESUMED;
            } else {
                newState = LifecycleState.STARTED;
            }
        } else {
            newState = LifecycleState.CREATED;
        }

        LifecycleState oldState = this.lifecycleState;
        if (oldState == newState) {
            return;
        }
        this.lifecycleState = newState;

        // Listeners run in registration order with the field already updated; adding a listener
        // from inside a callback would modify the list during iteration.
        for (final LifecycleListener listener: lifecycleListeners) {
            listener.onLifecycleStateChanged(oldState, newState);
        }
    }

    public final AppComponent getApplicationComponent() {
        return applicationComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        AndroidThreeTen.init(this);
        UserVoice.init(new Config(getString(R.string.uservoice_site), getString(R.string.uservoice_key), getString(R.string.uservoice_secret)), this);

        // The base component must exist first because the application component is built on it via
        // serviceComponent.
        baseComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        applicationComponent = AppComponentImpl.builder().serviceComponent(getBaseComponent()).build();

        // initComponents runs before inject, so it may use only the components, not the injected
        // fields.
        initComponents();
        // pushManager and mixpanelTrackingService are dereferenced right below, so this injection
        // must have set them.
        applicationComponent.inject(this);

        // The listener is attached before start so a token arriving once the service starts
        // reaches the tracker.
        pushManager.setListener(new PushService.PushListener() {
            @Override
            public void onTokenReceived(String token) {
                mixpanelTrackingService.onPushToken(token);
            }
        });

        pushManager.start();

        // Marked created last and recomputed, moving NEW to CREATED, or straight to STARTED or
        // RESUMED if activities were already counted.
        created = true;
        updateLifecycleState();
    }

    public final EventTracker getMixpanelTrackingService() {
        return mixpanelTrackingService;
    }
}
