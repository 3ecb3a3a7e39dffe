/*
 * Top-level injection surface that exposes the current user and the API and auth components, and
 * injects into SyviNoApplication.
 */
package de.syvino.app.di;

import de.syvino.app.SyviNoApplication;
import de.syvino.app.auth.di.AuthComponent;
import de.syvino.app.di.provider.ApiComponent;
import de.syvino.app.common.session.CurrentUser;

public interface AppComponent {

    CurrentUser getSession();

    ApiComponent getApiComponent();

    AuthComponent getAuthComponent();

    void inject(SyviNoApplication application);
}
