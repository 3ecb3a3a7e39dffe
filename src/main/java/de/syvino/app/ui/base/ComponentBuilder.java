package de.syvino.app.ui.base;

/**
 * Builder for a component bound to an activity through its module.
 *
 */
public interface ComponentBuilder<M extends ActivityModule<?>, C extends ActivityComponent<?>> {

    /** Sets the module of the component */
    ComponentBuilder<M, C> setModule(M module);

    /** Builds component */
    C build();
}
