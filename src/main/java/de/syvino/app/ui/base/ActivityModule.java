/*
 * Keeps the activity passed to its constructor and, on every provideNavigator call, builds a new
 * SupportFragmentNavigator around it; the method is final, so subclasses cannot change this.
 */
package de.syvino.app.ui.base;

import de.syvino.app.ui.FragmentNavigator;
import de.syvino.app.ui.SupportFragmentNavigator;

/**
 * Base class for modules bound to an activity.
 *
 */
public abstract class ActivityModule<T extends androidx.appcompat.app.AppCompatActivity> {

    private final T activity;

    public ActivityModule(T activity) {
        this.activity = activity;
    }

    public final FragmentNavigator provideNavigator() {
        return new SupportFragmentNavigator(activity);
    }
}
