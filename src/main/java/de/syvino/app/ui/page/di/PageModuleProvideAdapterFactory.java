/*
 * Builds FeedCallbacks by fetching entity actions and an interaction listener from their providers
 * and passing them to PageModule.provideAdapter. Every get() call fetches both values again and
 * calls the module again, so any reuse depends on whatever wraps this factory. A null result from
 * the module fails with a NullPointerException that carries the given message.
 */
package de.syvino.app.ui.page.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.cat.base.ui.widget.interaction.InteractionListener;
import de.syvino.app.feed.adapter.callback.FeedCallbacks;

import javax.inject.Provider;

public final class PageModuleProvideAdapterFactory implements Factory<FeedCallbacks> {
  private final PageModule module;

  private final Provider<EntityActions> widgetBinderProvider;

  private final Provider<InteractionListener> presenterProvider;

  public PageModuleProvideAdapterFactory(PageModule module,
      Provider<EntityActions> widgetBinderProvider,
      Provider<InteractionListener> presenterProvider) {
    this.module = module;
    this.widgetBinderProvider = widgetBinderProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public FeedCallbacks get() {
    // Arguments are evaluated left to right, so the entity actions provider is asked before the
    // presenter provider.
    return provideAdapter(module, widgetBinderProvider.get(), presenterProvider.get());
  }

  /**
   * Static creator equivalent to calling the constructor.
   */
  public static PageModuleProvideAdapterFactory create(PageModule module,
      Provider<EntityActions> widgetBinderProvider,
      Provider<InteractionListener> presenterProvider) {
    return new PageModuleProvideAdapterFactory(module, widgetBinderProvider, presenterProvider);
  }

  public static FeedCallbacks provideAdapter(PageModule instance, EntityActions widgetBinder,
      InteractionListener presenter) {
    return Preconditions.checkNotNull(instance.provideAdapter(widgetBinder, presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
