/*
 * Supplies a SessionStore by resolving an AuthComponent and passing it to
 * ComponentModule.provideUserSession.
 */
package de.syvino.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.syvino.app.auth.di.AuthComponent;
import de.syvino.app.auth.SessionStore;
import javax.inject.Provider;

public final class CatalogViewFactory implements Factory<SessionStore> {
  private final ComponentModule module;

  /**
   * Resolved lazily at each get, so the AuthComponent need not exist when this factory is made.
   */
  private final Provider<AuthComponent> source;

  public CatalogViewFactory(ComponentModule module, Provider<AuthComponent> source) {
    this.module = module;
    this.source = source;
  }

  public static CatalogViewFactory create(ComponentModule module, Provider<AuthComponent> source) {
    return new CatalogViewFactory(module, source);
  }

  /**
   * Builds the SessionStore through ComponentModule.provideUserSession. A null from the module fails
   * at once with NullPointerException.
   */
  public static SessionStore provideCatalogView(ComponentModule module, AuthComponent source) {
    return Preconditions.checkNotNull(module.provideUserSession(source), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SessionStore get() {
    // Each call builds afresh through the module; sharing one SessionStore must come from a
    // caching wrapper around this factory.
    return provideCatalogView(module, source.get());
  }
}
