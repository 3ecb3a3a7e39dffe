/*
 * Serves a screen where the user picks one entity and returns it to the screen that started it.
 * The three picked callbacks put the chosen entity's id into a result intent, set it on the stored
 * activity and finish that activity. Every other method passes its arguments unchanged to one of
 * two collaborators. The six tracking calls go to the InteractionListener, and all navigation,
 * menu, sharing and session calls go to the EntityActions delegate, whose return values are passed
 * back as is.
 */
package de.syvino.app.entitylist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import de.syvino.app.data.entity.activity.ActivityEntity;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.data.entity.media.MediaEntity;
import de.syvino.app.data.entity.post.PostEntity;
import de.syvino.app.data.entity.review.ReviewEntity;
import de.syvino.app.data.entity.user.UserEntity;
import de.syvino.app.data.user.UserService;

import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * Only the three picked methods have behavior of their own. Each other method forwards without
 * filtering or changing the call.
 */
public final class EntityPickerCallbacks implements ActionTarget, EntityActions, InteractionListener {
    /**
     * The activity that receives the result and is finished. Forwarded calls use the context or
     * activity they are passed, not this one.
     */
    private final Activity activity;
    /**
     * Receives each forwarded call that is not tracking.
     */
    private final EntityActions delegate;
    /**
     * Receives the six tracking calls and nothing else.
     */
    private final InteractionListener listener;

    /**
     * Stores all three references without null checks, so a null one fails only when a method that
     * uses it is called.
     */
    public EntityPickerCallbacks(Activity activity, EntityActions entityActions, InteractionListener interactionListener) {
        this.delegate = entityActions;
        this.listener = interactionListener;
        this.activity = activity;
    }

    /**
     * The result is a list holding exactly one EntityId under "de.syvino.app.results", and
     * callers must read that key. -1 is Activity.RESULT_OK. setResult has to come before finish,
     * or the result will not reach the caller. A null userEntity throws at getId() before any
     * result is set, so the activity stays open.
     */
    public void onUserPicked(View view, UserEntity userEntity) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("de.syvino.app.results", CollectionsKt.arrayListOf(new EntityId[]{userEntity.getId()}));
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }

    /**
     * Same flow as onUserPicked, with the golf club's id under the same results key. A null entity
     * throws before setResult, so nothing is returned and the activity stays open.
     */
    public void onGolfClubPicked(View view, GolfClubEntity golfClubEntity) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("de.syvino.app.results", CollectionsKt.arrayListOf(new EntityId[]{golfClubEntity.getId()}));
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }

    /**
     * Same steps with the picked activity entity's id. Here activityEntity is the picked entity,
     * while this.activity is the screen being finished.
     */
    public void onActivityPicked(View view, ActivityEntity activityEntity) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("de.syvino.app.results", CollectionsKt.arrayListOf(new EntityId[]{activityEntity.getId()}));
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.InteractionListener
    public void trackScreen(AnalyticsEvent.EventSource eventSource) {
        // Tracking passes straight to the listener, and no event source is added here.
        this.listener.trackScreen(eventSource);
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.InteractionListener
    public void track(AnalyticsEvent analyticsEvent) {
        this.listener.track(analyticsEvent);
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public void openMediaViewer(Context context, List<? extends MediaEntity> list, int i, boolean z) {
        // The media list, start index and flag reach the delegate unchanged.
        this.delegate.openMediaViewer(context, list, i, z);
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.InteractionListener
    public void trackLike(Likeable likeable, AnalyticsEvent.EventSource eventSource) {
        this.listener.trackLike(likeable, eventSource);
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public void openPostCreation(Context context) {
        this.delegate.openPostCreation(context);
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public void logout(Context context) {
        this.delegate.logout(context);
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public void openPage(Context context, EntityId entityId) {
        this.delegate.openPage(context, entityId);
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public void openEntityList(Fragment fragment, EntityListArgs entityListArgs, int i) {
        // The request code i is passed through unchanged. This class has no result handling of its
        // own, so it does not see what the opened list returns.
        this.delegate.openEntityList(fragment, entityListArgs, i);
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.InteractionListener
    public void trackFollow(Followable followable, AnalyticsEvent.EventSource eventSource) {
        this.listener.trackFollow(followable, eventSource);
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public void openImageGallery(Context context, List<String> list, int i) {
        this.delegate.openImageGallery(context, list, i);
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public void showEntityMenu(View view, Entity entity, kotlin.jvm.functions.Function1<? super MenuItem, Boolean> onItemSelected) {
        // The item-selected function is handed on and is never called here.
        this.delegate.showEntityMenu(view, entity, onItemSelected);
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public void openGolfClub(Context context, EntityId entityId) {
        // openGolfClub takes an id, while openClub below takes the loaded GolfClubEntity. Both
        // only forward.
        this.delegate.openGolfClub(context, entityId);
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public void openUser(Context context, EntityId entityId) {
        // One of two openUser overloads. This one takes an EntityId and the other a UserEntity,
        // and each goes to the overload of the same type on the delegate.
        this.delegate.openUser(context, entityId);
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public void openPost(Context context, PostEntity postEntity) {
        // openPost is overloaded the same way, with a PostEntity here and an EntityId below, and
        // each is forwarded to the matching overload.
        this.delegate.openPost(context, postEntity);
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public void openNews(Context context, PFNewsEntity pFNewsEntity) {
        this.delegate.openNews(context, pFNewsEntity);
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public void openPost(Context context, EntityId entityId) {
        this.delegate.openPost(context, entityId);
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public void pingUrl(Context context, String str) {
        // The URL string is forwarded without parsing or checks.
        this.delegate.pingUrl(context, str);
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public ReviewSession getSession() {
        // Getters return whatever the delegate returns, including null, with nothing cached here.
        return this.delegate.getSession();
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public CurrentUser getNavigator() {
        return this.delegate.getNavigator();
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public void showMenu(View view, kotlin.jvm.functions.Function1<? super MenuItem, Boolean> onItemSelected) {
        this.delegate.showMenu(view, onItemSelected);
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public void unlikePfPost(Context context, PFAction pFAction) {
        // unlikePfPost and likePfPost below both forward the PFAction as is. No like state is kept
        // here.
        this.delegate.unlikePfPost(context, pFAction);
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public void openSignInIfOnceLoggedIn(Context context) {
        this.delegate.openSignInIfOnceLoggedIn(context);
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public Picasso getImageLoader() {
        // The Picasso instance is the delegate's; this class creates no image loader.
        return this.delegate.getImageLoader();
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public void showOverflowMenu(View view, kotlin.jvm.functions.Function1<? super MenuItem, Boolean> onItemSelected) {
        this.delegate.showOverflowMenu(view, onItemSelected);
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public void deletePost(EntityId entityId) {
        this.delegate.deletePost(entityId);
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public void toggleFollow(EntityId entityId, EntityId entityId2, boolean z) {
        // Both ids and the flag are passed on in the order they arrive.
        this.delegate.toggleFollow(entityId, entityId2, z);
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public void openWebPage(Context context, Uri uri, String str, boolean z) {
        // Uri, string and flag pass through unchanged, and no URI check is made here.
        this.delegate.openWebPage(context, uri, str, z);
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public AuthSession getAnalytics() {
        return this.delegate.getAnalytics();
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public void show(Context context, EntityId entityId, EntityId entityId2) {
        this.delegate.show(context, entityId, entityId2);
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public void likePfPost(Context context, PFAction pFAction) {
        this.delegate.likePfPost(context, pFAction);
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public GeoLocation getListener() {
        return this.delegate.getListener();
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public void openReview(Context context, ReviewEntity reviewEntity) {
        this.delegate.openReview(context, reviewEntity);
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public void runWithLogin(Context context, kotlin.jvm.functions.Function0<kotlin.Unit> aVar) {
        // The function is handed to the delegate without being called; whether and when it runs
        // depends on the delegate.
        this.delegate.runWithLogin(context, aVar);
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public void followPfUser(PFUserEntity pFUserEntity) {
        this.delegate.followPfUser(pFUserEntity);
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public void openUser(Context context, UserEntity userEntity) {
        this.delegate.openUser(context, userEntity);
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public void openApiList(Fragment fragment, List<? extends ApiView> list, int i, boolean z) {
        this.delegate.openApiList(fragment, list, i, z);
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public void openYouTubeVideo(Context context, String str) {
        this.delegate.openYouTubeVideo(context, str);
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.InteractionListener
    public void trackEntityType(EntityId entityId, AnalyticsEvent.EventSource eventSource) {
        // The entity id and source go to the listener only; the delegate is not told.
        this.listener.trackEntityType(entityId, eventSource);
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public void refresh() {
        this.delegate.refresh();
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public void openPostType(Context context, PFFeedProvider pFFeedProvider) {
        this.delegate.openPostType(context, pFFeedProvider);
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public void openActor(Context context, AuthenticatedActorEntity authenticatedActorEntity) {
        this.delegate.openActor(context, authenticatedActorEntity);
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public UserService getUserSession() {
        return this.delegate.getUserSession();
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public void openClub(Context context, GolfClubEntity golfClubEntity) {
        this.delegate.openClub(context, golfClubEntity);
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public void openVideo(Context context, Uri uri) {
        this.delegate.openVideo(context, uri);
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public void openApiViews(Activity activity, List<? extends ApiView> list, int i, boolean z) {
        // Uses the Activity passed in, which may be a different one from the stored picker
        // activity.
        this.delegate.openApiViews(activity, list, i, z);
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public void openEditProfile(Context context) {
        this.delegate.openEditProfile(context);
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public void openList(Context context, EntityListArgs entityListArgs) {
        // Takes a plain context and no request code, unlike openListActivity.
        this.delegate.openList(context, entityListArgs);
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.InteractionListener
    public void trackShare(Shareable shareable, AnalyticsEvent.EventSource eventSource) {
        this.listener.trackShare(shareable, eventSource);
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public void share(Context context, Shareable shareable) {
        this.delegate.share(context, shareable);
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public void openListActivity(Activity activity, EntityListArgs entityListArgs, int i) {
        // Passes on the caller's activity and request code, not the stored activity.
        this.delegate.openListActivity(activity, entityListArgs, i);
    }

    @Override // de.syvino.app.cat.base.ui.widget.interaction.EntityActions
    public void shareUri(Context context, Uri uri) {
        // Goes to the delegate, like share above, while trackShare went to the listener.
        this.delegate.shareUri(context, uri);
    }
}
