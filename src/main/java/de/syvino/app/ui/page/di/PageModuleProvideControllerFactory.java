/*
 * Builds the page's Epoxy controller by fetching a review session and feed callbacks from their
 * providers and passing them to PageModule.providePageController. Each get() call builds a new
 * controller, so sharing one instance depends on how this factory is wrapped. A null result from
 * the module fails with a NullPointerException that carries the given message.
 */
package de.syvino.app.ui.page.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.feed.adapter.callback.FeedCallbacks;
import de.syvino.app.ui.page.epoxy.PageEpoxyController;

import javax.inject.Provider;

public final class PageModuleProvideControllerFactory implements Factory<PageEpoxyController> {
  private final PageModule module;

  private final Provider<ReviewSession> viewStateProvider;

  private final Provider<FeedCallbacks> adapterProvider;

  public PageModuleProvideControllerFactory(PageModule module,
      Provider<ReviewSession> viewStateProvider, Provider<FeedCallbacks> adapterProvider) {
    this.module = module;
    this.viewStateProvider = viewStateProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public PageEpoxyController get() {
    // The review session is resolved before the feed callbacks, following left-to-right argument
    // evaluation.
    return providePageController(module, viewStateProvider.get(), adapterProvider.get());
  }

  public static PageModuleProvideControllerFactory create(PageModule module,
      Provider<ReviewSession> viewStateProvider, Provider<FeedCallbacks> adapterProvider) {
    return new PageModuleProvideControllerFactory(module, viewStateProvider, adapterProvider);
  }

  public static PageEpoxyController providePageController(PageModule instance, ReviewSession viewState,
      FeedCallbacks adapter) {
    return Preconditions.checkNotNull(instance.providePageController(viewState, adapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
