/*
 * Builds the user, session and content services from the event bus, the API and the AuthComponent
 * and ApiComponent parts. Their dependencies form an order: the API adapter feeds most services,
 * the CurrentUser feeds the user manager, and the coordinator's UserSession takes the finished
 * CurrentUser, UserService, GolfClubFollowing, PostActions and ReviewActions.
 */
package de.syvino.app.di;

import de.syvino.app.auth.di.AuthComponent;
import de.syvino.app.data.api.syvino.main.EntityApiAdapter;
import de.syvino.app.data.api.syvino.main.SyviNoApi;
import de.syvino.app.data.entity.AnyEntityCollection;
import de.syvino.app.data.entity.user.UserEntityType;
import de.syvino.app.data.user.DefaultUserManager;
import de.syvino.app.data.user.UserService;
import de.syvino.app.common.AppPreferences;
import de.syvino.app.common.UserSession;
import de.syvino.app.di.provider.ApiComponent;
import de.syvino.app.golfclubfollow.GolfClubFollowManager;
import de.syvino.app.golfclubfollow.GolfClubFollowing;
import de.syvino.app.common.session.CurrentUser;
import de.syvino.app.common.session.CurrentUserStore;
import de.syvino.app.analytics2.EventBus;
import de.syvino.app.events.post.PostActions;
import de.syvino.app.events.post.PostManagerImpl;
import de.syvino.app.events.review.ReviewActions;
import de.syvino.app.events.review.ReviewInteractor;
import de.syvino.app.errors.ErrorHandler;

public final class ServiceModule {
  public final CurrentUser orderUseCase(AuthComponent authComponent, EventBus eventBus,
      AppPreferences preferences, SyviNoApi api, AnyEntityCollection entityCollection) {
    // Reads the session store from authComponent when this method runs, so the CurrentUserStore
    // gets whatever that component holds at that moment.
    return new CurrentUserStore(eventBus, preferences, authComponent.sessionStore(), api, entityCollection);
  }

  public final GolfClubFollowing taskUseCase(EventBus eventBus, SyviNoApi api) {
    return new GolfClubFollowManager(eventBus, api);
  }

  public final SyviNoApi apiAdapter(ApiComponent apiComponent,
      AnyEntityCollection entityCollection) {
    // Hands out an EntityApiAdapter that wraps the component's SyviNoApi with entityCollection,
    // rather than the raw API.
    SyviNoApi api = apiComponent.getSyviNoApi();
    return new EntityApiAdapter(api, entityCollection);
  }

  /**
   * Arguments go to UserSession in the order received; each parameter's type, not its name, says
   * which service it is.
   */
  public final UserSession coordinator(CurrentUser orderUseCase, UserService taskUseCase,
      GolfClubFollowing sessionService, PostActions postService, ReviewActions reviewService) {
    return new UserSession(orderUseCase, taskUseCase, sessionService, postService, reviewService);
  }

  public final PostActions reviewService(EventBus eventBus, ApiComponent apiComponent,
      SyviNoApi api, ErrorHandler errorHandler) {
    // The image loader comes from apiComponent, not from a parameter, so PostManagerImpl and
    // DefaultUserManager both use the loader that component supplies.
    return new PostManagerImpl(eventBus, api, apiComponent.getImageLoader(), errorHandler);
  }

  public final ReviewActions sessionService(EventBus eventBus, SyviNoApi api) {
    return new ReviewInteractor(eventBus, api);
  }

  public final UserService userManager(EventBus eventBus, ApiComponent apiComponent, SyviNoApi api,
      CurrentUser orderUseCase, UserEntityType userEntity, ErrorHandler errorHandler) {
    // Needs a finished CurrentUser, so orderUseCase must be satisfied before any UserService can
    // be built.
    return new DefaultUserManager(
        eventBus,
        api,
        apiComponent.getImageLoader(),
        orderUseCase,
        userEntity,
        errorHandler);
  }
}
