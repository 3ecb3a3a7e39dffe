/*
 * Dagger component contract for injecting UserActivity, with a Builder that takes a UserModule
 * instance.
 */
package de.syvino.app.user.di;

import de.syvino.app.ui.base.ActivityComponent;
import de.syvino.app.ui.base.ComponentBuilder;
import de.syvino.app.user.ui.UserActivity;

public interface UserActivityComponent extends ActivityComponent<UserActivity> {
    public interface Builder extends ComponentBuilder<UserModule, UserActivityComponent> {
    }
}
