/*
 * Dagger factory producing an account navigator from the module and two providers. On each call
 * get pulls a session repository and a fragment navigator from their providers and passes them to
 * the static proxy, which calls the module's provide method and rejects a null result. Since the
 * module builds a new navigator each time, repeated get calls on this factory return distinct
 * instances.
 */
package de.syvino.app.auth.ui.account.di;

import de.syvino.app.auth.ui.account.AccountNavigator;
import de.syvino.app.auth.AuthRepository;
import de.syvino.app.ui.FragmentNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccountModule_ProvideAccountNavigatorFactory implements Factory<AccountNavigator> {
    private final AccountModule module;
    private final Provider<FragmentNavigator> uiProvider;
    private final Provider<AuthRepository> sessionProvider;

    public AccountModule_ProvideAccountNavigatorFactory(AccountModule accountModule, Provider<AuthRepository> sessionProvider, Provider<FragmentNavigator> uiProvider) {
        this.module = accountModule;
        this.sessionProvider = sessionProvider;
        this.uiProvider = uiProvider;
    }

    /**
     * The parameter order, session provider before UI provider, matches the constructor's, so
     * swapped arguments would still compile only if the generic types matched.
     */
    public static AccountModule_ProvideAccountNavigatorFactory create(AccountModule accountModule, Provider<AuthRepository> sessionProvider, Provider<FragmentNavigator> uiProvider) {
        return new AccountModule_ProvideAccountNavigatorFactory(accountModule, sessionProvider, uiProvider);
    }

    public static AccountNavigator proxyProvideAccountNavigator(AccountModule accountModule, AuthRepository authRepository, FragmentNavigator fragmentNavigator) {
        AccountNavigator provideAccountNavigator = accountModule.provideAccountNavigator(authRepository, fragmentNavigator);
        // Preconditions.checkNotNull throws NullPointerException with this message when the module
        // returns null.
        Preconditions.checkNotNull(provideAccountNavigator, "Cannot return null from a non-@Nullable @Provides method");
        return provideAccountNavigator;
    }

    @Override
    public AccountNavigator get() {
        // Providers are queried session first, then UI, matching the proxy's parameter order.
        return proxyProvideAccountNavigator(this.module, this.sessionProvider.get(), this.uiProvider.get());
    }
}
