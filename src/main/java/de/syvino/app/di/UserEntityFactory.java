package de.syvino.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.syvino.app.data.entity.proxy.user.UserEntityProxyRepository;
import de.syvino.app.data.entity.user.UserEntityType;
import javax.inject.Provider;

/**
 * Exposes the UserEntityProxyRepository as the UserEntityType binding, after passing it to
 * EntityModule.bindUserEntity.
 */
public final class UserEntityFactory implements Factory<UserEntityType> {
  private final EntityModule module;

  private final Provider<UserEntityProxyRepository> source;

  public UserEntityFactory(EntityModule module, Provider<UserEntityProxyRepository> source) {
    this.module = module;
    this.source = source;
  }

  public static UserEntityFactory create(EntityModule module,
      Provider<UserEntityProxyRepository> source) {
    return new UserEntityFactory(module, source);
  }

  public static UserEntityType provideUserEntity(EntityModule module, UserEntityProxyRepository source) {
    // The result is the repository argument itself, cast to UserEntityType;
    // ServiceModule.userManager receives this object.
    module.bindUserEntity(source);
    // A null repository throws NullPointerException; one that does not implement UserEntityType
    // throws ClassCastException.
    return (UserEntityType) Preconditions.checkNotNull(source, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserEntityType get() {
    return provideUserEntity(module, source.get());
  }
}
