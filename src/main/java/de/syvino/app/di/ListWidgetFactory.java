/*
 * Supplies EntityActions by gathering nine dependencies from their providers and passing them in
 * one call to WidgetModule.createWidgetPresenter. The constructor and create() only store the
 * providers, so nothing is resolved until get() runs, and get() then resolves every provider in
 * the order the module method takes its arguments. A ReviewSession is among the inputs, so when
 * ScreenControllerFactory backs that provider, building EntityActions also builds a ReviewSession
 * and everything it needs.
 */
package de.syvino.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.syvino.app.auth.AuthRepository;
import de.syvino.app.auth.SessionStore;
import de.syvino.app.analytics2.EventBus;
import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.common.session.CurrentUser;
import de.syvino.app.data.user.UserService;
import de.syvino.app.events.post.PostActions;
import de.syvino.app.feed.FeedController;
import com.squareup.picasso.Picasso;
import javax.inject.Provider;

public final class ListWidgetFactory implements Factory<EntityActions> {
  private final WidgetModule uiModule;

  private final Provider<EventBus> contextProvider;

  private final Provider<AuthRepository> preferenceStoreProvider;

  private final Provider<SessionStore> fileStoreProvider;

  private final Provider<CurrentUser> connectivityProvider;

  private final Provider<PostActions> repositoryProvider;

  private final Provider<UserService> userProvider;

  private final Provider<FeedController> analyticsProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<ReviewSession> screenControllerProvider;

  /**
   * Only stores the ten references; no provider is called, so constructing the factory cannot
   * trigger any part of the dependent graph.
   */
  public ListWidgetFactory(WidgetModule uiModule, Provider<EventBus> contextProvider,
      Provider<AuthRepository> preferenceStoreProvider, Provider<SessionStore> fileStoreProvider,
      Provider<CurrentUser> connectivityProvider, Provider<PostActions> repositoryProvider,
      Provider<UserService> userProvider, Provider<FeedController> analyticsProvider,
      Provider<Picasso> picassoProvider, Provider<ReviewSession> screenControllerProvider) {
    this.uiModule = uiModule;
    this.contextProvider = contextProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.fileStoreProvider = fileStoreProvider;
    this.connectivityProvider = connectivityProvider;
    this.repositoryProvider = repositoryProvider;
    this.userProvider = userProvider;
    this.analyticsProvider = analyticsProvider;
    this.picassoProvider = picassoProvider;
    this.screenControllerProvider = screenControllerProvider;
  }

  /**
   * Static shortcut with the same argument order as the constructor.
   */
  public static ListWidgetFactory create(WidgetModule uiModule,
      Provider<EventBus> contextProvider, Provider<AuthRepository> preferenceStoreProvider,
      Provider<SessionStore> fileStoreProvider, Provider<CurrentUser> connectivityProvider,
      Provider<PostActions> repositoryProvider, Provider<UserService> userProvider,
      Provider<FeedController> analyticsProvider, Provider<Picasso> picassoProvider,
      Provider<ReviewSession> screenControllerProvider) {
    return new ListWidgetFactory(uiModule, contextProvider, preferenceStoreProvider, fileStoreProvider, connectivityProvider, repositoryProvider, userProvider, analyticsProvider, picassoProvider, screenControllerProvider);
  }

  public static EntityActions provideListWidget(WidgetModule instance, EventBus context,
      AuthRepository preferenceStore, SessionStore fileStore, CurrentUser connectivity,
      PostActions repository, UserService user, FeedController analytics, Picasso picasso,
      ReviewSession screenController) {
    // The arguments go to createWidgetPresenter in exactly the order of this method's parameters;
    // a null return throws NullPointerException with the message shown.
    return Preconditions.checkNotNull(instance.createWidgetPresenter(context, preferenceStore, fileStore, connectivity, repository, user, analytics, picasso, screenController), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EntityActions get() {
    // Providers are called left to right as Java evaluates arguments, so if one get() throws, the
    // ones after it are not called and no EntityActions is built; for example, a failure in
    // userProvider means analyticsProvider, picassoProvider and screenControllerProvider are never
    // asked.
    return provideListWidget(uiModule, contextProvider.get(), preferenceStoreProvider.get(), fileStoreProvider.get(), connectivityProvider.get(), repositoryProvider.get(), userProvider.get(), analyticsProvider.get(), picassoProvider.get(), screenControllerProvider.get());
  }
}
