/*
 * Wraps the home module as an injection factory for the home view. The constructor stores the
 * module and one provider per dependency. Each get call pulls a value from all eleven providers
 * and passes them through provideHome to the module's createHome, which must return a non-null
 * view. Nothing is cached here, so whether repeated get calls share dependency instances, or even
 * the view, depends entirely on the providers supplied and on createHome building a new delegate
 * each time.
 */
package de.syvino.app.ui.home.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.cat.base.ui.widget.interaction.InteractionListener;
import de.syvino.app.cat.feed.ui.epoxy.FeedEpoxyControllerFactory;
import de.syvino.app.common.session.CurrentUser;
import de.syvino.app.data.entity.AnyEntityCollection;
import de.syvino.app.data.user.UserService;
import de.syvino.app.explore.repo.ExploreRepository;
import de.syvino.app.explore.ui.epoxy.ExplorationEpoxyController;
import de.syvino.app.feed.type.FeedSource;
import de.syvino.app.feed.adapter.callback.FeedCallbacks;
import de.syvino.app.ui.home.HomeView;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeModuleFactory implements Factory<HomeView> {
  // The module whose createHome builds the view; the same instance is used for every get call.
  private final HomeModule module;

  // Each provider field is queried once per get call, and the values it returns are not stored
  // between calls.
  private final Provider<CurrentUser> currentUserProvider;

  private final Provider<FeedSource> feedSourceProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<FeedCallbacks> feedCallbacksProvider;

  private final Provider<FeedEpoxyControllerFactory> feedEpoxyControllerFactoryProvider;

  private final Provider<ExploreRepository> exploreRepositoryProvider;

  private final Provider<ExplorationEpoxyController> explorationEpoxyControllerProvider;

  private final Provider<EntityActions> baseDelegateProvider;

  private final Provider<ReviewSession> reviewSessionProvider;

  private final Provider<InteractionListener> interactionListenerProvider;

  private final Provider<AnyEntityCollection> centralEntityRepositoryProvider;

  // Only stores references and calls no provider, so every dependency is resolved later, on each
  // get.
  public HomeModuleFactory(HomeModule module, Provider<CurrentUser> currentUserProvider,
      Provider<FeedSource> feedSourceProvider, Provider<UserService> userServiceProvider,
      Provider<FeedCallbacks> feedCallbacksProvider,
      Provider<FeedEpoxyControllerFactory> feedEpoxyControllerFactoryProvider,
      Provider<ExploreRepository> exploreRepositoryProvider,
      Provider<ExplorationEpoxyController> explorationEpoxyControllerProvider,
      Provider<EntityActions> baseDelegateProvider,
      Provider<ReviewSession> reviewSessionProvider,
      Provider<InteractionListener> interactionListenerProvider,
      Provider<AnyEntityCollection> centralEntityRepositoryProvider) {
    this.module = module;
    this.currentUserProvider = currentUserProvider;
    this.feedSourceProvider = feedSourceProvider;
    this.userServiceProvider = userServiceProvider;
    this.feedCallbacksProvider = feedCallbacksProvider;
    this.feedEpoxyControllerFactoryProvider = feedEpoxyControllerFactoryProvider;
    this.exploreRepositoryProvider = exploreRepositoryProvider;
    this.explorationEpoxyControllerProvider = explorationEpoxyControllerProvider;
    this.baseDelegateProvider = baseDelegateProvider;
    this.reviewSessionProvider = reviewSessionProvider;
    this.interactionListenerProvider = interactionListenerProvider;
    this.centralEntityRepositoryProvider = centralEntityRepositoryProvider;
  }

  @Override
  public HomeView get() {
    // Calls every provider on each invocation and forwards the values in createHome's parameter
    // order. A provider that creates new objects therefore gives each returned view its own new
    // dependency.
    return provideHome(module, currentUserProvider.get(), feedSourceProvider.get(), userServiceProvider.get(), feedCallbacksProvider.get(), feedEpoxyControllerFactoryProvider.get(), exploreRepositoryProvider.get(), explorationEpoxyControllerProvider.get(), baseDelegateProvider.get(), reviewSessionProvider.get(), interactionListenerProvider.get(), centralEntityRepositoryProvider.get());
  }

  // Static counterpart of the constructor that builds a factory from a module and its providers
  // without further work.
  public static HomeModuleFactory create(HomeModule module,
      Provider<CurrentUser> currentUserProvider, Provider<FeedSource> feedSourceProvider,
      Provider<UserService> userServiceProvider, Provider<FeedCallbacks> feedCallbacksProvider,
      Provider<FeedEpoxyControllerFactory> feedEpoxyControllerFactoryProvider,
      Provider<ExploreRepository> exploreRepositoryProvider,
      Provider<ExplorationEpoxyController> explorationEpoxyControllerProvider,
      Provider<EntityActions> baseDelegateProvider,
      Provider<ReviewSession> reviewSessionProvider,
      Provider<InteractionListener> interactionListenerProvider,
      Provider<AnyEntityCollection> centralEntityRepositoryProvider) {
    return new HomeModuleFactory(module, currentUserProvider, feedSourceProvider, userServiceProvider, feedCallbacksProvider, feedEpoxyControllerFactoryProvider, exploreRepositoryProvider, explorationEpoxyControllerProvider, baseDelegateProvider, reviewSessionProvider, interactionListenerProvider, centralEntityRepositoryProvider);
  }

  // Static path that builds the view from values already resolved, without going through
  // providers. Dagger's checkNotNull throws a NullPointerException with the given message if
  // createHome returns null, so a null never reaches the injected field.
  public static HomeView provideHome(HomeModule instance, CurrentUser currentUser,
      FeedSource feedSource, UserService userService, FeedCallbacks feedCallbacks,
      FeedEpoxyControllerFactory feedEpoxyControllerFactory, ExploreRepository exploreRepository,
      ExplorationEpoxyController explorationEpoxyController, EntityActions baseDelegate,
      ReviewSession reviewSession, InteractionListener interactionListener,
      AnyEntityCollection centralEntityRepository) {
    return Preconditions.checkNotNull(instance.createHome(currentUser, feedSource, userService, feedCallbacks, feedEpoxyControllerFactory, exploreRepository, explorationEpoxyController, baseDelegate, reviewSession, interactionListener, centralEntityRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
