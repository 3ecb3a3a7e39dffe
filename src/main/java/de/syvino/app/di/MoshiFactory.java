/*
 * Supplies Moshi from NetworkModule2.provideMoshi, which builds a new default Moshi on every call,
 * so each get() yields a new one and a null result is rejected.
 */
package de.syvino.app.di;

import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoshiFactory implements Factory<Moshi> {
  private final NetworkModule2 module;

  public MoshiFactory(NetworkModule2 module) {
    this.module = module;
  }

  public static MoshiFactory create(NetworkModule2 module) {
    return new MoshiFactory(module);
  }

  public static Moshi provideMoshi(NetworkModule2 instance) {
    return Preconditions.checkNotNull(instance.provideMoshi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Moshi get() {
    return provideMoshi(module);
  }
}
