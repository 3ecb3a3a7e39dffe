/*
 * Implements the home screen's combined contract by holding the collaborators passed in and either
 * returning them from getters or forwarding calls to them. Tracking calls go to
 * interactionListener, while entity actions and their getters, such as getImageLoader, go to
 * actionHandler with their arguments unchanged. Only openGolfClub(EntityId), openUser(EntityId)
 * and openMyProfile add logic of their own. Each wraps its navigation in an inner action object
 * and hands it to actionHandler.runWithLogin with the activity as context, so the screen starts
 * only if and when that handler invokes the action. Feed items pass through a BehaviorSubject:
 * producers reach it through getResultsRelay, and consumers reach it through getFeedStream.
 */
package de.syvino.app.ui.home;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.ReviewContract.FeedItem;
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.cat.base.ui.widget.interaction.InteractionListener;
import de.syvino.app.cat.feed.ui.epoxy.FeedEpoxyControllerFactory;
import de.syvino.app.common.GeoLocation;
import de.syvino.app.analytics2.AnalyticsEvent;
import de.syvino.app.session.AuthSession;
import de.syvino.app.common.session.CurrentUser;
import de.syvino.app.data.api.syvino.main.ApiView;
import de.syvino.app.data.entity.AnyEntityCollection;
import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.Followable;
import de.syvino.app.data.entity.Likeable;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFFeedProvider;
import de.syvino.app.data.entity.PFEntity.PFNewsEntity;
import de.syvino.app.data.entity.PFEntity.PFUserEntity;
import de.syvino.app.data.entity.Shareable;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.data.entity.media.MediaEntity;
import de.syvino.app.data.entity.post.PostEntity;
import de.syvino.app.data.entity.review.ReviewEntity;
import de.syvino.app.data.entity.user.UserEntity;
import de.syvino.app.data.user.UserService;
import de.syvino.app.entitylist.EntityListArgs;
import de.syvino.app.explore.repo.ExploreRepository;
import de.syvino.app.explore.ui.epoxy.ExplorationEpoxyController;
import de.syvino.app.feed.adapter.callback.FeedCallbacks;
import de.syvino.app.feed.type.FeedSource;
import de.syvino.app.golfclub.ui.GolfClubActivity;
import de.syvino.app.user.ui.UserActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class HomeActivityDelegate implements HomeView, EntityActions, InteractionListener {
   /**
    * Receives the six tracking calls (trackScreen, track, trackLike, trackFollow, trackShare,
    * trackEntityType), passed on unchanged.
    */
   private final InteractionListener interactionListener;
   private final HomeActivity activity;
   /**
    * Target of every forwarded entity action and the object returned by getToolbarState. The
    * login-gated opens call its runWithLogin directly rather than this class's own runWithLogin.
    */
   private final EntityActions actionHandler;
   /**
    * Returned by getEpoxyController2, whereas getEpoxyController returns explorationController.
    */
   private final FeedEpoxyControllerFactory feedController;
   /**
    * Returned by getTagRepository.
    */
   private final ExploreRepository analytics;
   /**
    * Returned by getCallbacks.
    */
   private final FeedCallbacks searchState;
   /**
    * Returned by getViewState.
    */
   private final FeedSource repository;
   /**
    * Returned by getSession.
    */
   private final ReviewSession router;
   private final ExplorationEpoxyController explorationController;
   /**
    * Returned by getCurrentEntity.
    */
   private final AnyEntityCollection entityProvider;
   /**
    * Returned by both getNavigator and getSettings. OpenActorAction also reads it for the
    * signed-in actor.
    */
   private final CurrentUser session;
   /**
    * Returned by both getUserSession and getCurrentUser.
    */
   private final UserService user;
   /**
    * Created empty, so subscribers get nothing until the first item is pushed. After that, each
    * new subscriber first receives the latest item.
    */
   private final BehaviorSubject<FeedItem> resultsRelay;
   /**
    * Read-only view of resultsRelay. asObservable hides the subject, so holders of getFeedStream
    * can subscribe but cannot push items.
    */
   private final Observable<FeedItem> resultsStream;

   /**
    * Stores the twelve collaborators as given, with no null checks. Only the subject and its
    * stream are created here.
    */
   public HomeActivityDelegate(HomeActivity activity, CurrentUser session, FeedSource repository, UserService user, FeedCallbacks searchState, FeedEpoxyControllerFactory feedController, ExploreRepository analytics, ExplorationEpoxyController explorationController, EntityActions actionHandler, ReviewSession router, InteractionListener interactionListener, AnyEntityCollection entityProvider) {
      this.interactionListener = interactionListener;
      this.activity = activity;
      this.session = session;
      this.repository = repository;
      this.user = user;
      this.searchState = searchState;
      this.feedController = feedController;
      this.analytics = analytics;
      this.explorationController = explorationController;
      this.actionHandler = actionHandler;
      this.router = router;
      this.entityProvider = entityProvider;
      this.resultsRelay = BehaviorSubject.create();
      // Wraps the subject created on the line above, so it has to come after that line.
      this.resultsStream = this.resultsRelay.asObservable();
   }

   /**
    * Static accessor that the inner action classes use to reach the activity they start screens
    * from.
    */
   public static final HomeActivity access$getActivity$p(HomeActivityDelegate delegate) {
      return delegate.activity;
   }

   @Override
   public UserService getCurrentUser() {
      // Delegates to getUserSession, so both methods return the same UserService.
      return this.getUserSession();
   }

   @Override
   public void openGolfClub(EntityId golfClubId) {
      // Unlike openGolfClub(Context, EntityId), which forwards straight to actionHandler, this
      // version defers the start. The OpenGolfClubAction runs only when actionHandler.runWithLogin
      // invokes it.
      this.getToolbarState().runWithLogin(this.activity, new HomeActivityDelegate.OpenGolfClubAction(golfClubId));
   }

   @Override
   public void openUser(EntityId userId) {
      // Same deferred pattern as openGolfClub above, with OpenUserAction starting the user screen.
      this.getToolbarState().runWithLogin(this.activity, new HomeActivityDelegate.OpenUserAction(userId));
   }

   @Override
   public ExplorationEpoxyController getEpoxyController() {
      return this.explorationController;
   }

   @Override
   public AnyEntityCollection getCurrentEntity() {
      return this.entityProvider;
   }

   @Override
   public void openMyProfile() {
      // No id is captured here. OpenActorAction looks up the current actor only when it runs.
      this.getToolbarState().runWithLogin(this.activity, new HomeActivityDelegate.OpenActorAction());
   }

   @Override
   public ReviewSession getSession() {
      return this.router;
   }

   @Override
   public CurrentUser getNavigator() {
      return this.session;
   }

   @Override
   public CurrentUser getSettings() {
      // Returns the same CurrentUser as getNavigator.
      return this.getNavigator();
   }

   @Override
   public FeedSource getViewState() {
      return this.repository;
   }

   @Override
   public FeedCallbacks getCallbacks() {
      return this.searchState;
   }

   @Override
   public EntityActions getToolbarState() {
      return this.actionHandler;
   }

   @Override
   public UserService getUserSession() {
      return this.user;
   }

   @Override
   public FeedEpoxyControllerFactory getEpoxyController2() {
      return this.feedController;
   }

   @Override
   public Observable<FeedItem> getFeedStream() {
      return this.resultsStream;
   }

   @Override
   public ExploreRepository getTagRepository() {
      return this.analytics;
   }

   /**
    * Producer side of the feed stream. Items passed to onNext on this subject reach every current
    * subscriber of getFeedStream and are replayed to later ones.
    */
   public final BehaviorSubject<FeedItem> getResultsRelay() {
      return this.resultsRelay;
   }

   @Override
   public void trackScreen(AnalyticsEvent.EventSource source) {
      // Tracking calls pass to interactionListener, while the entity actions below pass to
      // actionHandler.
      this.interactionListener.trackScreen(source);
   }

   @Override
   public void track(AnalyticsEvent event) {
      this.interactionListener.track(event);
   }

   @Override
   public void openMediaViewer(Context context, List<? extends MediaEntity> media, int position, boolean flag) {
      // Apart from the track methods, each method from here to the end forwards its arguments in
      // the same order to actionHandler and returns its result where there is one.
      this.actionHandler.openMediaViewer(context, media, position, flag);
   }

   @Override
   public void trackLike(Likeable likeable, AnalyticsEvent.EventSource source) {
      this.interactionListener.trackLike(likeable, source);
   }

   @Override
   public void openPostCreation(Context context) {
      this.actionHandler.openPostCreation(context);
   }

   @Override
   public void logout(Context context) {
      this.actionHandler.logout(context);
   }

   @Override
   public void openPage(Context context, EntityId id) {
      this.actionHandler.openPage(context, id);
   }

   @Override
   public void openEntityList(Fragment fragment, EntityListArgs args, int requestCode) {
      this.actionHandler.openEntityList(fragment, args, requestCode);
   }

   @Override
   public void trackFollow(Followable followable, AnalyticsEvent.EventSource source) {
      this.interactionListener.trackFollow(followable, source);
   }

   @Override
   public void openImageGallery(Context context, List<String> images, int position) {
      this.actionHandler.openImageGallery(context, images, position);
   }

   @Override
   public void openGolfClub(Context context, EntityId id) {
      // Immediate variant. It forwards the caller's context and id without the login gate used by
      // openGolfClub(EntityId).
      this.actionHandler.openGolfClub(context, id);
   }

   @Override
   public void openUser(Context context, EntityId id) {
      // Immediate variant of openUser. The overload that takes only an EntityId goes through
      // runWithLogin instead.
      this.actionHandler.openUser(context, id);
   }

   @Override
   public void openPost(Context context, PostEntity post) {
      this.actionHandler.openPost(context, post);
   }

   @Override
   public void openNews(Context context, PFNewsEntity news) {
      this.actionHandler.openNews(context, news);
   }

   @Override
   public void openPost(Context context, EntityId id) {
      this.actionHandler.openPost(context, id);
   }

   @Override
   public void pingUrl(Context context, String url) {
      this.actionHandler.pingUrl(context, url);
   }

   @Override
   public void showMenu(View anchor, Function1<? super MenuItem, Boolean> onItemClick) {
      this.actionHandler.showMenu(anchor, onItemClick);
   }

   @Override
   public void unlikePfPost(Context context, PFAction action) {
      this.actionHandler.unlikePfPost(context, action);
   }

   @Override
   public void openSignInIfOnceLoggedIn(Context context) {
      this.actionHandler.openSignInIfOnceLoggedIn(context);
   }

   @Override
   public com.squareup.picasso.Picasso getImageLoader() {
      return this.actionHandler.getImageLoader();
   }

   @Override
   public void showOverflowMenu(View anchor, Function1<? super MenuItem, Boolean> onItemClick) {
      this.actionHandler.showOverflowMenu(anchor, onItemClick);
   }

   @Override
   public void deletePost(EntityId id) {
      this.actionHandler.deletePost(id);
   }

   @Override
   public void toggleFollow(EntityId id, EntityId otherId, boolean follow) {
      this.actionHandler.toggleFollow(id, otherId, follow);
   }

   @Override
   public void openWebPage(Context context, Uri uri, String mimeType, boolean flag) {
      this.actionHandler.openWebPage(context, uri, mimeType, flag);
   }

   @Override
   public AuthSession getAnalytics() {
      return this.actionHandler.getAnalytics();
   }

   @Override
   public void show(Context context, EntityId id, EntityId otherId) {
      this.actionHandler.show(context, id, otherId);
   }

   @Override
   public void likePfPost(Context context, PFAction action) {
      this.actionHandler.likePfPost(context, action);
   }

   @Override
   public GeoLocation getListener() {
      return this.actionHandler.getListener();
   }

   @Override
   public void openReview(Context context, ReviewEntity review) {
      this.actionHandler.openReview(context, review);
   }

   @Override
   public void runWithLogin(Context context, Function0<Unit> action) {
      // The login-gated open methods call actionHandler.runWithLogin directly, so changes to this
      // method do not affect them.
      this.actionHandler.runWithLogin(context, action);
   }

   @Override
   public void followPfUser(PFUserEntity user) {
      this.actionHandler.followPfUser(user);
   }

   @Override
   public void openUser(Context context, UserEntity user) {
      this.actionHandler.openUser(context, user);
   }

   @Override
   public void openApiList(Fragment fragment, List<? extends ApiView> views, int position, boolean flag) {
      this.actionHandler.openApiList(fragment, views, position, flag);
   }

   @Override
   public void openYouTubeVideo(Context context, String query) {
      this.actionHandler.openYouTubeVideo(context, query);
   }

   @Override
   public void trackEntityType(EntityId id, AnalyticsEvent.EventSource source) {
      this.interactionListener.trackEntityType(id, source);
   }

   @Override
   public void refresh() {
      this.actionHandler.refresh();
   }

   @Override
   public void openPostType(Context context, PFFeedProvider provider) {
      this.actionHandler.openPostType(context, provider);
   }

   @Override
   public void openActor(Context context, AuthenticatedActorEntity actor) {
      this.actionHandler.openActor(context, actor);
   }

   @Override
   public void openClub(Context context, GolfClubEntity club) {
      this.actionHandler.openClub(context, club);
   }

   @Override
   public void openVideo(Context context, Uri uri) {
      this.actionHandler.openVideo(context, uri);
   }

   @Override
   public void openApiViews(Activity activity, List<? extends ApiView> views, int position, boolean flag) {
      this.actionHandler.openApiViews(activity, views, position, flag);
   }

   @Override
   public void openEditProfile(Context context) {
      this.actionHandler.openEditProfile(context);
   }

   @Override
   public void openList(Context context, EntityListArgs args) {
      this.actionHandler.openList(context, args);
   }

   @Override
   public void trackShare(Shareable shareable, AnalyticsEvent.EventSource source) {
      this.interactionListener.trackShare(shareable, source);
   }

   @Override
   public void share(Context context, Shareable shareable) {
      this.actionHandler.share(context, shareable);
   }

   @Override
   public void openListActivity(Activity activity, EntityListArgs args, int requestCode) {
      this.actionHandler.openListActivity(activity, args, requestCode);
   }

   @Override
   public void shareUri(Context context, Uri uri) {
      this.actionHandler.shareUri(context, uri);
   }

   @Override
   public void showEntityMenu(View anchor, Entity entity, Function1<? super MenuItem, Boolean> onItemClick) {
      this.actionHandler.showEntityMenu(anchor, entity, onItemClick);
   }

   /**
    * Deferred open of a user screen. It holds the id and, when invoked, starts UserActivity with
    * an intent from UserActivity.IntentFactory, using the delegate's activity both to build the
    * intent and to start it.
    */
   final class OpenUserAction extends Lambda<Unit> implements Function0<Unit> {
      private final EntityId userId;

      @Override
      public Unit invoke() {
         this.openUser();
         // Function0<Unit> requires a return value, so Unit.INSTANCE is returned after the side
         // effect.
         return Unit.INSTANCE;
      }

      public final void openUser() {
         HomeActivityDelegate.access$getActivity$p(HomeActivityDelegate.this).startActivity(UserActivity.IntentFactory.createIntent(HomeActivityDelegate.access$getActivity$p(HomeActivityDelegate.this), this.userId));
      }

      OpenUserAction(EntityId userId) {
         // Arity 0 matches Function0, which takes no arguments.
         super(0);
         this.userId = userId;
      }
   }

   /**
    * Deferred open of a golf club screen. The intent is built by GolfClubActivity.Launcher for the
    * stored id and started from the delegate's activity.
    */
   final class OpenGolfClubAction extends Lambda<Unit> implements Function0<Unit> {
      private final EntityId golfClubId;

      @Override
      public Unit invoke() {
         this.openGolfClub();
         return Unit.INSTANCE;
      }

      public final void openGolfClub() {
         HomeActivityDelegate.access$getActivity$p(HomeActivityDelegate.this).startActivity(GolfClubActivity.Launcher.createIntent(HomeActivityDelegate.access$getActivity$p(HomeActivityDelegate.this), this.golfClubId));
      }

      OpenGolfClubAction(EntityId golfClubId) {
         super(0);
         this.golfClubId = golfClubId;
      }
   }

   /**
    * Deferred open of the signed-in user's own profile, routed through actionHandler.openActor.
    */
   final class OpenActorAction extends Lambda<Unit> implements Function0<Unit> {
      @Override
      public Unit invoke() {
         this.openActor();
         return Unit.INSTANCE;
      }

      public final void openActor() {
         // Read when the action is invoked, not when openMyProfile was called, so it reflects the
         // session state at that moment.
         AuthenticatedActorEntity actor = HomeActivityDelegate.this.getNavigator().getMeEntity();
         // With no current actor the action does nothing, and the returned Unit gives the caller
         // no sign of that.
         if (actor != null) {
            HomeActivityDelegate.this.getToolbarState().openActor(HomeActivityDelegate.access$getActivity$p(HomeActivityDelegate.this), actor);
         }

      }

      OpenActorAction() {
         super(0);
      }
   }
}
