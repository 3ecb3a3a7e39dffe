/*
 * Implements PFBasicView by forwarding each call to an injected collaborator. Track calls go to
 * shareActions. Navigation and entity actions go to viewActions, as do getListener, getAnalytics
 * and getImageLoader. The plain getters return the objects handed to the constructor. The only
 * state the class creates itself is a BehaviorSubject of spinner selections: producers push values
 * through getSpinnerSubject, and consumers subscribe through getStream, which hides the subject.
 * No method adds logic of its own, so any change in behavior belongs in the injected objects.
 */
package de.syvino.app.ui.pfBasic;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.widget.ItemProvider;
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.cat.base.ui.widget.interaction.InteractionListener;
import de.syvino.app.cat.feed.ui.epoxy.PFFeedEpoxyControllerFactory;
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
import de.syvino.app.feed.adapter.callback.FeedCallbacks;
import de.syvino.app.feed.personalized.FeedStore;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class PFBasicViewDelegate implements PFBasicView, EntityActions, InteractionListener {

    /**
     * Stores each collaborator in a final field with no null checks, so a null collaborator fails
     * only when a forwarded call reaches it.
     */
    public PFBasicViewDelegate(
            PFBasicActivity activity,
            CurrentUser navigator,
            FeedStore dataSource,
            UserService userSession,
            FeedCallbacks settings,
            PFFeedEpoxyControllerFactory controller,
            EntityActions viewActions,
            ReviewSession resources,
            InteractionListener shareActions,
            AnyEntityCollection data
    ) {
        // None of these assignments reads another field, so their order among themselves does not
        // matter.
        this.shareActions = shareActions;

        this.navigator = navigator;
        this.dataSource = dataSource;
        this.userSession = userSession;
        this.settings = settings;
        this.controller = controller;
        this.viewActions = viewActions;
        this.resources = resources;

        // The subject is created without an initial value. Subscribers receive nothing until the
        // first onNext; after that, each new subscriber immediately gets the latest selection.
        BehaviorSubject<ItemProvider.HelperProvider> create = BehaviorSubject.create();
        // Throws IllegalStateException if create returned null; the message string only labels the
        // checked expression.
        Intrinsics.checkExpressionValueIsNotNull(create, "BehaviorSubject.create<P\u2026ate.SpinnerChangeEvent>()");

        // This must be assigned before the next statement, which derives spinnerEvents from this
        // field; reversing the two would call asObservable on null.
        this.spinnerSubject = create;
        // Read-only view of the spinner subject for subscribers
        this.spinnerEvents = spinnerSubject.asObservable();
    }


    /**
     * Target of all six track methods below, each of which passes its arguments through unchanged
     * and builds no event of its own.
     */
    private final InteractionListener shareActions;

    /**
     * trackShare, trackLike and trackFollow each pass an entity together with its EventSource,
     * leaving event construction to shareActions.
     */
    @Override
    public void trackShare(Shareable shareable, AnalyticsEvent.EventSource source) {
        shareActions.trackShare(shareable, source);
    }

    @Override
    public void trackLike(Likeable likeable, AnalyticsEvent.EventSource source) {
        shareActions.trackLike(likeable, source);
    }

    @Override
    public void trackFollow(Followable followable, AnalyticsEvent.EventSource source) {
        shareActions.trackFollow(followable, source);
    }

    @Override
    public void trackEntityType(EntityId entityId, AnalyticsEvent.EventSource source) {
        shareActions.trackEntityType(entityId, source);
    }

    /**
     * Unlike the methods around it, track receives a fully built AnalyticsEvent rather than an
     * entity and a source.
     */
    @Override
    public void track(AnalyticsEvent event) {
        shareActions.track(event);
    }

    @Override
    public void trackScreen(AnalyticsEvent.EventSource source) {
        shareActions.trackScreen(source);
    }


    /**
     * The single CurrentUser behind both getNavigator and getSession2.
     */
    private final CurrentUser navigator;

    /**
     * Session and navigator are the same object. Overriding getNavigator therefore also changes
     * what getSession2 returns.
     */
    @Override
    public CurrentUser getSession2() {
        return getNavigator();
    }

    @Override
    public CurrentUser getNavigator() {
        return navigator;
    }



    /**
     * Returned unchanged by getStore. Like the other getter-backed fields below, it is fixed for
     * the delegate's lifetime.
     */
    private final FeedStore dataSource;

    @Override
    public FeedStore getStore() {
        return dataSource;
    }



    private final UserService userSession;

    @Override
    public UserService getUserSession() {
        return userSession;
    }



    private final FeedCallbacks settings;

    @Override
    public FeedCallbacks getCallbacks() {
        return settings;
    }


    private final PFFeedEpoxyControllerFactory controller;

    @Override
    public PFFeedEpoxyControllerFactory getEpoxyController() {
        return controller;
    }


    /**
     * Receives every EntityActions and navigation call and also answers getListener, getAnalytics
     * and getImageLoader. Those values are read from it on each call rather than cached here.
     */
    private final EntityActions viewActions;

    @Override
    public void pingUrl(Context context, String url) {
        viewActions.pingUrl(context, url);
    }

    @Override
    public void openVideo(Context context, Uri uri) {
        viewActions.openVideo(context, uri);
    }

    @Override
    public void openWebPage(Context context, Uri uri, String mimeType, boolean isVideo) {
        viewActions.openWebPage(context, uri, mimeType, isVideo);
    }

    @Override
    public void followPfUser(PFUserEntity entity) {
        viewActions.followPfUser(entity);
    }

    /**
     * Both ids reach viewActions exactly as given; nothing here checks that patchId relates to
     * entityId.
     */
    @Override
    public void show(Context context, EntityId entityId, EntityId patchId) {
        viewActions.show(context, entityId, patchId);
    }

    @Override
    public void unlikePfPost(Context context, PFAction entity) {
        viewActions.unlikePfPost(context, entity);
    }

    /**
     * The callback is passed on untouched; whether and when it runs is decided entirely by
     * viewActions.
     */
    @Override
    public void runWithLogin(Context context, Function0<Unit> callback) {
        viewActions.runWithLogin(context, callback);
    }

    /**
     * refresh and deletePost take no Context, so viewActions has to act without one from this
     * caller.
     */
    @Override
    public void refresh() {
        viewActions.refresh();
    }

    @Override
    public void deletePost(EntityId id) {
        viewActions.deletePost(id);
    }

    @Override
    public void openSignInIfOnceLoggedIn(Context context) {
        viewActions.openSignInIfOnceLoggedIn(context);
    }



    /**
     * Returned by getSession. This ReviewSession is separate from what getSession2 returns, which
     * is the CurrentUser navigator.
     */
    private final ReviewSession resources;

    @Override
    public ReviewSession getSession() {
        return resources;
    }

    @Override
    public GeoLocation getListener() {
        return viewActions.getListener();
    }

    @Override
    public AuthSession getAnalytics() {
        return viewActions.getAnalytics();
    }


    @Override
    public void logout(Context context) {
        viewActions.logout(context);
    }

    @Override
    public void openPostCreation(Context context) {
        viewActions.openPostCreation(context);
    }

    @Override
    public void openEditProfile(Context context) {
        viewActions.openEditProfile(context);
    }

    /**
     * Returns viewActions' Picasso on each call, so images loaded through this delegate share that
     * loader.
     */
    @Override
    public Picasso getImageLoader() {
        return viewActions.getImageLoader();
    }

    /**
     * Always returns the same Observable built in the constructor. Holders of it can subscribe but
     * cannot emit, because asObservable hides the subject.
     */
    @Override
    public Observable<ItemProvider.HelperProvider> getStream() {
        return spinnerEvents;
    }
    /**
     * Write side of the spinner stream. An onNext here reaches every getStream subscriber, while
     * an onCompleted or onError ends the stream for current and later subscribers alike.
     */
    public final BehaviorSubject<ItemProvider.HelperProvider> getSpinnerSubject() {
        return spinnerSubject;
    }
    private final Observable<ItemProvider.HelperProvider> spinnerEvents;
    private final BehaviorSubject<ItemProvider.HelperProvider> spinnerSubject;


    /**
     * openUser has two overloads, one taking a UserEntity and one taking an EntityId, and openPost
     * has two in the same pattern. The static argument type picks which viewActions method runs.
     */
    @Override
    public void openUser(Context instance, UserEntity entity) {
        viewActions.openUser(instance, entity);
    }

    /**
     * entities, index and toggle pass through without checks, so an index outside the list is
     * handled, or not, by viewActions.
     */
    @Override
    public void openMediaViewer(Context context, List<? extends MediaEntity> entities, int index, boolean toggle) {
        viewActions.openMediaViewer(context, entities, index, toggle);
    }

    @Override
    public void openImageGallery(Context context, List<String> entities, int index) {
        viewActions.openImageGallery(context, entities, index);
    }

    @Override
    public void shareUri(Context context, Uri mediaEntity) {
        viewActions.shareUri(context, mediaEntity);
    }

    @Override
    public void openClub(Context context, GolfClubEntity entity) {
        viewActions.openClub(context, entity);
    }

    @Override
    public void share(Context context, Shareable shareable) {
        viewActions.share(context, shareable);
    }

    /**
     * This call needs an Activity rather than a Context, and openApiList below needs a Fragment,
     * so the caller must hold the matching host.
     */
    @Override
    public void openApiViews(Activity context, List<? extends ApiView> newIndex, int index, boolean toggle) {
        viewActions.openApiViews(context, newIndex, index, toggle);
    }

    @Override
    public void openApiList(Fragment fragment, List<? extends ApiView> apiViews, int index, boolean toggle) {
        viewActions.openApiList(fragment, apiViews, index, toggle);
    }

    @Override
    public void openPage(Context context, EntityId id) {
        viewActions.openPage(context, id);
    }

    @Override
    public void openReview(Context context, ReviewEntity newIndex) {
        viewActions.openReview(context, newIndex);
    }

    @Override
    public void openPost(Context context, PostEntity entity) {
        viewActions.openPost(context, entity);
    }

    @Override
    public void openNews(Context context, PFNewsEntity entity) {
        viewActions.openNews(context, entity);
    }

    @Override
    public void openActor(Context context, AuthenticatedActorEntity entity) {
        viewActions.openActor(context, entity);
    }

    @Override
    public void likePfPost(Context context, PFAction entity) {
        viewActions.likePfPost(context, entity);
    }

    @Override
    public void openPostType(Context context, PFFeedProvider entity) {
        viewActions.openPostType(context, entity);
    }

    @Override
    public void openYouTubeVideo(Context context, String query) {
        viewActions.openYouTubeVideo(context, query);
    }

    @Override
    public void openList(Context context, EntityListArgs fragment) {
        viewActions.openList(context, fragment);
    }

    @Override
    public void openListActivity(Activity context, EntityListArgs fragment, int newIndex) {
        viewActions.openListActivity(context, fragment, newIndex);
    }

    @Override
    public void openEntityList(Fragment instance, EntityListArgs args, int requestCode) {
        viewActions.openEntityList(instance, args, requestCode);
    }

    /**
     * The listener returns a Boolean for each MenuItem; it is handed over unchanged for
     * viewActions to invoke.
     */
    @Override
    public void showMenu(View view, Function1<? super MenuItem, Boolean> listener) {
        viewActions.showMenu(view, listener);
    }

    @Override
    public void showEntityMenu(View view, Entity entity, Function1<? super MenuItem, Boolean> listener) {
        viewActions.showEntityMenu(view, entity, listener);
    }

    @Override
    public void showOverflowMenu(View view, Function1<? super MenuItem, Boolean> listener) {
        viewActions.showOverflowMenu(view, listener);
    }

    @Override
    public void openGolfClub(Context context, EntityId id) {
        viewActions.openGolfClub(context, id);
    }

    @Override
    public void openPost(Context context, EntityId id) {
        viewActions.openPost(context, id);
    }

    @Override
    public void openUser(Context context, EntityId id) {
        viewActions.openUser(context, id);
    }

    /**
     * followState is forwarded without inversion, so whether it means the current or the wanted
     * state is defined by viewActions.
     */
    @Override
    public void toggleFollow(EntityId feedEntityId, EntityId entityId, boolean followState) {
        viewActions.toggleFollow(feedEntityId, entityId, followState);
    }
}
