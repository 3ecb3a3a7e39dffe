/*
 * Fills four fields of a PageActivity by taking one value from each provider and assigning it
 * through a static setter. injectMembers fixes the order as entity actions, page controller, feed
 * controller, then review session. The static setters can also be called on their own to set a
 * single field. The field names on the activity differ from the parameter names; for example, the
 * FeedController goes into pageManager.
 */
package de.syvino.app.ui.page;

import dagger.MembersInjector;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.feed.FeedController;
import de.syvino.app.ui.page.epoxy.PageEpoxyController;

import javax.inject.Provider;

public final class PageActivity_MembersInjector implements MembersInjector<PageActivity> {
  private final Provider<EntityActions> widgetBinderProvider;

  private final Provider<PageEpoxyController> controllerProvider;

  private final Provider<FeedController> stateHolderProvider;

  private final Provider<ReviewSession> viewState2Provider;

  public PageActivity_MembersInjector(Provider<EntityActions> widgetBinderProvider,
      Provider<PageEpoxyController> controllerProvider,
      Provider<FeedController> stateHolderProvider,
      Provider<ReviewSession> viewState2Provider) {
    this.widgetBinderProvider = widgetBinderProvider;
    this.controllerProvider = controllerProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.viewState2Provider = viewState2Provider;
  }

  @Override
  public void injectMembers(PageActivity instance) {
    // Each provider's get() is called once per injection. Whether that yields a new or a shared
    // instance depends on how the provider is bound.
    injectWidgetBinder(instance, widgetBinderProvider.get());
    injectController(instance, controllerProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectViewState(instance, viewState2Provider.get());
  }

  public static void injectWidgetBinder(PageActivity instance, EntityActions widgetBinder) {
    // This assigns the field directly, so the field must stay non-private and visible from this
    // package.
    instance.baseDelegate = widgetBinder;
  }

  public static void injectController(PageActivity instance, PageEpoxyController controller) {
    instance.pageEpoxyController = controller;
  }

  public static void injectStateHolder(PageActivity instance, FeedController stateHolder) {
    instance.pageManager = stateHolder;
  }

  public static void injectViewState(PageActivity instance, ReviewSession viewState) {
    instance.viewContext = viewState;
  }
}
