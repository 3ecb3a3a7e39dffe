/*
 * Dagger factory that supplies UserView by pulling an EntityActions and an InteractionListener
 * from their providers and passing them to UserModule.createActions. Neither class caches
 * anything, so each get yields a new Actions instance. create is the static entry point, and
 * provideActions can be called directly without a factory.
 */
package de.syvino.app.user.di;

import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.cat.base.ui.widget.interaction.InteractionListener;
import de.syvino.app.user.ui.UserView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModuleActionsFactory implements Factory<UserView> {
  /**
   * The module instance whose createActions does the actual construction.
   */
  private final UserModule module;

  private final Provider<EntityActions> entityActionsProvider;

  private final Provider<InteractionListener> interactionListenerProvider;

  public UserModuleActionsFactory(UserModule module,
      Provider<EntityActions> entityActionsProvider,
      Provider<InteractionListener> interactionListenerProvider) {
    this.module = module;
    this.entityActionsProvider = entityActionsProvider;
    this.interactionListenerProvider = interactionListenerProvider;
  }

  /**
   * Calls both providers on every invocation, in the order entity actions then listener, so the
   * providers' own scoping decides whether delegates are shared.
   */
  @Override
  public UserView get() {
    return provideActions(module, entityActionsProvider.get(), interactionListenerProvider.get());
  }

  public static UserModuleActionsFactory create(UserModule module,
      Provider<EntityActions> entityActionsProvider,
      Provider<InteractionListener> interactionListenerProvider) {
    return new UserModuleActionsFactory(module, entityActionsProvider, interactionListenerProvider);
  }

  /**
   * checkNotNull throws a NullPointerException with the given message if createActions returns
   * null; as written it always returns a new object, so the check passes.
   */
  public static UserView provideActions(UserModule instance, EntityActions actions,
      InteractionListener listener) {
    return Preconditions.checkNotNull(instance.createActions(actions, listener), "Cannot return null from a non-@Nullable @Provides method");
  }
}
