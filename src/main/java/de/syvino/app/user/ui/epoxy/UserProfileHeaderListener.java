/*
 * Turns profile header taps into calls on the controller's delegate as a user view: most taps
 * first record an analytics action with the profile as source, then open a list, viewer or club
 * page with the tapped view's context. Follow taps are wrapped in a FollowToggleAction and handed
 * to the delegate's runWithLogin instead of toggling directly.
 */
package de.syvino.app.user.ui.epoxy;

import android.net.Uri;
import android.view.View;

import de.syvino.app.cat.base.ui.widget.FollowButton;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.Followable;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.data.entity.media.ImageEntity;
import de.syvino.app.data.entity.user.UserEntity;
import de.syvino.app.entitylist.EntityListArgs;
import de.syvino.app.entitylist.ListType;
import de.syvino.app.analytics2.AnalyticsEvent;
import de.syvino.app.user.ui.UserProfileHeaderView;
import de.syvino.app.user.ui.UserView;

import kotlin.collections.CollectionsKt;

/**
 * The controller is held as a raw type, so its delegate erases to the first bound,
 * InteractionListener. Each call therefore casts it to UserView.
 */
public final class UserProfileHeaderListener implements UserProfileHeaderView.Listener {

    /**
     * Set once by the controller's constructor; the follow action also reaches the delegate
     * through it.
     */
    final UserEpoxyController controller;

    UserProfileHeaderListener(UserEpoxyController controller) {
        this.controller = controller;
    }

    @Override
    public void openWitbPage(final View view, final Uri uri, final String image) {
        ((UserView) this.controller.delegate).showVideo(view.getContext(), uri, image);
    }

    @Override
    public void onEditClick(final View view) {
        ((UserView) this.controller.delegate).openEditProfile(view.getContext());
    }

    /**
     * The followings and followers taps differ only in the viewed content tag and the list type,
     * both keyed by the tapped user's id.
     */
    @Override
    public void onFollowingClick(final View view, final UserEntity user) {
        ((UserView) this.controller.delegate).track(new AnalyticsEvent.Action(new AnalyticsEvent.Action.ActionType.Viewed(AnalyticsEvent.Action.ActionType.Viewed.ViewedContent.FOLLOWINGS), AnalyticsEvent.EventSource.USER_PROFILE));
        ((UserView) this.controller.delegate).openList(view.getContext(), new EntityListArgs.FromListType(new ListType.Followees(user.getId()), null));
    }

    /**
     * Opens the media viewer on a one-item list holding the avatar, starting at index 0.
     */
    @Override
    public void onAvatarClick(final View view, final ImageEntity image) {
        ((UserView) this.controller.delegate).track(new AnalyticsEvent.Action(new AnalyticsEvent.Action.ActionType.Viewed(AnalyticsEvent.Action.ActionType.Viewed.ViewedContent.AVATAR), AnalyticsEvent.EventSource.USER_PROFILE));
        ((UserView) this.controller.delegate).openMediaViewer(view.getContext(), CollectionsKt.listOf(image), 0, false);
    }

    /**
     * Opens the played golf clubs list for the given id; unlike the other list taps, it records no
     * analytics action.
     */
    @Override
    public void onUserClick(final View view, final EntityId id) {
        final EntityListArgs listArgs = new EntityListArgs.FromListType(new ListType.GolfClubsPlayed(id), null);
        ((UserView) this.controller.delegate).openList(view.getContext(), listArgs);
    }

    @Override
    public void onFollowersClick(final View view, final UserEntity user) {
        ((UserView) this.controller.delegate).track(new AnalyticsEvent.Action(new AnalyticsEvent.Action.ActionType.Viewed(AnalyticsEvent.Action.ActionType.Viewed.ViewedContent.FOLLOWERS), AnalyticsEvent.EventSource.USER_PROFILE));
        ((UserView) this.controller.delegate).openList(view.getContext(), new EntityListArgs.FromListType(new ListType.Followers(user.getId()), null));
    }

    @Override
    public void onGolfClubClick(final View view, final GolfClubEntity myGolfClub) {
        ((UserView) this.controller.delegate).track(new AnalyticsEvent.Action(new AnalyticsEvent.Action.ActionType.Clicked(AnalyticsEvent.Action.ActionType.Clicked.ClickedContent.MY_GOLF_CLUB), AnalyticsEvent.EventSource.USER_PROFILE));
        ((UserView) this.controller.delegate).openClub(view.getContext(), myGolfClub);
    }

    /**
     * The toggle is not run here; runWithLogin receives it as a callback together with the tapped
     * button's context.
     */
    @Override
    public void onFollowClick(final FollowButton view, final Followable followable) {
        ((UserView) this.controller.delegate).runWithLogin(view.getContext(), new FollowToggleAction(this, followable));
    }
}
