/*
 * Module for the account activity that keeps the activity and builds its navigator. Each
 * provideAccountNavigator call makes a new AccountNavigatorImpl with a freshly created Facebook
 * callback manager, so navigators from separate calls never share one.
 */
package de.syvino.app.auth.ui.account.di;

import com.facebook.CallbackManager;

import de.syvino.app.auth.ui.account.AccountActivity;
import de.syvino.app.auth.ui.account.AccountNavigator;
import de.syvino.app.auth.ui.account.AccountNavigatorImpl;
import de.syvino.app.auth.AuthRepository;
import de.syvino.app.ui.FragmentNavigator;
import de.syvino.app.ui.base.ActivityModule;

public final class AccountModule extends ActivityModule<AccountActivity> {
    private final AccountActivity activity;

    public AccountModule(AccountActivity accountActivity) {
        super(accountActivity);
        // Stored here so provideAccountNavigator can pass the activity to the navigator it builds.
        this.activity = accountActivity;
    }

    public final AccountNavigator provideAccountNavigator(AuthRepository authRepository, FragmentNavigator fragmentNavigator) {
        return new AccountNavigatorImpl(this.activity, authRepository, fragmentNavigator, CallbackManager.Factory.create());
    }
}
