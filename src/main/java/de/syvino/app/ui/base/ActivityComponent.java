package de.syvino.app.ui.base;

/**
 * Interface for components bound to an activity.
 *
 */
public interface ActivityComponent<T extends androidx.appcompat.app.AppCompatActivity> extends dagger.MembersInjector<T> {
    /** Injects the activity's members */
    void inject(T target);

    @Override
    default void injectMembers(T instance) {
        inject(instance);
    }
}
