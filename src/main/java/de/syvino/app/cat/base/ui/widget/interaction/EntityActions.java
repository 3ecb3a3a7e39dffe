/*
 * Declares the operations that list items ask of the screen hosting them: navigation to entities,
 * lists, pages and media, plus sharing, login gating, menus, following, liking and refresh. It
 * also has getters for session objects and the Picasso image loader. An item such as
 * GolfClubSuggestionItem holds an implementation as its target and forwards its click callbacks to
 * refresh, openList, runWithLogin and openClub. The nested DefaultImpls lets Java code call show
 * with Kotlin-style default arguments by passing a bit mask instead of the omitted value.
 */
package de.syvino.app.cat.base.ui.widget.interaction;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.common.GeoLocation;
import de.syvino.app.session.AuthSession;
import de.syvino.app.common.session.CurrentUser;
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

public interface EntityActions {
	public ReviewSession getSession();

	public UserService getUserSession();

	public AuthSession getAnalytics();

	public CurrentUser getNavigator();

	public GeoLocation getListener();

	public Picasso getImageLoader();

	public void openEditProfile(final Context context);

	public void openPostCreation(final Context context);

	public void logout(final Context context);

	public void openSignInIfOnceLoggedIn(final Context context);

	public void shareUri(final Context context, final Uri uri);

	public void openImageGallery(final Context context,
			final List<String> images, final int index);

	public void openMediaViewer(final Context context,
			final List<? extends MediaEntity> items, final int index,
			boolean fullscreen);

	public void openListActivity(Activity from, EntityListArgs args, int flags);

	/**
	 * GolfClubSuggestionItem calls this from its header action click, passing its own list args,
	 * and only when those args are non-null.
	 */
	public void openList(final Context context, final EntityListArgs newsList);

	public void openPage(final Context context, final EntityId params);

	public void likePfPost(final Context context, final PFAction params);

	public void unlikePfPost(final Context context, final PFAction params);

	public void openVideo(final Context context, final Uri uri);

	public void pingUrl(final Context context, final String url);

	public void show(final Context context, final EntityId params,
			final EntityId origin);

	public void share(final Context context, final Shareable titled);

	/**
	 * GolfClubSuggestionItem calls this with no arguments when its header row is clicked.
	 */
	public void refresh();

	public void followPfUser(PFUserEntity pfUserEntity);

	/**
	 * GolfClubSuggestionItem calls this with the club whose carousel card was tapped, using the
	 * carousel view's context.
	 */
	public void openClub(final Context context, final GolfClubEntity club);

	public void openPost(final Context context, final EntityId post);

	public void openPost(final Context context, final PostEntity post);

	/**
	 * GolfClubSuggestionItem passes an action that calls follow() on the tapped Followable and
	 * returns Unit.INSTANCE. The item does no login check of its own, so whether and when the
	 * action runs is decided entirely here.
	 */
	public void runWithLogin(final Context context,
			final Function0<Unit> action);

	public void openActor(final Context context,
			final AuthenticatedActorEntity actorEntity);

	public void openNews(Context context, PFNewsEntity pfNewsEntity);

	public void openUser(final Context context, final EntityId id);

	public void openGolfClub(final Context context, final EntityId id);

	public void deletePost(final EntityId id);

	public void openReview(final Context context, final ReviewEntity review);

	public void openUser(final Context context, final UserEntity user);

	public void showMenu(View view, final
			Function1<? super MenuItem, Boolean> listener);

	public void showOverflowMenu(View view, final
			Function1<? super MenuItem, Boolean> listener);

	public void showEntityMenu(View view, Entity entity, final
			Function1<? super MenuItem, Boolean> listener);

	abstract void openEntityList(Fragment fragment, EntityListArgs args,
			int flags);

	public void toggleFollow(final EntityId id, final EntityId origin,
			boolean isFollowed);

	public void openWebPage(final Context context, final Uri uri, String name,
			boolean forward);

	public void openYouTubeVideo(final Context context, final String term);

	public void openPostType(final Context context, final PFFeedProvider
			feedProvider);

	public void openApiList(final Fragment from, final List<? extends ApiView>
			items, int flags, boolean forward);

	public void openApiViews(final Activity from, final List<? extends ApiView>
			items, int flags, boolean forward);

	/**
	 * Holds static helpers that take the EntityActions instance as an explicit first argument, so
	 * that a Kotlin default parameter can be filled in without a default method on the interface.
	 */
	final class DefaultImpls {
		// Kotlin default arguments: bit 4 of the mask leaves the origin out.
		public static void show$default(EntityActions actions,
				Context context, EntityId params, EntityId origin, int mask,
				Object superCall) {
			// A non-null superCall asks for a super-call with defaults, which this helper cannot
			// perform, so it fails at once instead of quietly ignoring the request.
			if (superCall != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: show");
			}
			// Only the bit with value 4 is tested. For example, mask 6 gives 6 & 4 = 4, so show
			// receives a null origin. Mask 0 or 2 gives 0, so the caller's origin is passed
			// through unchanged.
			actions.show(context, params, (mask & 4) != 0 ? null : origin);
		}
	}
}
