/*
 * Supplies an AuthRepository by resolving the AuthComponent provider and handing the component to
 * ComponentModule.provideAuthSession.
 */
package de.syvino.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.syvino.app.auth.di.AuthComponent;
import de.syvino.app.auth.AuthRepository;
import javax.inject.Provider;

/**
 * Supplies the AuthRepository that ComponentModule.provideAuthSession builds from an AuthComponent.
 */
public final class CatalogItemFactory implements Factory<AuthRepository> {
  private final ComponentModule module;

  private final Provider<AuthComponent> source;

  public CatalogItemFactory(ComponentModule module, Provider<AuthComponent> source) {
    this.module = module;
    this.source = source;
  }

  public static CatalogItemFactory create(ComponentModule module, Provider<AuthComponent> source) {
    return new CatalogItemFactory(module, source);
  }

  public static AuthRepository provideCatalogItem(ComponentModule module, AuthComponent source) {
    // A null from provideAuthSession throws NullPointerException with the message below instead of
    // being injected.
    return Preconditions.checkNotNull(module.provideAuthSession(source), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AuthRepository get() {
    // The AuthComponent is fetched from its provider on every call and then passed on; nothing is
    // cached.
    return provideCatalogItem(module, source.get());
  }
}
