/*
 * Supplies an InteractionListener by taking the EventBus from contextProvider and passing it to
 * WidgetModule.createWidgetModel; a null result is turned into a NullPointerException.
 */
package de.syvino.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.syvino.app.analytics2.EventBus;
import de.syvino.app.cat.base.ui.widget.interaction.InteractionListener;
import javax.inject.Provider;

public final class HeaderWidgetFactory implements Factory<InteractionListener> {
  private final WidgetModule uiModule;

  private final Provider<EventBus> contextProvider;

  public HeaderWidgetFactory(WidgetModule uiModule, Provider<EventBus> contextProvider) {
    this.uiModule = uiModule;
    this.contextProvider = contextProvider;
  }

  public static HeaderWidgetFactory create(WidgetModule uiModule,
      Provider<EventBus> contextProvider) {
    return new HeaderWidgetFactory(uiModule, contextProvider);
  }

  public static InteractionListener provideHeaderWidget(WidgetModule instance, EventBus context) {
    // The static form lets a caller that already holds an EventBus skip the provider and still get
    // the same module call with the same null check.
    return Preconditions.checkNotNull(instance.createWidgetModel(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public InteractionListener get() {
    return provideHeaderWidget(uiModule, contextProvider.get());
  }
}
