/*
 * Presents two separate callback objects as one FeedCallbacks. Every method is a single forwarding
 * call with its arguments unchanged. The six tracking calls (trackScreen, track, trackLike,
 * trackFollow, trackEntityType, trackShare) go to the InteractionListener. Every other call,
 * including navigation, menus, likes, follows and the getters, goes to the EntityActions. The
 * delegate holds no state beyond these two references and adds no checks, ordering or caching, so
 * its behaviour is exactly that of the wrapped objects.
 */
package de.syvino.app.feed.adapter.callback;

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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class FeedCallbacksDelegate implements FeedCallbacks, EntityActions, ActionTarget, InteractionListener {

    /**
     * Target of every non-tracking call. Each method forwarded to it must exist on EntityActions
     * or one of its supertypes, or the calls below would not compile.
     */
    private final EntityActions baseCallbacks;
    /**
     * Receives only the six tracking calls, so tracking can be served by a different object than
     * navigation and actions.
     */
    private final InteractionListener feedCallbacks;

    /**
     * Neither argument is checked here. A null one fails with a NullPointerException only when a
     * method routed to it is first called.
     */
    public FeedCallbacksDelegate(EntityActions baseCallbacks, InteractionListener feedCallbacks) {
        this.baseCallbacks = baseCallbacks;
        this.feedCallbacks = feedCallbacks;
    }

    /**
     * First of the tracking calls. Like every track method in this class it goes to feedCallbacks,
     * never to baseCallbacks.
     */
    @Override
    public void trackScreen(AnalyticsEvent.EventSource source) {
        feedCallbacks.trackScreen(source);
    }

    @Override
    public void track(AnalyticsEvent event) {
        feedCallbacks.track(event);
    }

    /**
     * Position and flag pass through untouched. Any range check on the position is left to
     * baseCallbacks.
     */
    @Override
    public void openMediaViewer(Context context, List<? extends MediaEntity> mediaEntities, int position, boolean flag) {
        baseCallbacks.openMediaViewer(context, mediaEntities, position, flag);
    }

    /**
     * Goes to feedCallbacks, while likePfPost and unlikePfPost go to baseCallbacks. Neither calls
     * the other, so a caller that wants both the like action and its tracking must make both
     * calls.
     */
    @Override
    public void trackLike(Likeable likeable, AnalyticsEvent.EventSource source) {
        feedCallbacks.trackLike(likeable, source);
    }

    @Override
    public void openPostCreation(Context context) {
        baseCallbacks.openPostCreation(context);
    }

    @Override
    public void logout(Context context) {
        baseCallbacks.logout(context);
    }

    @Override
    public void openPage(Context context, EntityId id) {
        baseCallbacks.openPage(context, id);
    }

    @Override
    public void openEntityList(Fragment fragment, EntityListArgs args, int position) {
        baseCallbacks.openEntityList(fragment, args, position);
    }

    @Override
    public void trackFollow(Followable followable, AnalyticsEvent.EventSource source) {
        feedCallbacks.trackFollow(followable, source);
    }

    @Override
    public void openImageGallery(Context context, List<String> urls, int position) {
        baseCallbacks.openImageGallery(context, urls, position);
    }

    /**
     * The click handler is passed on as is. The Boolean it returns goes back to baseCallbacks'
     * menu handling, not through this class.
     */
    @Override
    public void showEntityMenu(View view, Entity entity, Function1<? super MenuItem, Boolean> onMenuItemClick) {
        baseCallbacks.showEntityMenu(view, entity, onMenuItemClick);
    }

    @Override
    public void openGolfClub(Context context, EntityId id) {
        baseCallbacks.openGolfClub(context, id);
    }

    @Override
    public void openUser(Context context, EntityId id) {
        baseCallbacks.openUser(context, id);
    }

    /**
     * openPost and openUser each have two overloads. Java picks one by the argument's static type
     * at compile time, and each forwards to the same overload on baseCallbacks, so an entity call
     * and an id call never cross over here.
     */
    @Override
    public void openPost(Context context, PostEntity entity) {
        baseCallbacks.openPost(context, entity);
    }

    @Override
    public void openNews(Context context, PFNewsEntity entity) {
        baseCallbacks.openNews(context, entity);
    }

    @Override
    public void openPost(Context context, EntityId id) {
        baseCallbacks.openPost(context, id);
    }

    @Override
    public void pingUrl(Context context, String url) {
        baseCallbacks.pingUrl(context, url);
    }

    /**
     * Getters such as this one ask baseCallbacks again on each call and cache nothing, so they
     * always return the base's current value.
     */
    @Override
    public ReviewSession getSession() {
        return baseCallbacks.getSession();
    }

    @Override
    public CurrentUser getNavigator() {
        return baseCallbacks.getNavigator();
    }

    @Override
    public void showMenu(View view, Function1<? super MenuItem, Boolean> onMenuItemClick) {
        baseCallbacks.showMenu(view, onMenuItemClick);
    }

    @Override
    public void unlikePfPost(Context context, PFAction action) {
        baseCallbacks.unlikePfPost(context, action);
    }

    @Override
    public void openSignInIfOnceLoggedIn(Context context) {
        baseCallbacks.openSignInIfOnceLoggedIn(context);
    }

    @Override
    public Picasso getImageLoader() {
        return baseCallbacks.getImageLoader();
    }

    @Override
    public void showOverflowMenu(View view, Function1<? super MenuItem, Boolean> onMenuItemClick) {
        baseCallbacks.showOverflowMenu(view, onMenuItemClick);
    }

    /**
     * Takes only an id and returns nothing. Any result is handled inside baseCallbacks, and an
     * exception it throws propagates unchanged.
     */
    @Override
    public void deletePost(EntityId id) {
        baseCallbacks.deletePost(id);
    }

    /**
     * The follow flag passes through as given. This method does not call trackFollow, so tracking
     * a follow is a separate call.
     */
    @Override
    public void toggleFollow(EntityId entityId, EntityId otherId, boolean follow) {
        baseCallbacks.toggleFollow(entityId, otherId, follow);
    }

    /**
     * The name and flag are passed through without checks. A null Uri is left for baseCallbacks to
     * handle.
     */
    @Override
    public void openWebPage(Context context, Uri uri, String name, boolean flag) {
        baseCallbacks.openWebPage(context, uri, name, flag);
    }

    @Override
    public AuthSession getAnalytics() {
        return baseCallbacks.getAnalytics();
    }

    @Override
    public void show(Context context, EntityId entityId, EntityId otherId) {
        baseCallbacks.show(context, entityId, otherId);
    }

    @Override
    public void likePfPost(Context context, PFAction action) {
        baseCallbacks.likePfPost(context, action);
    }

    @Override
    public GeoLocation getListener() {
        return baseCallbacks.getListener();
    }

    @Override
    public void openReview(Context context, ReviewEntity entity) {
        baseCallbacks.openReview(context, entity);
    }

    /**
     * The action is handed over without running it; whether and when it executes is decided by
     * baseCallbacks.
     */
    @Override
    public void runWithLogin(Context context, Function0<Unit> action) {
        baseCallbacks.runWithLogin(context, action);
    }

    @Override
    public void followPfUser(PFUserEntity entity) {
        baseCallbacks.followPfUser(entity);
    }

    @Override
    public void openUser(Context context, UserEntity entity) {
        baseCallbacks.openUser(context, entity);
    }

    @Override
    public void openApiList(Fragment fragment, List<? extends ApiView> apiViews, int position, boolean flag) {
        baseCallbacks.openApiList(fragment, apiViews, position, flag);
    }

    @Override
    public void openYouTubeVideo(Context context, String query) {
        baseCallbacks.openYouTubeVideo(context, query);
    }

    /**
     * Takes an EntityId rather than an entity and, like the other tracking calls, goes to
     * feedCallbacks.
     */
    @Override
    public void trackEntityType(EntityId id, AnalyticsEvent.EventSource source) {
        feedCallbacks.trackEntityType(id, source);
    }

    /**
     * Has no arguments and goes to baseCallbacks, like the other non-tracking calls.
     */
    @Override
    public void refresh() {
        baseCallbacks.refresh();
    }

    @Override
    public void openPostType(Context context, PFFeedProvider provider) {
        baseCallbacks.openPostType(context, provider);
    }

    @Override
    public void openActor(Context context, AuthenticatedActorEntity entity) {
        baseCallbacks.openActor(context, entity);
    }

    @Override
    public UserService getUserSession() {
        return baseCallbacks.getUserSession();
    }

    @Override
    public void openClub(Context context, GolfClubEntity entity) {
        baseCallbacks.openClub(context, entity);
    }

    @Override
    public void openVideo(Context context, Uri uri) {
        baseCallbacks.openVideo(context, uri);
    }

    @Override
    public void openApiViews(Activity activity, List<? extends ApiView> apiViews, int position, boolean flag) {
        baseCallbacks.openApiViews(activity, apiViews, position, flag);
    }

    @Override
    public void openEditProfile(Context context) {
        baseCallbacks.openEditProfile(context);
    }

    @Override
    public void openList(Context context, EntityListArgs args) {
        baseCallbacks.openList(context, args);
    }

    /**
     * Paired with share below, which goes to baseCallbacks. Neither calls the other, so sharing
     * and its tracking are separate calls.
     */
    @Override
    public void trackShare(Shareable shareable, AnalyticsEvent.EventSource source) {
        feedCallbacks.trackShare(shareable, source);
    }

    @Override
    public void share(Context context, Shareable shareable) {
        baseCallbacks.share(context, shareable);
    }

    @Override
    public void openListActivity(Activity activity, EntityListArgs args, int position) {
        baseCallbacks.openListActivity(activity, args, position);
    }

    /**
     * Shares a raw Uri rather than a Shareable, and has no tracking counterpart in this class.
     */
    @Override
    public void shareUri(Context context, Uri uri) {
        baseCallbacks.shareUri(context, uri);
    }
}
