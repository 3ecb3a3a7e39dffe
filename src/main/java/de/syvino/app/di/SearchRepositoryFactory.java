/*
 * Supplies UserSession by passing CurrentUser, UserService, GolfClubFollowing, PostActions and
 * ReviewActions to ServiceModule.coordinator. All five of these types are also Lazy inputs of
 * EntityModule.provideEntityRegistry, but here they are requested eagerly through plain providers,
 * so a single get() may build every one of them. The constructor and create() only store the
 * providers; nothing resolves until get() is called.
 */
package de.syvino.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.syvino.app.common.UserSession;
import de.syvino.app.common.session.CurrentUser;
import de.syvino.app.data.user.UserService;
import de.syvino.app.events.post.PostActions;
import de.syvino.app.events.review.ReviewActions;
import de.syvino.app.golfclubfollow.GolfClubFollowing;
import javax.inject.Provider;

public final class SearchRepositoryFactory implements Factory<UserSession> {
  private final ServiceModule appModule;

  private final Provider<CurrentUser> connectivityProvider;

  private final Provider<UserService> userProvider;

  private final Provider<GolfClubFollowing> configStoreProvider;

  private final Provider<PostActions> repositoryProvider;

  private final Provider<ReviewActions> syncManagerProvider;

  public SearchRepositoryFactory(ServiceModule appModule,
      Provider<CurrentUser> connectivityProvider, Provider<UserService> userProvider,
      Provider<GolfClubFollowing> configStoreProvider, Provider<PostActions> repositoryProvider,
      Provider<ReviewActions> syncManagerProvider) {
    this.appModule = appModule;
    this.connectivityProvider = connectivityProvider;
    this.userProvider = userProvider;
    this.configStoreProvider = configStoreProvider;
    this.repositoryProvider = repositoryProvider;
    this.syncManagerProvider = syncManagerProvider;
  }

  /**
   * Static counterpart of the constructor with identical parameter order.
   */
  public static SearchRepositoryFactory create(ServiceModule appModule,
      Provider<CurrentUser> connectivityProvider, Provider<UserService> userProvider,
      Provider<GolfClubFollowing> configStoreProvider, Provider<PostActions> repositoryProvider,
      Provider<ReviewActions> syncManagerProvider) {
    return new SearchRepositoryFactory(appModule, connectivityProvider, userProvider, configStoreProvider, repositoryProvider, syncManagerProvider);
  }

  /**
   * Parameters are forwarded to coordinator in order; coordinator returning null leads to a
   * NullPointerException rather than a null session.
   */
  public static UserSession provideSearchRepository(ServiceModule instance,
      CurrentUser connectivity, UserService user, GolfClubFollowing configStore,
      PostActions repository, ReviewActions syncManager) {
    return Preconditions.checkNotNull(instance.coordinator(connectivity, user, configStore, repository, syncManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Providers resolve left to right, so a failure in userProvider stops before
   * configStoreProvider, repositoryProvider and syncManagerProvider are asked.
   */
  @Override
  public UserSession get() {
    // When UserService, PostActions and ReviewActions come from UserSessionFactory,
    // RepositoryFactory and SyncManagerFactory, each of them asks for SyviNoApi, so one call can
    // build a large part of the graph.
    return provideSearchRepository(appModule, connectivityProvider.get(), userProvider.get(), configStoreProvider.get(), repositoryProvider.get(), syncManagerProvider.get());
  }
}
