/*
 * Supplies the EventBus made by AppModule.newSessionState.
 */
package de.syvino.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.syvino.app.analytics2.EventBus;

public final class SessionStateFactory implements Factory<EventBus> {
  private final AppModule module;

  public SessionStateFactory(AppModule module) {
    this.module = module;
  }

  public static SessionStateFactory create(AppModule module) {
    return new SessionStateFactory(module);
  }

  public static EventBus provideSessionState(AppModule module) {
    // Makes a new EventBus per call; DaggerAppComponent wraps this factory so that one bus is
    // shared by every consumer in the component.
    return Preconditions.checkNotNull(module.newSessionState(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EventBus get() {
    return provideSessionState(module);
  }
}
