/*
 * Declares the account activity's component type and a nested builder typed with AccountModule as
 * input and AccountComponent as output.
 */
package de.syvino.app.auth.ui.account.di;

import de.syvino.app.auth.ui.account.AccountActivity;
import de.syvino.app.ui.base.ActivityComponent;
import de.syvino.app.ui.base.ComponentBuilder;

public interface AccountComponent extends ActivityComponent<AccountActivity> {

    public interface AccountComponentBuilder extends ComponentBuilder<AccountModule, AccountComponent> {
    }
}
