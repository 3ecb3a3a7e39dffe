/*
 * Acts as the app's implementation of the EntityActions callbacks: it turns UI requests into
 * activity launches, popup menus, share choosers and calls on the post, follow and user services.
 * Most navigation entry points wrap their work in runWithLogin, which asks the CurrentUser whether
 * the user is anonymous and then either opens sign-in or runs the supplied action at once on the
 * caller's thread. Navigation by entity id goes through show, which switches on the entity type to
 * pick the target screen. Because of this, openPost(PostEntity), openUser(UserEntity), openClub
 * and openReview inherit the login gate, while the id-based openPost, openUser and openGolfClub
 * start their activity directly. Collaborators come in through the constructor, and the location
 * is taken from the session once.
 */
package de.syvino.app.ui.delegate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import de.syvino.app.R;
import de.syvino.app.auth.AuthRepository;
import de.syvino.app.auth.SessionStore;
import de.syvino.app.auth.ui.account.AccountActivity;
import de.syvino.app.auth.ui.account.AccountFragmentType;
import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.common.session.CurrentUser;
import de.syvino.app.data.api.syvino.HTTPMethodIs;
import de.syvino.app.data.api.syvino.auth.OAuthSession;
import de.syvino.app.data.api.syvino.main.ApiView;
import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFFeedProvider;
import de.syvino.app.data.entity.PFEntity.PFNewsEntity;
import de.syvino.app.data.entity.PFEntity.PFUserEntity;
import de.syvino.app.data.entity.Shareable;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.data.entity.media.ImageEntity;
import de.syvino.app.data.entity.media.MediaEntity;
import de.syvino.app.data.entity.post.PostEntity;
import de.syvino.app.data.entity.review.ReviewEntity;
import de.syvino.app.data.entity.user.UserEntity;
import de.syvino.app.data.user.UserService;
import de.syvino.app.entitylist.EntityListArgs;
import de.syvino.app.feed.FeedController;
import de.syvino.app.analytics.Action;
import de.syvino.app.analytics.AppAnalytics;
import de.syvino.app.analytics.Event;
import de.syvino.app.analytics2.EventBus;
import de.syvino.app.events.post.PostActions;
import de.syvino.app.golfclub.ui.GolfClubActivity;
import de.syvino.app.network.RestClient;
import de.syvino.app.news.ui.NewsDetailFragment;
import de.syvino.app.common.GeoLocation;
import de.syvino.app.post.ui.PostActivity;
import de.syvino.app.review.ui.ReviewActivity;
import de.syvino.app.ui.GenericFragmentActivity;
import de.syvino.app.ui.WebViewFragment;
import de.syvino.app.ui.image.FullscreenImageViewerActivity;
import de.syvino.app.ui.image.PFImage.PFFullscreenImageViewerActivity;
import de.syvino.app.ui.page.PageActivity;
import de.syvino.app.ui.pfBasic.PFBasicActivity;
import de.syvino.app.ui.post.PostCreationActivity;
import de.syvino.app.ui.search.SearchActivity;
import de.syvino.app.ui.video.FullscreenVideoViewerActivity;
import de.syvino.app.ui.video.YouTubeActivity;
import de.syvino.app.user.ui.UserActivity;
import de.syvino.app.EditProfileActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import timber.log.Timber;

/**
 * Holds the injected collaborators; location is the only non-final field, and in this class it is
 * assigned only in the constructor.
 */
public final class BaseDelegateImpl implements EntityActions {


    @Override
    public void refresh() {

    }


    /**
     * Post deletion and the like and unlike of PF posts are forwarded here.
     */
    private final PostActions entityRepository;
    /**
     * Used by logout, and as the source of the OAuthSession that getAnalytics returns and
     * openWebPage reads its authorization header from.
     */
    private final AuthRepository sessionManager;
    /**
     * Read only by openSignInIfOnceLoggedIn, to decide whether the sign-in screen should be
     * offered.
     */
    private final SessionStore loginState;
    private final Picasso imageLoader;
    /**
     * Returned by getSession; at construction it also supplies the location snapshot, so it must
     * be non-null.
     */
    private final ReviewSession navigator;
    /**
     * Returned by getNavigator; its anonymity flag drives runWithLogin, and its current actor
     * decides which post menu is shown.
     */
    private final CurrentUser userState;
    private final UserService userRepository;
    /**
     * Receives follow and unfollow requests from toggleFollow.
     */
    private final FeedController relationRepository;

    /**
     * Read from the session when the object is built and returned as-is by getListener.
     */
    private GeoLocation location;


    public BaseDelegateImpl(EventBus eventBus, AuthRepository sessionManager, SessionStore loginState, Picasso imageLoader, CurrentUser userState, UserService userRepository, PostActions entityRepository, FeedController relationRepository, ReviewSession navigator) {
        this.sessionManager = sessionManager;
        this.loginState = loginState;
        this.imageLoader = imageLoader;
        this.userState = userState;
        this.userRepository = userRepository;
        this.entityRepository = entityRepository;
        this.relationRepository = relationRepository;
        this.navigator = navigator;
        this.location = navigator.getLocation();
    }

    @Override
    public Picasso getImageLoader() {
        return this.imageLoader;
    }

    /**
     * Wraps the text in a plain-text ACTION_SEND intent and shows a chooser, so the user picks the
     * receiving app; share and shareUri both end here.
     */
    private void shareText(String text, Context context) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(shareIntent, "Senden an"));
    }

    @Override
    public final ReviewSession getSession() {
        return navigator;
    }


    @Override
    public final void deletePost(EntityId postId) {
        entityRepository.deletePost(postId);
    }

    @Override
    public void openMediaViewer(Context c, final List<? extends MediaEntity> mediaList, final int pos, boolean showSource) {

        runWithLogin(c, new Function0<Unit>() {
            @Override
            public final Unit invoke() {
                // An index equal to the size counts as out of range: with 3 items and pos 3, a
                // warning is logged and nothing opens.
                if (mediaList.size() <= pos) {
                    Timber.w("Media index out of bounds: %s >= %s",
                            new Object[]{pos, mediaList.size()});
                    return Unit.INSTANCE;
                }

                // Only an image at pos opens the viewer; other media types at that index do
                // nothing. The whole list and the index are still handed over.
                if (mediaList.get(pos) instanceof ImageEntity) {
                    Intent intent = FullscreenImageViewerActivity.Companion.createIntent(c, mediaList, pos, showSource);
                    c.startActivity(intent);

                }
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public final void openPostCreation(Context c) {
        runWithLogin(c, new Function0<Unit>() {
            @Override
            public final Unit  invoke() {
                c.startActivity(PostCreationActivity.Companion.createIntent(c));
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public final void logout(Context c) {
        // The session is cleared before anything else in this method, and the sign-out analytics
        // event is tracked afterwards in every case.
        sessionManager.logout();

        runWithLogin(c, new Function0<Unit>() {
            @Override
            public final Unit  invoke() {
                return Unit.INSTANCE;
            }
        });

        AppAnalytics.track(new Event(Action.DID_SIGN_OUT, null));
    }

    @Override
    public final void openPage(Context context, EntityId entityId) {
        // Opens the page screen directly, with no login check.
        context.startActivity(PageActivity.Companion.createIntent(context, entityId));
    }

    @Override
    public final void openEntityList(final Fragment fragment, final EntityListArgs entityListArgs, final int requestCode) {
        // Without a context nothing is launched; only a console message is printed.
        if (fragment.getContext() != null) {
            Context context1 = fragment.getContext();
            if (context1 == null) {
                Intrinsics.throwNpe();
            }

            Intrinsics.checkExpressionValueIsNotNull(context1, "fragment.context!!");
            runWithLogin(context1, new Function0<Unit>() {
                public final Unit invoke() {
                    // The context is read again inside the action because the action object holds
                    // the fragment, not the context captured above.
                    Context context  = fragment.getContext();

                    if (context  == null) {
                        Intrinsics.throwNpe();
                    }

                    Intrinsics.checkExpressionValueIsNotNull(context, "fragment.context!!");
                    // Started through the fragment, so the result comes back to that fragment's
                    // onActivityResult with requestCode.
                    fragment.startActivityForResult(EntityListIntents.createIntent(entityListArgs, context), requestCode);
                   return Unit.INSTANCE;
                }
            });
        } else {
            System.out.print((Object)"AAA BaseDelegateImpl showEntityList contex was null!");
        }
    }

    @Override
    public final void openImageGallery(Context context, List<String> gallery, int currentIndex) {
        // Takes gallery entries as strings and opens the PF image viewer at currentIndex, with no
        // login check.
        context.startActivity(PFFullscreenImageViewerActivity.Companion.createIntent(context, gallery, currentIndex));
    }



    @Override
    public final void showEntityMenu(final View view, final Entity entity, final Function1<? super MenuItem, Boolean> popUpListener) {
        Context context = view.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
        runWithLogin(context, new Function0<Unit>() {
            public final Unit invoke() {
                // Only posts get a menu; reviews and any other entity produce nothing.
                if (entity instanceof PostEntity) {
                    AuthenticatedActorEntity activeUser = getNavigator().getMeEntity();

                    // When the current user has no actor entity, no menu is shown.
                    if (activeUser == null) {
                        return Unit.INSTANCE;
                    }

                    PopupMenu popUpMenu = new PopupMenu((Context)view.getContext(), view);
                    // If the author id matches the signed-in actor, the own_post menu is used.
                    // Otherwise the others_post menu is used, and its block item is shown only
                    // when the author is blockable.
                    if (Intrinsics.areEqual(((PostEntity)entity).getAuthor().getId(), activeUser.getId())) {
                        popUpMenu.getMenuInflater().inflate(R.menu.own_post, popUpMenu.getMenu());
                    } else {
                        popUpMenu.getMenuInflater().inflate(R.menu.others_post, popUpMenu.getMenu());
                        MenuItem blockItem = popUpMenu.getMenu().findItem(R.id.menu_block_user);
                        Intrinsics.checkExpressionValueIsNotNull(blockItem, "popUpMenu.menu.findItem(R.id.menu_block_user)");
                        blockItem.setVisible(((PostEntity)entity).getAuthor().isBlockable());
                    }

                    // A null listener is set as-is, so clicks go unhandled; a non-null one is
                    // wrapped in a LambdaMenuListener so the Function1 can serve as the click
                    // listener.
                    popUpMenu.setOnMenuItemClickListener((PopupMenu.OnMenuItemClickListener) (popUpListener != null ? new LambdaMenuListener((Function1)popUpListener) : (PopupMenu.OnMenuItemClickListener)popUpListener));
                    popUpMenu.show();
                } else if (entity instanceof ReviewEntity) {
                    return Unit.INSTANCE;
                }

                return Unit.INSTANCE;
            }
        });
    }


    @Override
    public final void openGolfClub(Context context, EntityId entity) {
        // The id-based openers for clubs and users start the activity directly, unlike openClub
        // and openUser taking entities, which go through show and its login check.
        context.startActivity(GolfClubActivity.Launcher.createIntent(context, entity));
    }

    @Override
    public final void openUser(Context context, EntityId entity) {
        context.startActivity(UserActivity.IntentFactory.createIntent(context, entity));
    }

    @Override
    public final void openPost(Context context, PostEntity post) {
        // Interface default-argument bridge: the secondary id keeps its default
        EntityActions.DefaultImpls.show$default(this, context, post.getId(), null, 4, null);
    }


    @Override
    public final void openNews(Context context, PFNewsEntity newsEntity) {
        // The detail page address is built by appending the news entity id to a fixed base URL.
        Uri uri = Uri.parse("https://webviews.app.example/news/" + newsEntity.getId().getEntityId());

        Bundle bundle = new Bundle();
        // Sharing URL, title and page Uri go into one argument bundle under app-specific keys.
        bundle.putString("de.syvino.app.sharing_url", newsEntity.getSharingUrl().toString());
        bundle.putString("de.syvino.app.title", newsEntity.getTitle());
        bundle.putParcelable("de.syvino.app.url", uri);




        // The hosted fragment class and its argument bundle travel as two extras on the
        // GenericFragmentActivity intent.
        Intent gpfragmentintent = new Intent(context, GenericFragmentActivity.class).putExtra("de.syvino.app.fragment_class", NewsDetailFragment.class);
        gpfragmentintent.putExtra("de.syvino.app.arguments", bundle);
        context.startActivity(gpfragmentintent);
    }


    @Override
    public final void openPost(Context context, EntityId postId) {
        context.startActivity(PostActivity.Companion.createIntent(context, postId));
    }

    @Override
    public final void pingUrl(Context c, String urlString) {
        // A null URL does nothing; otherwise a GET is issued and its Void response is discarded by
        // the empty callback.
        if (urlString != null) {
            // Default-argument bridge: mask 32 leaves the sixth argument at its default
            RestClient.request$default(RestClient.Companion.getInstance(), c, urlString, HTTPMethodIs.GET, Void.class, null, false, (Function1)(new Function1() {
                // The untyped invoke casts its argument and forwards it to the typed invoke, then
                // returns Unit.
                public Object invoke(Object value) {
                    this.invoke((Void)value);
                    return Unit.INSTANCE;
                }

                public final void invoke(Void it) {

                }
            }), 32, null);
        }
    }

    /**
     *  Start activity with selectable items from list of ApiViews
     */
    @Override
    public void openApiList(final Fragment fragment, final List<? extends ApiView> types, final int requestCode, final boolean selectable) {
        // Follows the same pattern as openEntityList: a missing context only prints a message, and
        // the search screen opens for a result only when the user is signed in.
        if (fragment.getContext() != null) {
            Context context1 = fragment.getContext();
            if (context1 == null) {
                Intrinsics.throwNpe();
            }

            Intrinsics.checkExpressionValueIsNotNull(context1, "fragment.context!!");
            runWithLogin(context1, new Function0<Unit>() {
                public final Unit invoke() {
                    SearchActivity.Companion searchFactory = SearchActivity.Companion;
                    Context context = fragment.getContext();

                    if (context == null) {
                        Intrinsics.throwNpe();
                    }

                    Intrinsics.checkExpressionValueIsNotNull(context, "fragment.context!!");
                    // The ApiView types and the selectable flag are passed to SearchActivity; the
                    // result returns to the fragment under requestCode.
                    Intent intent = searchFactory.createIntent(context, types, selectable);
                    fragment.startActivityForResult(intent, requestCode);
                    return Unit.INSTANCE;
                }
            });
        } else {
            System.out.print((Object)"AAA BaseDelegateImpl showSearchList contex was null!");
        }
    }

    @Override
    public void openYouTubeVideo(Context context, String query) {
       context.startActivity(YouTubeActivity.launcher.createIntent(context, query));
    }

    @Override
    public void openPostType(Context context, PFFeedProvider feedProvider) {
        context.startActivity(PFBasicActivity.Launcher.createIntent(context, feedProvider));
    }

    @Override
    public void openActor(final Context context, final AuthenticatedActorEntity authenticatedActor) {
        runWithLogin(context, new Function0<Unit>() {
            public final Unit invoke() {
                // Users and clubs are routed through their entity overloads, which go through show
                // and so run the login check again.
                if (authenticatedActor instanceof UserEntity) {
                    openUser(context, (UserEntity) authenticatedActor);
                } else if (authenticatedActor instanceof GolfClubEntity) {
                    openClub(context, (GolfClubEntity) authenticatedActor);
                } else {
                    // Any other actor type is logged and ignored.
                    Timber.w("unhandled authenticated actor: " + authenticatedActor.getClass().getName());
                }
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public final CurrentUser getNavigator() {
        // Returns the CurrentUser, not the ReviewSession held in navigator; runWithLogin and
        // showEntityMenu read user state through this getter.
        return this.userState;
    }

    @Override
    public OAuthSession getAnalytics() {
        // Returns the OAuth session from the auth repository; openWebPage takes its authorization
        // header.
        return sessionManager.getSession();
    }

    @Override
    public final void showMenu(View view, Function1<? super MenuItem, Boolean> popUpListener) {
        // Always uses the others_post menu with the block item hidden, without checking authorship
        // or login.
        PopupMenu popUpMenu = new PopupMenu((Context)view.getContext(), view);
        popUpMenu.getMenuInflater().inflate(R.menu.others_post, popUpMenu.getMenu());
        MenuItem blockItem = popUpMenu.getMenu().findItem(R.id.menu_block_user);
        Intrinsics.checkExpressionValueIsNotNull(blockItem, "popUpMenu.menu.findItem(R.id.menu_block_user)");
        blockItem.setVisible(false);
        popUpMenu.setOnMenuItemClickListener((PopupMenu.OnMenuItemClickListener) (new LambdaMenuListener(popUpListener)));
        popUpMenu.show();
    }


    @Override
    public void unlikePfPost(final Context context, PFAction pfAction) {
        // Only post actions are handled; any other PFAction is ignored here and in likePfPost.
        if (pfAction instanceof PFAction.PostAction) {
            PFAction.PostAction action = (PFAction.PostAction)pfAction;
            entityRepository.unlikePfPost(action.getPost());
        }
    }

    @Override
    public void openSignInIfOnceLoggedIn(Context context) {


        // Offers sign-in only if the store records an earlier login; it does not check whether the
        // user is anonymous now.
        if (loginState.wasOnceLoggedIn()) {
            context.startActivity(AccountActivity.Launcher.createIntent(context, AccountFragmentType.SIGNIN));
        }
    }


    @Override
    public final void showOverflowMenu(View view, Function1<? super MenuItem, Boolean> popUpListener) {
        // Inflates the own_post menu with no ownership or login check; the caller decides when
        // this applies.
        PopupMenu popUpMenu = new PopupMenu((Context)view.getContext(), view);
        popUpMenu.getMenuInflater().inflate(R.menu.own_post, popUpMenu.getMenu());
        popUpMenu.setOnMenuItemClickListener((PopupMenu.OnMenuItemClickListener) (new LambdaMenuListener(popUpListener)));
        popUpMenu.show();
    }

    @Override
    public void openWebPage(final Context context, Uri webUri, final String  title, boolean link) {


        // With link set, the Uri goes to whatever external app handles ACTION_VIEW, without a
        // login check. Otherwise an in-app web view opens, but only for signed-in users.
        if (link) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, webUri));
        } else {
            runWithLogin(context, new Function0<Unit>() {
                @Override
                public  final Unit invoke() {


                    WebViewFragment.Companion companion = WebViewFragment.companion;
                    Context ctx = context;
                    Uri url = webUri;
                    String title2 = title;

                    // A null title becomes an empty string before it reaches the intent.
                    String titleToUse = title2 == null?"":title2;

                    // The current session's authorization header is passed along with the web view
                    // intent.
                    String sessionToken  = getAnalytics().getAuthorizationHeader();
                    Intent intent = companion.newIntent(ctx, url, titleToUse, sessionToken);

                    context.startActivity(intent);

                    return Unit.INSTANCE;
                }
            });
        }



    }

    @Override
    public final GeoLocation getListener() {
        return this.location;
    }

    @Override
    public final void toggleFollow(EntityId following, EntityId follower, boolean follow) {
        // Passes the following id, follower id and the desired state straight on; true follows and
        // false unfollows.
        relationRepository.setFollowing(following, follower, follow);
    }

    /**
     * This is the one anonymity check that runWithLogin relies on.
     */
    public boolean isAnonymous2() {
        return this.getNavigator().isAnonymous();
    }

    @Override
    public void show(final Context context, final EntityId entityId, final EntityId secondaryId) {

        runWithLogin(context, new Function0<Unit>() {
            @Override
            public  final Unit invoke() {
                Intent intent = null;

                // The entity type picks the screen; a type not listed leaves intent null, so
                // nothing starts.
                switch (entityId.getEntityType()) {
                    case POST: {
                        PostActivity.Companion companion = PostActivity.Companion;
                        Context ctx = context;
                        intent = new Intent(companion.createIntent(ctx, entityId));
                        break;
                    }
                    case GOLFCLUB: {
                        GolfClubActivity.Launcher companion = GolfClubActivity.Launcher;
                        Context ctx = context;
                        intent = new Intent(companion.createIntent(ctx, entityId));
                        break;
                    }
                    case USER:
                        intent = new Intent(UserActivity.IntentFactory.createIntent(context, entityId));
                        break;
                    // A review needs its secondary id (openReview passes the golf club id);
                    // without one, the method returns and nothing opens.
                    case REVIEW:

                        if (secondaryId == null) {
                            return Unit.INSTANCE;
                        }


                            ReviewActivity.Companion companion = ReviewActivity.Companion;
                            Context ctx = context;
                            intent = new Intent(companion.createIntent(ctx, entityId, secondaryId));

                }

                if(intent != null) {
                    context.startActivity(intent);
                }

                return Unit.INSTANCE;
            }
        });

    }

    @Override
    public final void likePfPost(Context context, PFAction pfAction) {
        if(pfAction instanceof PFAction.PostAction) {
            PFAction.PostAction action = (PFAction.PostAction)pfAction;
            entityRepository.likePfPost(action.getPost());
        }

    }

    /**
     * Opens the account screen in sign-in mode with no conditions; runWithLogin uses it for
     * anonymous users.
     */
    public void startSignIn(Context c) {
        c.startActivity(new Intent(AccountActivity.Launcher.createIntent(c, AccountFragmentType.SIGNIN)));
    }

    @Override
    public final void openReview(Context context, ReviewEntity review) {
        EntityId id = review.getId();
        GolfClubEntity golfClub = review.getGolfClub();
        // For a review with a club, show receives the review id and the club id and opens
        // ReviewActivity. For a review without a club, null is passed and show opens nothing.
        EntityId golfClubId = (golfClub != null)?golfClub.getId():null;
        show(context, id, golfClubId);
    }


    // Anonymous users are sent to sign-in instead of running the action
    @Override
    public final void runWithLogin(final Context context, final Function0<Unit> action) {
        // The action runs synchronously only when the user is not anonymous; otherwise it is
        // dropped, and nothing in this class keeps it for after sign-in.
        if (isAnonymous2()) {
            startSignIn(context);
        } else {
            action.invoke();
        }

    }

    @Override
    public final void followPfUser(PFUserEntity user) {
        // Follows the PF user through the user service; there is no login check here.
        userRepository.followPfUser(user);
    }



    @Override
    public final UserService getUserSession() {
        return userRepository;
    }

    @Override
    public void openUser(Context context, UserEntity userEntity) {
        // Goes through show, so it is behind the login check, unlike openUser with an EntityId.
        EntityActions.DefaultImpls.show$default(this, context, userEntity.getId(), null, 4, null);
    }

    @Override
    public void openClub(Context context, GolfClubEntity golfClubEntity) {
        EntityActions.DefaultImpls.show$default(this, context, golfClubEntity.getId(), null, 4, null);
    }

    @Override
    public void openVideo(Context context, Uri uri) {
        // Opens the fullscreen video viewer directly for the Uri, with no login check.
        context.startActivity(FullscreenVideoViewerActivity.launcher.createIntent(context, uri));
    }



    @Override
    public void openEditProfile(final Context context) {
        runWithLogin(context, new Function0<Unit>() {
            public final Unit invoke() {
                Intent intent = EditProfileActivity.IntentFactory.createIntent(context);
                context.startActivity(intent);
                return Unit.INSTANCE;
            }
        });


    }

    @Override
    public void share(Context context, Shareable entity) {
        String url = entity.getSharingUrl().toString();
        Intrinsics.checkExpressionValueIsNotNull(url, "entity.getSharingUrl().toString()");
        String share;
        // Reviews reuse the post share text, so a REVIEW and a POST with the same URL produce the
        // same message. For example, a USER id gets the share_user text formatted with its URL.
        switch (entity.getId().getEntityType()) {
            case USER:
                share = context.getString(R.string.share_user, url);
                Intrinsics.checkExpressionValueIsNotNull(share, "context.getString(R.string.share_user, url)");
                break;
            case POST:
                share = context.getString(R.string.share_post, url);
                Intrinsics.checkExpressionValueIsNotNull(share, "context.getString(R.string.share_post, url)");
                break;
            case REVIEW:
                share = context.getString(R.string.share_post, url);
                Intrinsics.checkExpressionValueIsNotNull(share, "context.getString(R.string.share_post, url)");
                break;
            case GOLFCLUB:
                share = context.getString(R.string.share_club, url);
                Intrinsics.checkExpressionValueIsNotNull(share, "context.getString(R.string.share_club, url)");
                break;
            // Types without a share text are logged, and the method returns before any chooser is
            // shown.
            default:
                Timber.w("Sharing for " + entity.getId().getEntityType() + " not implemented yet.");
                return;
        }

       shareText(share, context);
    }

    @Override
    public void openApiViews(final Activity activity, final List<? extends ApiView> types, final int requestCode, final boolean selectable) {
        runWithLogin(activity, new Function0<Unit>() {
            public final Unit  invoke() {
                // The Activity-based counterpart of openApiList; the result returns to the
                // activity under requestCode.
                activity.startActivityForResult(SearchActivity.Companion.createIntent(activity, types, selectable), requestCode);
                return Unit.INSTANCE;
            }
        });

    }

    @Override
    public void openListActivity(final Activity activity, final EntityListArgs entityListArgs, final int requestCode) {
        runWithLogin(activity, new Function0<Unit>() {
            public final Unit  invoke() {
                // The Activity-based counterpart of openEntityList, behind the same login check.
                activity.startActivityForResult(EntityListIntents.createIntent(entityListArgs, activity), requestCode);
                return Unit.INSTANCE;
            }
        });
    }


    @Override
    public void openList(Context context, final EntityListArgs args) {
        runWithLogin(context, new Function0<Unit>() {
            public final Unit invoke() {
                // Started as a plain activity, so unlike the two list openers above, no result is
                // returned.
                context.startActivity(EntityListIntents.createIntent(args, context));
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void shareUri(Context context, Uri imageUri) {
        // The Uri's string form is placed into the post share template and sent through the same
        // chooser as share.
        String share = context.getString(R.string.share_post, imageUri.toString());
        Intrinsics.checkExpressionValueIsNotNull(share, "context.getString(R.stri…are_post, uri.toString())");
        shareText(share, context);
    }
}
