/*
 * Built by UserModule.createActions, and through it by UserModuleActionsFactory, then handed out
 * as a UserView. Beyond the two delegates fixed at construction it keeps no state, and each method
 * runs synchronously on the caller's thread. Each forwarding method passes its arguments in the
 * same order and returns the delegate's result unchanged, so any behaviour, threading or null
 * handling comes from the delegates.
 */
package de.syvino.app.user.di;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.ReviewWebViewFragment;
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
import de.syvino.app.user.ui.UserView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import java.util.List;

/**
 * Adapter that lets one object serve as UserView, EntityActions, InteractionListener and
 * ActionTarget. Tracking calls (trackScreen, track, trackLike, trackFollow, trackEntityType,
 * trackShare) go to interactionListener. Every other call goes to entityActions, except showVideo,
 * which starts the activity itself. No other method adds logic, so behaviour changes belong in the
 * delegates.
 */
public final class Actions implements UserView, EntityActions, InteractionListener, ActionTarget {
    /**
     * Receives every navigation, menu, session and action call. The constructor does no null
     * check, so a null delegate only fails, with a NullPointerException, when a method routed to
     * it is first called.
     */
    private final EntityActions entityActions;
    /**
     * Receives only the analytics calls; nothing here links an action to its tracking call.
     */
    private final InteractionListener interactionListener;

    /**
     * Package-private, so only code in this package, such as UserModule, can build one.
     */
    Actions(EntityActions entityActions, InteractionListener interactionListener) {
        this.entityActions = entityActions;
        this.interactionListener = interactionListener;
   }

    /**
     * The only method that touches neither delegate. It builds the intent through
     * ReviewWebViewFragment.companion.newIntent and starts it on the given context, so video
     * launches are not seen by entityActions or interactionListener unless a caller tracks them
     * separately.
     */
    @Override
    public void showVideo(Context context, Uri url, String userId) {
        context.startActivity(ReviewWebViewFragment.companion.newIntent(context, url, userId));
    }

    @Override
    public void trackScreen(AnalyticsEvent.EventSource eventSource) {
        interactionListener.trackScreen(eventSource);
    }

    @Override
    public void track(AnalyticsEvent event) {
        interactionListener.track(event);
    }

    @Override
    public void openMediaViewer(Context context, List<? extends MediaEntity> list, int i, boolean flag) {
        entityActions.openMediaViewer(context, list, i, flag);
    }

    /**
     * Only records the like. The like itself goes through likePfPost or unlikePfPost on
     * entityActions, so a caller that wants both must call both.
     */
    @Override
    public void trackLike(Likeable likeable, AnalyticsEvent.EventSource eventSource) {
        interactionListener.trackLike(likeable, eventSource);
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
    public void openPage(Context context, EntityId entityId) {
        entityActions.openPage(context, entityId);
    }

    @Override
    public void openEntityList(Fragment fragment, EntityListArgs entityListArgs, int i) {
        entityActions.openEntityList(fragment, entityListArgs, i);
    }

    /**
     * Analytics only. toggleFollow and followPfUser perform the follow on the other delegate and
     * do not call this.
     */
    @Override
    public void trackFollow(Followable followable, AnalyticsEvent.EventSource eventSource) {
        interactionListener.trackFollow(followable, eventSource);
    }

    @Override
    public void openImageGallery(Context context, List<String> list, int i) {
        entityActions.openImageGallery(context, list, i);
    }

    /**
     * The click handler is passed through unwrapped, so its Boolean result, whether the click was
     * handled, reaches the delegate's menu unchanged.
     */
    @Override
    public void showEntityMenu(View view, Entity entity, Function1<? super MenuItem, Boolean> menuItemClickHandler) {
        entityActions.showEntityMenu(view, entity, menuItemClickHandler);
    }

    @Override
    public void openGolfClub(Context context, EntityId entityId) {
        entityActions.openGolfClub(context, entityId);
    }

    @Override
    public void openUser(Context context, EntityId entityId) {
        entityActions.openUser(context, entityId);
    }

    /**
     * One of two openPost overloads: this one takes a loaded PostEntity, while the EntityId
     * overload below lets the delegate resolve the post by id. Each overload forwards to the
     * delegate overload with the matching signature.
     */
    @Override
    public void openPost(Context context, PostEntity postEntity) {
        entityActions.openPost(context, postEntity);
    }

    @Override
    public void openNews(Context context, PFNewsEntity pfNewsEntity) {
        entityActions.openNews(context, pfNewsEntity);
    }

    @Override
    public void openPost(Context context, EntityId entityId) {
        entityActions.openPost(context, entityId);
    }

    @Override
    public void pingUrl(Context context, String userId) {
        entityActions.pingUrl(context, userId);
    }

    /**
     * Like every getter in this class, this caches nothing and asks the delegate on each call, so
     * a changed value in the delegate is visible at once.
     */
    @Override
    public ReviewSession getSession() {
        return entityActions.getSession();
    }

    /**
     * Returns whatever CurrentUser the delegate holds under this getter name; no conversion
     * happens here.
     */
    @Override
    public CurrentUser getNavigator() {
        return entityActions.getNavigator();
    }

    @Override
    public void showMenu(View view, Function1<? super MenuItem, Boolean> menuItemClickHandler) {
        entityActions.showMenu(view, menuItemClickHandler);
    }

    @Override
    public void unlikePfPost(Context context, PFAction action) {
        entityActions.unlikePfPost(context, action);
    }

    @Override
    public void openSignInIfOnceLoggedIn(Context context) {
        entityActions.openSignInIfOnceLoggedIn(context);
    }

    @Override
    public Picasso getImageLoader() {
        return entityActions.getImageLoader();
    }

    @Override
    public void showOverflowMenu(View view, Function1<? super MenuItem, Boolean> menuItemClickHandler) {
        entityActions.showOverflowMenu(view, menuItemClickHandler);
    }

    @Override
    public void deletePost(EntityId entityId) {
        entityActions.deletePost(entityId);
    }

    /**
     * Both ids keep their positions, so swapping them at a call site swaps their roles in the
     * delegate; the follow flag is passed as given, not toggled here.
     */
    @Override
    public void toggleFollow(EntityId entityId, EntityId entityId2, boolean follow) {
        entityActions.toggleFollow(entityId, entityId2, follow);
    }

    /**
     * All four arguments, including the isImage flag, go through as given; this class does not
     * inspect the URI.
     */
    @Override
    public void openWebPage(Context context, Uri uri, String additionalInfo, boolean isImage) {
        entityActions.openWebPage(context, uri, additionalInfo, isImage);
    }

    /**
     * The AuthSession comes straight from the delegate's getAnalytics; no analytics call is routed
     * to interactionListener here.
     */
    @Override
    public AuthSession getAnalytics() {
        return entityActions.getAnalytics();
    }

    @Override
    public void show(Context context, EntityId from, EntityId listId) {
        entityActions.show(context, from, listId);
    }

    @Override
    public void likePfPost(Context context, PFAction action) {
        entityActions.likePfPost(context, action);
    }

    @Override
    public GeoLocation getListener() {
        return entityActions.getListener();
    }

    @Override
    public void openReview(Context context, ReviewEntity reviewEntity) {
        entityActions.openReview(context, reviewEntity);
    }

    /**
     * The callback is handed over unwrapped, so whether it runs, and when, depends entirely on
     * entityActions.
     */
    @Override
    public void runWithLogin(Context context, Function0<Unit> callback) {
        entityActions.runWithLogin(context, callback);
    }

    @Override
    public void followPfUser(PFUserEntity pfUserEntity) {
        entityActions.followPfUser(pfUserEntity);
    }

    /**
     * Overload of openUser taking a UserEntity instead of an EntityId; overload resolution at the
     * call site picks which delegate method runs.
     */
    @Override
    public void openUser(Context context, UserEntity entityId) {
        entityActions.openUser(context, entityId);
    }

    /**
     * List, start index and flag are forwarded together; openApiViews below is the Activity-based
     * variant with the same shape.
     */
    @Override
    public void openApiList(Fragment fragment, List<? extends ApiView> list, int i, boolean flag) {
        entityActions.openApiList(fragment, list, i, flag);
    }

    @Override
    public void openYouTubeVideo(Context context, String userId) {
        entityActions.openYouTubeVideo(context, userId);
    }

    @Override
    public void trackEntityType(EntityId entityId, AnalyticsEvent.EventSource eventSource) {
        interactionListener.trackEntityType(entityId, eventSource);
    }

    @Override
    public void refresh() {
        entityActions.refresh();
    }

    @Override
    public void openPostType(Context context, PFFeedProvider pfFeedProvider) {
        entityActions.openPostType(context, pfFeedProvider);
    }

    @Override
    public void openActor(Context context, AuthenticatedActorEntity authenticatedActorEntity) {
        entityActions.openActor(context, authenticatedActorEntity);
    }

    @Override
    public UserService getUserSession() {
        return entityActions.getUserSession();
    }

    @Override
    public void openClub(Context context, GolfClubEntity golfClubEntity) {
        entityActions.openClub(context, golfClubEntity);
    }

    @Override
    public void openVideo(Context context, Uri additionalInfo) {
        entityActions.openVideo(context, additionalInfo);
    }

    /**
     * The Activity-based variant of openApiList, with the same list, index and flag arguments.
     */
    @Override
    public void openApiViews(Activity activity, List<? extends ApiView> apiViews, int startIndex, boolean isLoadMoreAllowed) {
        entityActions.openApiViews(activity, apiViews, startIndex, isLoadMoreAllowed);
    }

    @Override
    public void openEditProfile(Context context) {
        entityActions.openEditProfile(context);
    }

    @Override
    public void openList(Context context, EntityListArgs entityListArgs) {
        entityActions.openList(context, entityListArgs);
    }

    /**
     * Analytics only. The share itself happens through share or shareUri on entityActions, so each
     * needs its own call.
     */
    @Override
    public void trackShare(Shareable shareable, AnalyticsEvent.EventSource eventSource) {
        interactionListener.trackShare(shareable, eventSource);
    }

    @Override
    public void share(Context context, Shareable intent) {
        entityActions.share(context, intent);
    }

    /**
     * The request code is passed untouched, so whoever handles the result must use the same
     * number.
     */
    @Override
    public void openListActivity(Activity activity, EntityListArgs entityListArgs, int requestCode) {
        entityActions.openListActivity(activity, entityListArgs, requestCode);
    }

    /**
     * Shares a bare Uri, unlike share above, which takes a Shareable entity.
     */
    @Override
    public void shareUri(Context context, Uri additionalInfo) {
        entityActions.shareUri(context, additionalInfo);
    }
}
