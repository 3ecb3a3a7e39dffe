package de.syvino.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.syvino.app.data.entity.proxy.user.UserEntityProxyRepository;

/**
 * Supplies the UserEntityProxyRepository made by EntityModule.provideUserProxy, rejecting null.
 */
public final class ProxyUserFactory implements Factory<UserEntityProxyRepository> {
  private final EntityModule module;

  public ProxyUserFactory(EntityModule module) {
    this.module = module;
  }

  public static ProxyUserFactory create(EntityModule module) {
    return new ProxyUserFactory(module);
  }

  public static UserEntityProxyRepository provideProxyUser(EntityModule module) {
    // Each call asks the module again, with no caching in this class; UserEntityFactory takes its
    // repository from a provider of this type.
    return Preconditions.checkNotNull(module.provideUserProxy(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserEntityProxyRepository get() {
    return provideProxyUser(module);
  }
}
