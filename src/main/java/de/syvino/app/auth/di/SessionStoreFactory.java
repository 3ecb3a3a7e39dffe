/*
 * Wraps AuthModule.provideSessionStore as a Factory. get calls the module each time, so every call
 * makes a new store unless the caller caches it, and a null result raises a NullPointerException.
 */
package de.syvino.app.auth.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.syvino.app.auth.SessionStore;

public final class SessionStoreFactory implements Factory<SessionStore> {
  private final AuthModule module;

  public SessionStoreFactory(AuthModule module) {
    this.module = module;
  }

  @Override
  public SessionStore get() {
    return provideSessionStore(module);
  }

  public static SessionStoreFactory create(AuthModule module) {
    return new SessionStoreFactory(module);
  }

  public static SessionStore provideSessionStore(AuthModule instance) {
    return Preconditions.checkNotNull(instance.provideSessionStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
