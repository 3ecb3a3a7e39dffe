/*
 * Assigns the application's injected dependencies through static methods, one per field. Each
 * writes its argument straight into a field of an already constructed SyviNoApplication, so those
 * fields must stay visible within this package, and nothing is checked.
 */
package de.syvino.app;

import androidx.appcompat.app.AppCompatActivity;

import de.syvino.app.ui.base.ComponentBuilder;

import java.util.Map;

import javax.inject.Provider;

/**
 * Static setters for the application's injected fields; they only assign.
 */
public final class ApplicationMembersInjector {
    public static void injectActivityInjectors(SyviNoApplication instance, Map<Class<? extends AppCompatActivity>, Provider<ComponentBuilder<?, ?>>> activityInjectors) {
        instance.activityComponentBuilders = activityInjectors;
    }

    public static void injectEventTracker(SyviNoApplication instance, EventTracker eventTracker) {
        instance.mixpanelTrackingService = eventTracker;
    }

    public static void injectPushService(SyviNoApplication instance, PushService pushService) {
        instance.pushManager = pushService;
    }
}
