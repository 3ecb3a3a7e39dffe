/*
 * Dagger factory that supplies the user list controller by pulling a ReviewSession and a UserView
 * from their providers and handing them to UserModule.createController. The UserView is the same
 * type that UserModuleActionsFactory produces. As with that factory, nothing is cached, so each
 * get builds a new controller.
 */
package de.syvino.app.user.di;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.user.ui.UserView;
import de.syvino.app.user.ui.epoxy.UserEpoxyController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModuleControllerFactory implements Factory<UserEpoxyController<?>> {
  private final UserModule module;

  private final Provider<ReviewSession> sessionProvider;

  /**
   * Supplies the UserView that the controller receives.
   */
  private final Provider<UserView> viewProvider;

  public UserModuleControllerFactory(UserModule module, Provider<ReviewSession> sessionProvider,
      Provider<UserView> viewProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.viewProvider = viewProvider;
  }

  /**
   * Session is pulled before the view; each call asks both providers again and builds a fresh
   * controller.
   */
  @Override
  public UserEpoxyController<?> get() {
    return provideController(module, sessionProvider.get(), viewProvider.get());
  }

  public static UserModuleControllerFactory create(UserModule module,
      Provider<ReviewSession> sessionProvider, Provider<UserView> viewProvider) {
    return new UserModuleControllerFactory(module, sessionProvider, viewProvider);
  }

  /**
   * Static so generated code can call it without a factory instance; a null from createController
   * becomes a NullPointerException with the given message.
   */
  public static UserEpoxyController<?> provideController(UserModule instance, ReviewSession session,
      UserView view) {
    return Preconditions.checkNotNull(instance.createController(session, view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
