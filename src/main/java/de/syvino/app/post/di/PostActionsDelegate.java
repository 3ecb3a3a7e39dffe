/*
 * Serves the post screen as its PostDelegate by forwarding every call to one of two collaborators
 * held in final fields. The six tracking calls go to the InteractionListener. Navigation, menus,
 * sharing, likes and the getters go to the EntityActions, and arguments and return values are
 * passed through unchanged. The class keeps no state beyond those two references, and PostModule
 * builds a new instance each time createCallbacks runs.
 */
package de.syvino.app.post.di;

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
import de.syvino.app.post.ui.PostDelegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Each shown method delegates, so what the post screen gets depends entirely on the two wrapped
 * objects.
 */
public final class PostActionsDelegate implements PostDelegate, EntityActions, InteractionListener, ActionTarget {

    /**
     * Target for every non-tracking call, fixed at construction.
     */
    private final EntityActions actions;
    /**
     * Target for the six tracking calls.
     */
    private final InteractionListener listener;

    /**
     * Package-private, so code outside this package gets an instance through
     * PostModule.createCallbacks. There are no null checks, so a null argument fails only when a
     * method uses it.
     */
    PostActionsDelegate(EntityActions actions, InteractionListener listener) {
        this.actions = actions;
        this.listener = listener;
    }

    @Override
    public void trackScreen(AnalyticsEvent.EventSource eventSource) {
        // Tracking passes straight to the listener, and no event source is added here.
        listener.trackScreen(eventSource);
    }

    @Override
    public void track(AnalyticsEvent event) {
        listener.track(event);
    }

    @Override
    public void openMediaViewer(Context context, List<? extends MediaEntity> mediaEntities, int i, boolean b) {
        // The media list, start index and flag reach actions unchanged.
        actions.openMediaViewer(context, mediaEntities, i, b);
    }

    @Override
    public void trackLike(Likeable likeable, AnalyticsEvent.EventSource eventSource) {
        listener.trackLike(likeable, eventSource);
    }

    @Override
    public void openPostCreation(Context context) {
        actions.openPostCreation(context);
    }

    @Override
    public void logout(Context context) {
        actions.logout(context);
    }

    @Override
    public void openPage(Context context, EntityId entityId) {
        actions.openPage(context, entityId);
    }

    @Override
    public void openEntityList(Fragment fragment, EntityListArgs entityListArgs, int i) {
        // The request code is passed through, and this class handles no results.
        actions.openEntityList(fragment, entityListArgs, i);
    }

    @Override
    public void trackFollow(Followable followable, AnalyticsEvent.EventSource eventSource) {
        listener.trackFollow(followable, eventSource);
    }

    @Override
    public void openImageGallery(Context context, List<String> list, int i) {
        actions.openImageGallery(context, list, i);
    }

    @Override
    public void showEntityMenu(View view, Entity entity, Function1<? super MenuItem, Boolean> onItemSelected) {
        actions.showEntityMenu(view, entity, onItemSelected);
    }

    @Override
    public void openGolfClub(Context context, EntityId entityId) {
        actions.openGolfClub(context, entityId);
    }

    @Override
    public void openUser(Context context, EntityId entityId) {
        // There are two openUser overloads, one taking an EntityId here and one taking a
        // UserEntity below. Each maps to the overload of the same type on actions.
        actions.openUser(context, entityId);
    }

    @Override
    public void openPost(Context context, PostEntity postEntity) {
        // openPost is overloaded the same way, with a PostEntity here and an EntityId below.
        actions.openPost(context, postEntity);
    }

    @Override
    public void openNews(Context context, PFNewsEntity pfNewsEntity) {
        actions.openNews(context, pfNewsEntity);
    }

    @Override
    public void openPost(Context context, EntityId entityId) {
        actions.openPost(context, entityId);
    }

    @Override
    public void pingUrl(Context context, String s) {
        // The string is forwarded without parsing or checks.
        actions.pingUrl(context, s);
    }

    @Override
    public ReviewSession getSession() {
        // Getters hand back what actions returns, including null, without caching, so each call
        // asks actions again.
        return actions.getSession();
    }

    @Override
    public CurrentUser getNavigator() {
        return actions.getNavigator();
    }

    @Override
    public void showMenu(View view, Function1<? super MenuItem, Boolean> onItemSelected) {
        actions.showMenu(view, onItemSelected);
    }

    @Override
    public void unlikePfPost(Context context, PFAction pfAction) {
        // The PFAction is forwarded as is, and no like state is kept here.
        actions.unlikePfPost(context, pfAction);
    }

    @Override
    public void openSignInIfOnceLoggedIn(Context context) {
        actions.openSignInIfOnceLoggedIn(context);
    }

    @Override
    public Picasso getImageLoader() {
        return actions.getImageLoader();
    }

    @Override
    public void showOverflowMenu(View view, Function1<? super MenuItem, Boolean> onItemSelected) {
        actions.showOverflowMenu(view, onItemSelected);
    }

    @Override
    public void deletePost(EntityId entityId) {
        actions.deletePost(entityId);
    }

    @Override
    public void toggleFollow(EntityId type, EntityId entityId, boolean b) {
        // The ids and the flag go through in the order they arrive.
        actions.toggleFollow(type, entityId, b);
    }

    @Override
    public void openWebPage(Context context, Uri uri, String s, boolean b) {
        // Uri, string and flag pass through unchanged.
        actions.openWebPage(context, uri, s, b);
    }

    @Override
    public AuthSession getAnalytics() {
        return actions.getAnalytics();
    }

    @Override
    public void show(Context context, EntityId entityId, EntityId entityId1) {
        actions.show(context, entityId, entityId1);
    }

    @Override
    public void likePfPost(Context context, PFAction pfAction) {
        actions.likePfPost(context, pfAction);
    }

    @Override
    public GeoLocation getListener() {
        return actions.getListener();
    }

    @Override
    public void openReview(Context context, ReviewEntity reviewEntity) {
        actions.openReview(context, reviewEntity);
    }

    @Override
    public void runWithLogin(Context context, Function0<Unit> action) {
        // The action is passed on without being called; this class never runs it.
        actions.runWithLogin(context, action);
    }

    @Override
    public void followPfUser(PFUserEntity pfUserEntity) {
        actions.followPfUser(pfUserEntity);
    }

    @Override
    public void openUser(Context context, UserEntity userEntity) {
        actions.openUser(context, userEntity);
    }

    @Override
    public void openApiList(Fragment fragment, List<? extends ApiView> list, int i, boolean b) {
        // openApiList takes a fragment and openApiViews below takes an activity. Both pass the
        // list, index and flag unchanged.
        actions.openApiList(fragment, list, i, b);
    }

    @Override
    public void openYouTubeVideo(Context context, String s) {
        actions.openYouTubeVideo(context, s);
    }

    @Override
    public void trackEntityType(EntityId entityId, AnalyticsEvent.EventSource eventSource) {
        // Only the listener sees this; actions is not involved in tracking.
        listener.trackEntityType(entityId, eventSource);
    }

    @Override
    public void refresh() {
        actions.refresh();
    }

    @Override
    public void openPostType(Context context, PFFeedProvider pfFeedProvider) {
        actions.openPostType(context, pfFeedProvider);
    }

    @Override
    public void openActor(Context context, AuthenticatedActorEntity authenticatedActorEntity) {
        actions.openActor(context, authenticatedActorEntity);
    }

    @Override
    public UserService getUserSession() {
        return actions.getUserSession();
    }

    @Override
    public void openClub(Context context, GolfClubEntity golfClubEntity) {
        actions.openClub(context, golfClubEntity);
    }

    @Override
    public void openVideo(Context context, Uri uri) {
        actions.openVideo(context, uri);
    }

    @Override
    public void openApiViews(Activity activity, List<? extends ApiView> list, int i, boolean b) {
        actions.openApiViews(activity, list, i, b);
    }

    @Override
    public void openEditProfile(Context context) {
        actions.openEditProfile(context);
    }

    @Override
    public void openList(Context context, EntityListArgs entityListArgs) {
        // This variant takes a plain context, while openListActivity below also takes an activity
        // and a request code.
        actions.openList(context, entityListArgs);
    }

    @Override
    public void trackShare(Shareable shareable, AnalyticsEvent.EventSource eventSource) {
        listener.trackShare(shareable, eventSource);
    }

    @Override
    public void share(Context context, Shareable shareable) {
        actions.share(context, shareable);
    }

    @Override
    public void openListActivity(Activity activity, EntityListArgs entityListArgs, int i) {
        // The caller's activity and request code are passed on unchanged.
        actions.openListActivity(activity, entityListArgs, i);
    }

    @Override
    public void shareUri(Context context, Uri uri) {
        // Goes to actions like share, while trackShare above went to the listener.
        actions.shareUri(context, uri);
    }
}
