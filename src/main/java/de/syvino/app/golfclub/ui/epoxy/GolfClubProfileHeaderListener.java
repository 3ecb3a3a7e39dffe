/*
 * Turns clicks on the club profile header into calls on the owning controller's GolfClubActions
 * delegate, most of them preceded by an analytics event. Each handler takes its Context from the
 * clicked view, except the title matching in openLink, which uses the controller's context to
 * resolve resource strings. The phone, website and email handlers do nothing, not even tracking,
 * when that contact field is null, and follow toggling runs only inside delegate.runWithLogin.
 */
package de.syvino.app.golfclub.ui.epoxy;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import de.syvino.app.cat.base.ui.widget.FollowButton;
import de.syvino.app.cat.base.ui.widget.ImageGroupView;
import de.syvino.app.cat.base.ui.widget.ThumbnailImageView;
import de.syvino.app.common.GeoLocation;
import de.syvino.app.analytics2.AnalyticsEvent;
import de.syvino.app.data.entity.ContactInfo;
import de.syvino.app.data.entity.Followable;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.data.entity.media.ImageEntity;
import de.syvino.app.drawable2.R;
import de.syvino.app.entitylist.EntityListArgs;
import de.syvino.app.entitylist.ListType;
import de.syvino.app.golfclub.ui.GolfClubProfileHeaderView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Слушатель событий карточки профиля
 */
public final class GolfClubProfileHeaderListener implements GolfClubProfileHeaderView.ActionListener {

    /**
     * Fields of the controller are read directly on each click, so the listener sees the
     * controller's current delegate and context.
     */
    final GolfClubEpoxyController controller;

    GolfClubProfileHeaderListener(GolfClubEpoxyController controller) {
        this.controller = controller;
    }

    /**
     * The event is chosen by comparing the title with localized resource strings: a title equal to
     * the ttl_course string tracks CLUB_PROFILE_VIEWED_COURSES, while any unmatched title tracks
     * nothing, and the page is opened in every case.
     */
    @Override
    public void openLink(View view, Uri uri, String title) {

        // Трекинг событий на интерфейсе
        Context context = controller.context;
        if (Intrinsics.areEqual(title, context.getString(R.string.ttl_course))) {
            controller.delegate.track(new AnalyticsEvent.SimpleEvent(
                    AnalyticsEvent.SimpleEvent.SimpleEventType.CLUB_PROFILE_VIEWED_COURSES, AnalyticsEvent.EventSource.NONE));
        } else if (Intrinsics.areEqual(title, context.getString(R.string.ttl_club_description))) {
            controller.delegate.track(new AnalyticsEvent.SimpleEvent(
                    AnalyticsEvent.SimpleEvent.SimpleEventType.CLUB_PROFILE_VIEWED_DESCRIPTION, AnalyticsEvent.EventSource.NONE));
        } else if (Intrinsics.areEqual(title, context.getString(R.string.ttl_interview))) {
            controller.delegate.track(new AnalyticsEvent.SimpleEvent(
                    AnalyticsEvent.SimpleEvent.SimpleEventType.CLUB_PROFILE_VIEWED_INTERVIEW,
                    AnalyticsEvent.EventSource.NONE));
        }

        Context context1 = view.getContext();
        controller.delegate.openWebPage(context1, uri, title, false);
    }

    @Override
    public void onEditClick(View view) {
        Context context = view.getContext();
        controller.delegate.openEditProfile(context);
    }

    @Override
    public void onImageSelected(ImageGroupView view, ThumbnailImageView imageView,
                                List<? extends ImageEntity> images, int position,
                                boolean isVideoAllowed) {
        // открыть просмотр ссылки на медиа
        Context context = view.getContext();
        controller.delegate.openMediaViewer(context, images, position, isVideoAllowed);
    }

    @Override
    public void onImageClick(ThumbnailImageView imageView) { }

    /**
     * A null phone skips both the analytics event and the dial.
     */
    @Override
    public void onPhoneClick(View view, ContactInfo contact) {

        String phoneNumber = contact.getPhone();
        if (phoneNumber != null) {

            controller.delegate.track(new AnalyticsEvent.SimpleEvent(
                    AnalyticsEvent.SimpleEvent.SimpleEventType.CLUB_PROFILE_CALLED_CLUB, AnalyticsEvent.EventSource.NONE));

            Context context = view.getContext();
            controller.delegate.dialPhone(context, phoneNumber);
        }
    }

    /**
     * The website string is parsed into a Uri before opening; a null website skips tracking and
     * opening.
     */
    @Override
    public void onWebsiteClick(View view, ContactInfo contact) {
        String webUrl = contact.getWebsite();
        if (webUrl != null) {

            controller.delegate.track(
                    new AnalyticsEvent.SimpleEvent(
                            AnalyticsEvent.SimpleEvent.SimpleEventType.CLUB_PROFILE_OPEN_WEBSITE,
                            AnalyticsEvent.EventSource.NONE));

            Context context = view.getContext();
            Uri uri = Uri.parse(webUrl);
            controller.delegate.openWebPage(context, uri, null, true);
        }
    }

    /**
     * Address clicks and map clicks report the same CLUB_PROFILE_OPEN_MAP event; this one passes
     * the address string.
     */
    @Override
    public void onAddressClick(View view, String address) {
        controller.delegate.track(
                new AnalyticsEvent.SimpleEvent(
                        AnalyticsEvent.SimpleEvent.SimpleEventType.CLUB_PROFILE_OPEN_MAP,
                        AnalyticsEvent.EventSource.NONE));

        Context context = view.getContext();
        controller.delegate.openAddress(context, address);
    }

    /**
     * Passes the GeoLocation to openContact rather than an address string.
     */
    @Override
    public void onMapClicked(View view, GeoLocation location) {
        controller.delegate.track(
                new AnalyticsEvent.SimpleEvent(
                        AnalyticsEvent.SimpleEvent.SimpleEventType.CLUB_PROFILE_OPEN_MAP,
                        AnalyticsEvent.EventSource.NONE));

        Context context = view.getContext();
        controller.delegate.openContact(context, location);
    }

    /**
     * Tracked as a Viewed action with CLUB_PROFILE as the source, then opens the followers list
     * for the club's id.
     */
    @Override
    public void onFollowersClick(View view, GolfClubEntity golfClub) {
        // Открыть список тех, кто подписался
        controller.delegate.track(
                new AnalyticsEvent.Action(new AnalyticsEvent.Action.ActionType.Viewed(
                        AnalyticsEvent.Action.ActionType.Viewed.ViewedContent.FOLLOWERS),
                        AnalyticsEvent.EventSource.CLUB_PROFILE));

        Context context = view.getContext();
        controller.delegate.openList(context, new EntityListArgs.FromListType(new ListType.Followers(golfClub.getId()), null));
    }

    /**
     * The toggle runs inside runWithLogin. trackFollow is recorded before the state is read; TRUE
     * unfollows, FALSE follows, and null is tracked but changes nothing.
     */
    @Override
    public void onFollowClick(FollowButton followButton, Followable followable) {
        Context context = followButton.getContext();
        controller.delegate.runWithLogin(context, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                controller.delegate.trackFollow(followable, AnalyticsEvent.EventSource.CLUB_PROFILE);
                Boolean isFollowed = followable.isFollowed();
                if (Intrinsics.areEqual(isFollowed, Boolean.TRUE)) {
                    followable.unfollow();
                } else if (Intrinsics.areEqual(isFollowed, Boolean.FALSE)) {
                    followable.follow();
                }

                return Unit.INSTANCE;
            }
        });
    }

    /**
     * A null email skips both the analytics event and opening the mail target.
     */
    @Override
    public void onEmailClick(View view, ContactInfo contact) {
        String email = contact.getEmail();
        if (email != null) {

            controller.delegate.track(
                    new AnalyticsEvent.SimpleEvent(
                            AnalyticsEvent.SimpleEvent.SimpleEventType.CLUB_PROFILE_EMAILED_CLUB,
                            AnalyticsEvent.EventSource.NONE));
            Context context = view.getContext();
            controller.delegate.openEmail(context, email);
        }
    }

    /**
     * Opens the club's reviews URL through the delegate's openLink, after tracking
     * CLUB_PROFILE_VIEWED_REVIEWS.
     */
    @Override
    public void onReviewsClick(View view, GolfClubEntity golfClub) {
        controller.delegate.track(
                new AnalyticsEvent.SimpleEvent(
                        AnalyticsEvent.SimpleEvent.SimpleEventType.CLUB_PROFILE_VIEWED_REVIEWS,
                        AnalyticsEvent.EventSource.NONE));

        Context context = view.getContext();
        controller.delegate.openLink(context,golfClub.getReviewsUrl());
    }

    /**
     * Tracked as a Viewed action from CLUB_PROFILE, then opens the members list for the club's id.
     */
    @Override
    public void onMembersClick(View view, GolfClubEntity golfClub) {
        // Открыть список участников
        controller.delegate.track(
                new AnalyticsEvent.Action(new AnalyticsEvent.Action.ActionType.Viewed(
                        AnalyticsEvent.Action.ActionType.Viewed.ViewedContent.FOLLOWINGS),
                        AnalyticsEvent.EventSource.CLUB_PROFILE));
        Context context = view.getContext();
        controller.delegate.openList(context, new EntityListArgs.FromListType(new ListType.Members(golfClub.getId()), null));
    }
}
