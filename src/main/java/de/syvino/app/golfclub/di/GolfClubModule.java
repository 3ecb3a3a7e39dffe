/*
 * Supplies the golf club screen's objects: an Epoxy controller built on the application context
 * and a GolfClubActions implementation. createNavigator wraps an EntityActions and an
 * InteractionListener in NavigatorDelegate. The delegate builds its own system intents for
 * dialing, maps, email and in-app links, and forwards every other call unchanged, with tracking
 * calls going to the listener and the rest to the entity actions. NavigatorFactory and
 * EpoxyControllerFactory in this package call createNavigator and provideEpoxyController, and the
 * latter takes a GolfClubActions as the controller's actions argument.
 */
package de.syvino.app.golfclub.di;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import de.syvino.app.analytics2.AnalyticsEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.net.URLEncoder;
import java.util.List;

/**
 * GolfClub activity module
 */
public final class GolfClubModule extends de.syvino.app.ui.base.ActivityModule<de.syvino.app.golfclub.ui.GolfClubActivity> {

    /**
     * Kept separately from the base class so that provideEpoxyController can reach the activity's
     * application context.
     */
    private final de.syvino.app.golfclub.ui.GolfClubActivity golfClubActivity;

    public GolfClubModule(final de.syvino.app.golfclub.ui.GolfClubActivity golfClubActivity) {
        // The same activity is passed up to ActivityModule and also held here; both refer to one
        // instance.
        super(golfClubActivity);
        this.golfClubActivity = golfClubActivity;
    }

    /**
     * Returns a new delegate on every call with no caching, so repeated calls yield distinct
     * objects over the given collaborators.
     */
    public final de.syvino.app.golfclub.ui.GolfClubActions createNavigator(de.syvino.app.cat.base.ui.widget.interaction.EntityActions entityActions,de.syvino.app.cat.base.ui.widget.interaction.InteractionListener interactionListener) {
        return new de.syvino.app.golfclub.di.GolfClubModule.NavigatorDelegate(entityActions,interactionListener);
    }

    public final de.syvino.app.golfclub.ui.epoxy.GolfClubEpoxyController provideEpoxyController(de.syvino.app.cat.base.ui.ReviewSession session,de.syvino.app.golfclub.ui.GolfClubActions actions) {
        // The controller receives the application context rather than the activity, so the context
        // it keeps does not hold a reference to this activity.
        final Context context = this.golfClubActivity.getApplicationContext();

        // A new controller is constructed on each call; the session and actions are passed through
        // exactly as received.
        return (new de.syvino.app.golfclub.ui.epoxy.GolfClubEpoxyController(context,session,actions));
    }

    /**
     * Handles the club's contact actions (mail, map, phone, link) itself and
     * forwards everything else to the wrapped entity actions and interaction listener.
     */
    public static final class NavigatorDelegate implements de.syvino.app.golfclub.ui.GolfClubActions, de.syvino.app.cat.base.ui.widget.interaction.EntityActions, de.syvino.app.cat.base.ui.widget.interaction.InteractionListener, de.syvino.app.cat.base.ui.widget.interaction.ActionTarget {

        /**
         * Target of every navigation, sharing, follow, like and getter call that this class does
         * not handle itself.
         */
        private final de.syvino.app.cat.base.ui.widget.interaction.EntityActions entityActions;

        /**
         * Receives only the track methods.
         */
        private final de.syvino.app.cat.base.ui.widget.interaction.InteractionListener interactionListener;

        /**
         * Package-private and unchecked: a null collaborator is stored as is and fails with a
         * NullPointerException only at the first call forwarded to it.
         */
        NavigatorDelegate(de.syvino.app.cat.base.ui.widget.interaction.EntityActions entityActions,de.syvino.app.cat.base.ui.widget.interaction.InteractionListener interactionListener) {
            this.entityActions = entityActions;
            this.interactionListener = interactionListener;
        }

        /**
         * ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
         * the user still confirms it.
         */
        @Override public void dialPhone(Context context,String phoneNumber) {
            final Intent intent = new Intent("android.intent.action.DIAL");

            // The number is appended raw after "tel:", with no encoding; for example "0123456"
            // becomes "tel:0123456".
            intent.setData(Uri.parse("tel:" + phoneNumber));
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK, and callers may pass an application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        /**
         * Pure pass-through to entityActions with the same arguments; the methods below that build
         * no intent of their own and are not track methods work the same way.
         */
        @Override public void openActor(Context context,de.syvino.app.data.entity.actor.AuthenticatedActorEntity actor) {
            this.entityActions.openActor(context,actor);
        }

        @Override public void openAddress(Context context,String address) {
            try {
                // The 0,0 coordinates with a q query let the map app search for the address text;
                // URLEncoder turns spaces into '+', so "Main St 5" becomes "geo:0,0?q=Main+St+5".
                final Intent intent = new Intent("android.intent.action.VIEW",Uri.parse("geo:0,0?q=" + URLEncoder.encode(address,"UTF-8")));

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A chooser is shown so the user picks the map app, titled from the
                // txt_choose_map_app string.
                context.startActivity(Intent.createChooser(intent,context.getString(de.syvino.app.core.Strings.txt_choose_map_app)));
            } catch (Throwable throwable) {
                // URLEncoder.encode with a charset name declares the checked
                // UnsupportedEncodingException, which this interface method cannot declare;
                // sneakyThrow rethrows it, and any failure from startActivity, unchanged, and the
                // throw keyword marks the branch as ending.
                throw sneakyThrow(throwable);
            }
        }

        @Override public void openApiList(Fragment fragment,List<? extends de.syvino.app.data.api.syvino.main.ApiView> views,int position,boolean z) {
            this.entityActions.openApiList(fragment,views,position,z);
        }

        @Override public void openApiViews(Activity activity,List<? extends de.syvino.app.data.api.syvino.main.ApiView> views,int position,boolean z) {
            this.entityActions.openApiViews(activity,views,position,z);
        }

        @Override public void openClub(Context context,de.syvino.app.data.entity.golfclub.GolfClubEntity club) {
            this.entityActions.openClub(context,club);
        }

        @Override public void openGolfClub(Context context,de.syvino.app.data.entity.EntityId id) {
            this.entityActions.openGolfClub(context,id);
        }

        @Override public void openContact(Context context,de.syvino.app.common.GeoLocation location) {
            // Coordinates are concatenated in their default string form; a latitude of 48.1 and
            // longitude of 11.5 give "geo:48.1,11.5".
            final Intent intent = new Intent("android.intent.action.VIEW",Uri.parse("geo:" + location.getLatitude() + "," + location.getLongitude()));

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Same chooser and flag handling as openAddress, but no exception wrapping is needed
            // because nothing here declares a checked exception.
            context.startActivity(Intent.createChooser(intent,context.getString(de.syvino.app.core.Strings.txt_choose_map_app)));
        }

        @Override public void openEmail(Context context,String email) {
            final Intent intent = new Intent("android.intent.action.SEND");

            // EXTRA_EMAIL must be a String array, so the single address is wrapped in a
            // one-element array.
            intent.putExtra("android.intent.extra.EMAIL",new String[] {email});
            // The subject line is prefilled from the txt_request string resource.
            intent.putExtra("android.intent.extra.SUBJECT",context.getString(de.syvino.app.core.Strings.txt_request));
            // The message/rfc822 type narrows the chooser toward apps that handle email rather
            // than any share target.
            intent.setType("message/rfc822");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(Intent.createChooser(intent,context.getString(de.syvino.app.core.Strings.txt_choose_email_app)));
        }

        @Override public void openPage(Context context,de.syvino.app.data.entity.EntityId id) {
            this.entityActions.openPage(context,id);
        }

        @Override public void openEntityList(Fragment fragment,de.syvino.app.entitylist.EntityListArgs args,int requestCode) {
            this.entityActions.openEntityList(fragment,args,requestCode);
        }

        @Override public void openWebPage(Context context,Uri uri,String title,boolean z) {
            this.entityActions.openWebPage(context,uri,title,z);
        }

        @Override public void openUser(Context context,de.syvino.app.data.entity.EntityId id) {
            this.entityActions.openUser(context,id);
        }

        @Override public void openEditProfile(Context context) {
            this.entityActions.openEditProfile(context);
        }

        @Override public void shareUri(Context context,Uri uri) {
            this.entityActions.shareUri(context,uri);
        }

        @Override public void openImageGallery(Context context,List<String> images,int position) {
            this.entityActions.openImageGallery(context,images,position);
        }

        @Override public void openPost(Context context,de.syvino.app.data.entity.EntityId id) {
            this.entityActions.openPost(context,id);
        }

        @Override public void openLink(Context context,Uri uri) {
            // Opens the link through the intent built by ReviewWebViewFragment's companion, with
            // null as the third argument; unlike the map and email methods it shows no chooser and
            // sets no flags here.
            context.startActivity(de.syvino.app.cat.base.ui.ReviewWebViewFragment.companion.newIntent(context,uri,null));
        }

        @Override public void likePfPost(Context context,de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction action) {
            this.entityActions.likePfPost(context,action);
        }

        @Override public void openList(Context context,de.syvino.app.entitylist.EntityListArgs args) {
            this.entityActions.openList(context,args);
        }

        @Override public void openListActivity(Activity activity,de.syvino.app.entitylist.EntityListArgs args,int requestCode) {
            this.entityActions.openListActivity(activity,args,requestCode);
        }

        @Override public void openMediaViewer(Context context,List<? extends de.syvino.app.data.entity.media.MediaEntity> media,int position,boolean z) {
            this.entityActions.openMediaViewer(context,media,position,z);
        }

        @Override public void openNews(Context context,de.syvino.app.data.entity.PFEntity.PFNewsEntity news) {
            this.entityActions.openNews(context,news);
        }

        @Override public void openSignInIfOnceLoggedIn(Context context) {
            this.entityActions.openSignInIfOnceLoggedIn(context);
        }

        @Override public void openPost(Context context,de.syvino.app.data.entity.post.PostEntity post) {
            this.entityActions.openPost(context,post);
        }

        @Override public void openPostType(Context context,de.syvino.app.data.entity.PFEntity.HelperClasses.PFFeedProvider feedProvider) {
            this.entityActions.openPostType(context,feedProvider);
        }

        @Override public void unlikePfPost(Context context,de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction action) {
            this.entityActions.unlikePfPost(context,action);
        }

        @Override public void openReview(Context context,de.syvino.app.data.entity.review.ReviewEntity review) {
            this.entityActions.openReview(context,review);
        }

        @Override public void openYouTubeVideo(Context context,String query) {
            this.entityActions.openYouTubeVideo(context,query);
        }

        @Override public void logout(Context context) {
            this.entityActions.logout(context);
        }

        @Override public void openPostCreation(Context context) {
            this.entityActions.openPostCreation(context);
        }

        @Override public void openVideo(Context context,Uri uri) {
            this.entityActions.openVideo(context,uri);
        }

        @Override public void pingUrl(Context context,String url) {
            this.entityActions.pingUrl(context,url);
        }

        @Override public void openUser(Context context,de.syvino.app.data.entity.user.UserEntity user) {
            this.entityActions.openUser(context,user);
        }

        /**
         * Forwarded to entityActions; this delegate holds no state of its own to refresh.
         */
        @Override public void refresh() {
            this.entityActions.refresh();
        }

        /**
         * The action is passed through untouched, so whether and when it runs is decided entirely
         * by entityActions.
         */
        @Override public void runWithLogin(Context context,Function0<Unit> action) {
            this.entityActions.runWithLogin(context,action);
        }

        @Override public void share(Context context,de.syvino.app.data.entity.Shareable shareable) {
            this.entityActions.share(context,shareable);
        }

        @Override public void show(Context context,de.syvino.app.data.entity.EntityId id,de.syvino.app.data.entity.EntityId parentId) {
            this.entityActions.show(context,id,parentId);
        }

        @Override public void showEntityMenu(View view,de.syvino.app.data.entity.Entity entity,Function1<? super MenuItem,Boolean> onItemClick) {
            this.entityActions.showEntityMenu(view,entity,onItemClick);
        }

        @Override public void showMenu(View view,Function1<? super MenuItem,Boolean> onItemClick) {
            this.entityActions.showMenu(view,onItemClick);
        }

        @Override public void showOverflowMenu(View view,Function1<? super MenuItem,Boolean> onItemClick) {
            this.entityActions.showOverflowMenu(view,onItemClick);
        }

        /**
         * All three arguments, including the boolean z, reach entityActions unchanged.
         */
        @Override public void toggleFollow(de.syvino.app.data.entity.EntityId id,de.syvino.app.data.entity.EntityId targetId,boolean z) {
            this.entityActions.toggleFollow(id,targetId,z);
        }

        /**
         * The track methods are the only calls routed to interactionListener instead of
         * entityActions.
         */
        @Override public void track(AnalyticsEvent event) {
            this.interactionListener.track(event);
        }

        @Override public void trackEntityType(de.syvino.app.data.entity.EntityId id,AnalyticsEvent.EventSource source) {
            this.interactionListener.trackEntityType(id,source);
        }

        @Override public void trackFollow(de.syvino.app.data.entity.Followable followable,AnalyticsEvent.EventSource source) {
            this.interactionListener.trackFollow(followable,source);
        }

        @Override public void trackLike(de.syvino.app.data.entity.Likeable likeable,AnalyticsEvent.EventSource source) {
            this.interactionListener.trackLike(likeable,source);
        }

        @Override public void trackScreen(AnalyticsEvent.EventSource source) {
            this.interactionListener.trackScreen(source);
        }

        @Override public void trackShare(de.syvino.app.data.entity.Shareable shareable,AnalyticsEvent.EventSource source) {
            this.interactionListener.trackShare(shareable,source);
        }

        /**
         * From here on the remaining actions and getters go back to entityActions.
         */
        @Override public void followPfUser(de.syvino.app.data.entity.PFEntity.PFUserEntity user) {
            this.entityActions.followPfUser(user);
        }

        @Override public void deletePost(de.syvino.app.data.entity.EntityId id) {
            this.entityActions.deletePost(id);
        }

        /**
         * Each getter returns the value entityActions reports for the same getter; the declared
         * types, not the names, say what comes back, so getAnalytics yields an AuthSession and
         * getListener a GeoLocation.
         */
        @Override public de.syvino.app.session.AuthSession getAnalytics() {
            return this.entityActions.getAnalytics();
        }

        @Override public de.syvino.app.common.session.CurrentUser getNavigator() {
            return this.entityActions.getNavigator();
        }

        @Override public Picasso getImageLoader() {
            return this.entityActions.getImageLoader();
        }

        @Override public de.syvino.app.common.GeoLocation getListener() {
            return this.entityActions.getListener();
        }

        @Override public de.syvino.app.cat.base.ui.ReviewSession getSession() {
            return this.entityActions.getSession();
        }

        @Override public de.syvino.app.data.user.UserService getUserSession() {
            return this.entityActions.getUserSession();
        }

        // Rethrows the given throwable unchanged, checked exceptions included
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
            // The cast to T is unchecked and erased, so no ClassCastException is raised; at the
            // call site T is inferred as RuntimeException, which lets a checked exception leave
            // without a throws clause, and the declared return value is never produced.
            throw (T) throwable;
        }
    }
}
