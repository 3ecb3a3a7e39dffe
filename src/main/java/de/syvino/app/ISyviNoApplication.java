package de.syvino.app;

import de.syvino.app.di.AppComponent2;

/**
 * The application's side of the graph: its base component, under the names callers read it by.
 */
public interface ISyviNoApplication {
    AppComponent2 getBaseComponent();

    default AppComponent2 getComponent() { return getBaseComponent(); }

    default AppComponent2 component() { return getBaseComponent(); }

    default AppComponent2 getAppComponent() { return getBaseComponent(); }
}
