/*
 * Routes one combined listener to two delegates: every method named track… goes to
 * interactionListener, and every other method goes to entityActions, including navigation, menus,
 * sharing, follow and like actions and the getters. No method adds logic, reorders or changes
 * arguments; each call is passed on as is and any result is returned unchanged. Apart from the two
 * final delegate references the object holds no state. One instance can therefore stand in as
 * ReviewHost, EntityActions, InteractionListener or ActionTarget, and each role reaches the same
 * delegates.
 */
package de.syvino.app.review.di;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.widget.interaction.ActionTarget;
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.cat.base.ui.widget.interaction.InteractionListener;
import de.syvino.app.common.GeoLocation;
import de.syvino.app.analytics2.AnalyticsEvent;
import de.syvino.app.session.AuthSession;
import de.syvino.app.common.session.CurrentUser;
import de.syvino.app.data.api.syvino.main.ApiView;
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
import de.syvino.app.review.ui.ReviewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ReviewListenerForwarder
    implements ReviewActivity.ReviewHost, EntityActions, InteractionListener, ActionTarget {

   /**
    * Receives every call that is not a tracking call; set once and never replaced.
    */
   private final EntityActions entityActions;
   /**
    * Receives only the tracking calls.
    */
   private final InteractionListener interactionListener;

   /**
    * Package-private, so instances are created inside this package, as ReviewModule.createListener
    * does. Neither delegate is null-checked, so a null fails on the first call routed to it.
    */
   ReviewListenerForwarder(EntityActions entityActions, InteractionListener interactionListener) {
      this.entityActions = entityActions;
      this.interactionListener = interactionListener;
   }

   @Override
   public void trackScreen(AnalyticsEvent.EventSource eventSource) {
      // Tracking goes to interactionListener; entityActions never sees these calls.
      interactionListener.trackScreen(eventSource);
   }

   @Override
   public void track(AnalyticsEvent event) {
      interactionListener.track(event);
   }

   @Override
   public void openMediaViewer(Context context, List<? extends MediaEntity> items, int startPosition, boolean isEditable) {
      // The list and start position pass through unchecked, so range handling rests with the
      // delegate.
      entityActions.openMediaViewer(context, items, startPosition, isEditable);
   }

   @Override
   public void trackLike(Likeable likeable, AnalyticsEvent.EventSource eventSource) {
      interactionListener.trackLike(likeable, eventSource);
   }

   @Override
   public void openPage(Context context, EntityId entityId) {
      entityActions.openPage(context, entityId);
   }

   @Override
   public void openPostCreation(Context context) {
      entityActions.openPostCreation(context);
   }

   @Override
   public void logout(Context context) {
      entityActions.logout(context);
   }

   @Override
   public void trackFollow(Followable followable, AnalyticsEvent.EventSource eventSource) {
      interactionListener.trackFollow(followable, eventSource);
   }

   @Override
   public void openUser(Context context, EntityId entityId) {
      // This id overload and the UserEntity overload each forward to the delegate method with the
      // same parameter types; Java picks the target from the argument type.
      entityActions.openUser(context, entityId);
   }

   @Override
   public void openEntityList(Fragment fragment, EntityListArgs entityArgs, int requestCode) {
      entityActions.openEntityList(fragment, entityArgs, requestCode);
   }

   @Override
   public void openImageGallery(Context context, List<String> urls, int startPosition) {
      entityActions.openImageGallery(context, urls, startPosition);
   }

   @Override
   public void showEntityMenu(View view, Entity entity, Function1<? super MenuItem, Boolean> callback) {
      // The menu callback is handed on untouched; this class never invokes it.
      entityActions.showEntityMenu(view, entity, callback);
   }

   @Override
   public void openGolfClub(Context context, EntityId entityId) {
      entityActions.openGolfClub(context, entityId);
   }

   @Override
   public void openPost(Context context, PostEntity postEntity) {
      // Same pairing as openUser: the PostEntity and EntityId variants forward to their matching
      // delegate overloads.
      entityActions.openPost(context, postEntity);
   }

   @Override
   public void openNews(Context context, PFNewsEntity item) {
      entityActions.openNews(context, item);
   }

   @Override
   public void openPost(Context context, EntityId entityId) {
      entityActions.openPost(context, entityId);
   }

   @Override
   public void pingUrl(Context context, String url) {
      entityActions.pingUrl(context, url);
   }

   @Override
   public ReviewSession getSession() {
      // Read from entityActions on every call and never cached, so this returns whatever the
      // delegate currently reports; the other getters behave the same way.
      return entityActions.getSession();
   }

   @Override
   public CurrentUser getNavigator() {
      return entityActions.getNavigator();
   }

   @Override
   public void showMenu(View view, Function1<? super MenuItem, Boolean> callback) {
      entityActions.showMenu(view, callback);
   }

   @Override
   public void unlikePfPost(Context context, PFAction pfAction) {
      entityActions.unlikePfPost(context, pfAction);
   }

   @Override
   public void openSignInIfOnceLoggedIn(Context context) {
      entityActions.openSignInIfOnceLoggedIn(context);
   }

   /**
    * The return type Picasso is passed through as entityActions declares it.
    */
   @Override
   public Picasso getImageLoader() {
      return entityActions.getImageLoader();
   }

   @Override
   public void showOverflowMenu(View view, Function1<? super MenuItem, Boolean> callback) {
      entityActions.showOverflowMenu(view, callback);
   }

   @Override
   public void deletePost(EntityId entityId) {
      entityActions.deletePost(entityId);
   }

   @Override
   public void toggleFollow(EntityId actor, EntityId entityId, boolean isFollow) {
      // Arguments keep their order: actor, target id, then the follow flag.
      entityActions.toggleFollow(actor, entityId, isFollow);
   }

   @Override
   public void openWebPage(Context context, Uri uri, String name, boolean canShare) {
      entityActions.openWebPage(context, uri, name, canShare);
   }

   @Override
   public AuthSession getAnalytics() {
      return entityActions.getAnalytics();
   }

   @Override
   public void show(Context context, EntityId entityId, EntityId actor) {
      entityActions.show(context, entityId, actor);
   }

   @Override
   public void likePfPost(Context context, PFAction pfAction) {
      entityActions.likePfPost(context, pfAction);
   }

   @Override
   public GeoLocation getListener() {
      return entityActions.getListener();
   }

   @Override
   public void openReview(Context context, ReviewEntity entityId) {
      entityActions.openReview(context, entityId);
   }

   @Override
   public void runWithLogin(Context context, Function0<Unit> callback) {
      // Only forwards the callback; entityActions decides whether and when it runs.
      entityActions.runWithLogin(context, callback);
   }

   @Override
   public void followPfUser(PFUserEntity user) {
      entityActions.followPfUser(user);
   }

   @Override
   public void openUser(Context context, UserEntity user) {
      // The UserEntity variant of openUser, kept apart from the id variant by its parameter type.
      entityActions.openUser(context, user);
   }

   @Override
   public void openApiList(Fragment fragment, List<? extends ApiView> views, int position, boolean canShuffle) {
      entityActions.openApiList(fragment, views, position, canShuffle);
   }

   @Override
   public void openYouTubeVideo(Context context, String squery) {
      entityActions.openYouTubeVideo(context, squery);
   }

   @Override
   public void trackEntityType(EntityId entityId, AnalyticsEvent.EventSource eventSource) {
      // Another tracking call, routed to interactionListener like the other track… methods.
      interactionListener.trackEntityType(entityId, eventSource);
   }

   @Override
   public void refresh() {
      // Delegated like the navigation calls; this class keeps no state for a refresh to reset.
      entityActions.refresh();
   }

   @Override
   public void openPostType(Context context, PFFeedProvider feedProvider) {
      entityActions.openPostType(context, feedProvider);
   }

   @Override
   public void openActor(Context context, AuthenticatedActorEntity activeActor) {
      entityActions.openActor(context, activeActor);
   }

   @Override
   public UserService getUserSession() {
      // Fetched from entityActions on each call, like the other getters.
      return entityActions.getUserSession();
   }

   @Override
   public void openClub(Context context, GolfClubEntity entity) {
      entityActions.openClub(context, entity);
   }

   @Override
   public void openVideo(Context context, Uri uri) {
      entityActions.openVideo(context, uri);
   }

   @Override
   public void openApiViews(Activity context, List<? extends ApiView> views, int position, boolean canShuffle) {
      entityActions.openApiViews(context, views, position, canShuffle);
   }

   @Override
   public void openEditProfile(Context context) {
      entityActions.openEditProfile(context);
   }

   @Override
   public void openList(Context context, EntityListArgs entityArgs) {
      entityActions.openList(context, entityArgs);
   }

   @Override
   public void trackShare(Shareable shareable, AnalyticsEvent.EventSource eventSource) {
      interactionListener.trackShare(shareable, eventSource);
   }

   @Override
   public void share(Context context, Shareable shareable) {
      entityActions.share(context, shareable);
   }

   @Override
   public void openListActivity(Activity context, EntityListArgs entityArgs, int requestCode) {
      // The activity and request code pass through unchanged.
      entityActions.openListActivity(context, entityArgs, requestCode);
   }

   @Override
   public void shareUri(Context context, Uri imageUrl) {
      entityActions.shareUri(context, imageUrl);
   }

}
