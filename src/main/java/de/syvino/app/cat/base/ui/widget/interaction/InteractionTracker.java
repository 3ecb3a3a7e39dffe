/*
 * Turns like, follow and share interactions into AnalyticsEvent objects and posts each one through
 * track to a single EventBus. trackLike and trackFollow read the entity's current nullable Boolean
 * state and, when they report anything, emit two events in a fixed order. The first is a Like,
 * Unlike, Follow or Unfollow event carrying the source; the second is a Contribution or
 * NegativeContribution event without it. The event subtype is picked by instanceof checks.
 * Entities outside the handled types, and a null state, produce no events. The injected bus is the
 * only state.
 */
package de.syvino.app.cat.base.ui.widget.interaction;

import de.syvino.app.analytics2.AnalyticsEvent;
import de.syvino.app.analytics2.EventBus;
import de.syvino.app.analytics2.EventType;
import de.syvino.app.analytics2.TrackingEvents;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.EntityType;
import de.syvino.app.data.entity.Followable;
import de.syvino.app.data.entity.Likeable;
import de.syvino.app.data.entity.Shareable;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.data.entity.post.PostEntity;
import de.syvino.app.data.entity.review.ReviewEntity;
import de.syvino.app.data.entity.user.UserEntity;

import kotlin.jvm.internal.Intrinsics;

public final class InteractionTracker implements InteractionListener {
	/**
	 * This is the single bus that every event goes to; it is set once by the constructor and never
	 * replaced.
	 */
	private final EventBus tracker;

	@Override
	public final void track(AnalyticsEvent event) {
		// Every event goes through here, so all of them are posted under the "tracking_event"
		// type, the one MixpanelAnalyticsTracker observes.
		tracker.post(TrackingEvents.trackingEvent(EventType.factory), event);
	}

	@Override
	public final void trackLike(Likeable likeable,
			AnalyticsEvent.EventSource source) {
		// isLiked() returns a nullable Boolean. Intrinsics.areEqual compares it without unboxing,
		// so a null value matches neither branch and nothing is tracked.
		Boolean liked = likeable.isLiked();
		// An entity that is currently liked is reported as an unlike. For example, a PostEntity
		// with isLiked() true emits Unlike(POST, source) and then
		// NegativeContribution.Unliked(POST).
		if (Intrinsics.areEqual(liked, true)) {
			AnalyticsEvent.Unlike.UnlikeType unlikeType;
			if (likeable instanceof PostEntity) {
				unlikeType = AnalyticsEvent.Unlike.UnlikeType.POST;
			} else {
				// Entities other than posts and reviews return here before any event is posted, so
				// for them not even the first event goes out.
				if (!(likeable instanceof ReviewEntity)) {
					return;
				}

				unlikeType = AnalyticsEvent.Unlike.UnlikeType.REVIEW;
			}

			AnalyticsEvent.Unlike unlike = new AnalyticsEvent.Unlike(unlikeType, source);
			this.track(unlike);
			AnalyticsEvent.NegativeContribution.LikeTarget unlikeTarget;
			if (likeable instanceof PostEntity) {
				unlikeTarget = AnalyticsEvent.NegativeContribution.LikeTarget.POST;
			} else {
				if (!(likeable instanceof ReviewEntity)) {
					return;
				}

				unlikeTarget = AnalyticsEvent.NegativeContribution.LikeTarget.REVIEW;
			}

			AnalyticsEvent.NegativeContribution.Unliked unliked = new AnalyticsEvent.NegativeContribution.Unliked(unlikeTarget);
			this.track(unliked);
		} else if (Intrinsics.areEqual(liked, false)) {
			AnalyticsEvent.Like.LikeType likeType;
			if (likeable instanceof PostEntity) {
				likeType = AnalyticsEvent.Like.LikeType.POST;
			} else {
				if (!(likeable instanceof ReviewEntity)) {
					return;
				}

				likeType = AnalyticsEvent.Like.LikeType.REVIEW;
			}

			AnalyticsEvent.Like like = new AnalyticsEvent.Like(likeType, source);
			this.track(like);
			AnalyticsEvent.Contribution.LikeTarget likeTarget;
			if (likeable instanceof PostEntity) {
				likeTarget = AnalyticsEvent.Contribution.LikeTarget.POST;
			} else {
				if (!(likeable instanceof ReviewEntity)) {
					return;
				}

				likeTarget = AnalyticsEvent.Contribution.LikeTarget.REVIEW;
			}

			AnalyticsEvent.Contribution.Liked liked2 = new AnalyticsEvent.Contribution.Liked(likeTarget);
			this.track(liked2);
		}

	}

	@Override
	public final void trackFollow(Followable followable,
			AnalyticsEvent.EventSource source) {
		Boolean followed = followable.isFollowed();
		// Follow state maps the other way round from like state: false produces follow events. For
		// example, a GolfClubEntity with isFollowed() false emits Follow(CLUB, source) and then
		// Contribution.Followed(CLUB).
		if (Intrinsics.areEqual(followed, false)) {
			AnalyticsEvent.Follow.FollowType followType;
			if (followable instanceof GolfClubEntity) {
				followType = AnalyticsEvent.Follow.FollowType.CLUB;
			} else {
				// Only clubs and users are handled here; any other Followable returns before
				// anything is posted.
				if (!(followable instanceof UserEntity)) {
					return;
				}

				followType = AnalyticsEvent.Follow.FollowType.USER;
			}

			AnalyticsEvent.Follow follow = new AnalyticsEvent.Follow(followType, source);
			this.track(follow);
			AnalyticsEvent.Contribution.FollowTarget followTarget;
			if (followable instanceof GolfClubEntity) {
				followTarget = AnalyticsEvent.Contribution.FollowTarget.CLUB;
			} else {
				if (!(followable instanceof UserEntity)) {
					return;
				}

				followTarget = AnalyticsEvent.Contribution.FollowTarget.USER;
			}

			AnalyticsEvent.Contribution.Followed followedEvent = new AnalyticsEvent.Contribution.Followed(followTarget);
			this.track(followedEvent);
		} else if (Intrinsics.areEqual(followed, true)) {
			AnalyticsEvent.Unfollow.UnfollowType unfollowType;
			if (followable instanceof GolfClubEntity) {
				unfollowType = AnalyticsEvent.Unfollow.UnfollowType.CLUB;
			} else {
				if (!(followable instanceof UserEntity)) {
					return;
				}

				unfollowType = AnalyticsEvent.Unfollow.UnfollowType.USER;
			}

			AnalyticsEvent.Unfollow unfollow = new AnalyticsEvent.Unfollow(unfollowType, source);
			this.track(unfollow);
			AnalyticsEvent.NegativeContribution.FollowTarget unfollowTarget;
			if (followable instanceof GolfClubEntity) {
				unfollowTarget = AnalyticsEvent.NegativeContribution.FollowTarget.CLUB;
			} else {
				if (!(followable instanceof UserEntity)) {
					return;
				}

				unfollowTarget = AnalyticsEvent.NegativeContribution.FollowTarget.USER;
			}

			AnalyticsEvent.NegativeContribution.Unfollowed unfollowed = new AnalyticsEvent.NegativeContribution.Unfollowed(unfollowTarget);
			this.track(unfollowed);
		}

	}

	@Override
	public final void trackEntityType(EntityId id,
			AnalyticsEvent.EventSource source) {
		EntityType entityType = id.getEntityType();
		// Only the type is looked up; no event is sent for any entity type.
		entityType.ordinal();
	}

	@Override
	public final void trackShare(Shareable shareable,
			AnalyticsEvent.EventSource source) {
		AnalyticsEvent.Share shareEvent;
		// The checks run in this order and the first match wins, so a GolfClubEntity shared from
		// the NEWS source is still typed CLUB.
		if (shareable instanceof GolfClubEntity) {
			shareEvent = new AnalyticsEvent.Share(AnalyticsEvent.Share.ShareType.CLUB,
					source);
			this.track(shareEvent);
		} else if (shareable instanceof PostEntity) {
			shareEvent = new AnalyticsEvent.Share(AnalyticsEvent.Share.ShareType.POST,
					source);
			this.track(shareEvent);
		} else if (shareable instanceof ReviewEntity) {
			shareEvent = new AnalyticsEvent.Share(
					AnalyticsEvent.Share.ShareType.REVIEW, source);
			this.track(shareEvent);
		} else if (shareable instanceof UserEntity) {
			shareEvent = new AnalyticsEvent.Share(AnalyticsEvent.Share.ShareType.USER,
					source);
			this.track(shareEvent);
		} else if (source == AnalyticsEvent.EventSource.NEWS) {
			shareEvent = new AnalyticsEvent.Share(AnalyticsEvent.Share.ShareType.NEWS,
					source);
			this.track(shareEvent);
		}

	}

	@Override
	public void trackScreen(AnalyticsEvent.EventSource source) {
	}

	/**
	 * The bus is stored exactly as given, and every track call posts to it.
	 */
	public InteractionTracker(EventBus tracker) {
		this.tracker = tracker;
	}
}
