/*
 * Describes a golf club as an authenticated actor. It adds location, rating, impressions, address,
 * contact data, courses, members and link getters. Through Companion it also provides one shared
 * empty GolfClubEntity. That empty object is an anonymous implementation in which every method it
 * defines throws UnsupportedOperationException, either directly or through a helper that throws.
 * Callers reach it through COMPANION.getEmpty() or Companion.empty(), and both return the same
 * reference, so code holding it must not call any getter on it, getId and getLastUpdated included.
 */
package de.syvino.app.data.entity.golfclub;

import android.net.Uri;

import de.syvino.app.data.entity.ContactInfo;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PostalAddress;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;
import de.syvino.app.data.entity.media.ImageEntity;
import de.syvino.app.data.entity.media.MediaEntity;
import de.syvino.app.data.entity.post.PostEntity;
import de.syvino.app.data.entity.user.UserEntity;
import de.syvino.app.common.GeoLocation;

import java.util.List;

import org.threeten.bp.Instant;

public interface GolfClubEntity extends AuthenticatedActorEntity {

	/**
	 * Interface fields are implicitly public static final; reading this one initializes Companion,
	 * which creates the empty object before instance because of the textual order of the two
	 * fields.
	 */
	Companion COMPANION = Companion.instance;

	@Override
	EntityId getId();

	String getName();

	GeoLocation getGeoLocation();

	/**
	 * Each nearby club is again a GolfClubEntity, so its own nearby list and counts follow this
	 * same contract.
	 */
	List<GolfClubEntity> getGolfClubsNearby();

	/**
	 * Returned as a primitive double; the empty object has no value to give here and throws rather
	 * than returning zero.
	 */
	double getAverageRating();

	List<MediaEntity> getImpressions();

	/**
	 * Separate from getImpressions; nothing in this interface ties this count to the size of that
	 * list.
	 */
	int getImpressionsCount();

	ImageEntity getLogo();

	String getLocationString();

	Instant getLastPlayedAt();

	@Override
	long getLastUpdated();

	PostalAddress getAddress();

	ContactInfo getContactInfo();

	List<GolfCourseEntity> getCourses();

	/**
	 * The four link getters return android.net.Uri values rather than strings, and the empty
	 * object throws for each of them.
	 */
	Uri getGolfCoursesUrl();

	Uri getReviewsUrl();

	Uri getInterviewUrl();

	Uri getDescriptionUrl();

	/**
	 * Members come as UserEntity items, paired with getMembersCount, which is a separate getter
	 * and not derived from this list.
	 */
	List<UserEntity> getMembers();

	int getMembersCount();

	List<UserEntity> getFolloweeCheckins();

	int getFolloweeCheckinsCount();

	/**
	 * Holder for the shared empty sentinel; the private constructor leaves instance as the only
	 * Companion, reached through COMPANION.
	 */
	public final static class Companion
	{
		/**
		 * Created once when Companion is initialized and holding no state; any call on it, for
		 * example getName() or getMembersCount(), ends in UnsupportedOperationException with the
		 * same message.
		 */
		private static final GolfClubEntity empty = new GolfClubEntity() {
			@Override
			public AuthenticatedActorEntity.ActorType getActorType() {
				throw new UnsupportedOperationException("not supported by empty GolfClubEntity");
			}

			@Override
			public ImageEntity getCoverPhoto() {
				throw new UnsupportedOperationException("not supported by empty GolfClubEntity");
			}

			@Override
			public List<PostEntity> getPosts() {
				throw new UnsupportedOperationException("not supported by empty GolfClubEntity");
			}

			// Primitive-returning getters such as this one hand off to a matching helper ending in
			// Unavailable instead of throwing inline; that helper throws, so the caller sees the
			// same exception.
			@Override
			public int getPostsCount() {
				return getPostsCountUnavailable();
			}

			@Override
			public List<MediaEntity> getMedia() {
				throw new UnsupportedOperationException("not supported by empty GolfClubEntity");
			}

			@Override
			public int getMediaCount() {
				return getMediaCountUnavailable();
			}

			@Override
			public List<UserEntity> getFollowers() {
				throw new UnsupportedOperationException("not supported by empty GolfClubEntity");
			}

			@Override
			public int getFollowersCount() {
				return getFollowersCountUnavailable();
			}

			@Override
			public void follow() {
				throw new UnsupportedOperationException("not supported by empty GolfClubEntity");
			}

			@Override
			public void unfollow() {
				throw new UnsupportedOperationException("not supported by empty GolfClubEntity");
			}

			// Returns a boxed Boolean, unlike the primitive getters, yet here it also throws
			// rather than returning null.
			@Override
			public Boolean isFollowed() {
				throw new UnsupportedOperationException("not supported by empty GolfClubEntity");
			}

			@Override
			public String getInitials() {
				throw new UnsupportedOperationException("not supported by empty GolfClubEntity");
			}

			@Override
			public ImageEntity getProfileImage() {
				throw new UnsupportedOperationException("not supported by empty GolfClubEntity");
			}

			@Override
			public String getDisplayName() {
				throw new UnsupportedOperationException("not supported by empty GolfClubEntity");
			}

			@Override
			public int getReviewsCount() {
				return getReviewsCountUnavailable();
			}

			@Override
			public boolean isBlockable() {
				return isBlockableUnavailable();
			}

			@Override
			public Uri getSharingUrl() {
				throw new UnsupportedOperationException("not supported by empty GolfClubEntity");
			}

			// getId throws as well, so the empty object cannot be keyed or looked up by its
			// EntityId; only its reference identifies it.
			@Override
			public EntityId getId() {
				throw new UnsupportedOperationException("not supported by empty GolfClubEntity");
			}

			@Override
			public boolean isAnonymous() {
				return isAnonymousUnavailable();
			}

			// Even the last-update time, which Entity declares, throws here through its helper, so
			// timestamp-based sorting fails if the empty object is among the items.
			@Override
			public long getLastUpdated() {
				return getLastUpdatedUnavailable();
			}

			@Override
			public boolean isMe() {
				return isMeUnavailable();
			}

			@Override
			public String getPrivateId() {
				throw new UnsupportedOperationException("not supported by empty GolfClubEntity");
			}

			@Override
			public String getName() {
				throw new UnsupportedOperationException("not supported by empty GolfClubEntity");
			}

			@Override
			public GeoLocation getGeoLocation() {
				throw new UnsupportedOperationException("not supported by empty GolfClubEntity");
			}

			@Override
			public List<GolfClubEntity> getGolfClubsNearby() {
				throw new UnsupportedOperationException("not supported by empty GolfClubEntity");
			}

			@Override
			public double getAverageRating() {
				return getAverageRatingUnavailable();
			}

			@Override
			public List<MediaEntity> getImpressions() {
				throw new UnsupportedOperationException("not supported by empty GolfClubEntity");
			}

			@Override
			public int getImpressionsCount() {
				return getImpressionsCountUnavailable();
			}

			@Override
			public ImageEntity getLogo() {
				throw new UnsupportedOperationException("not supported by empty GolfClubEntity");
			}

			@Override
			public String getLocationString() {
				throw new UnsupportedOperationException("not supported by empty GolfClubEntity");
			}

			@Override
			public Instant getLastPlayedAt() {
				throw new UnsupportedOperationException("not supported by empty GolfClubEntity");
			}

			@Override
			public PostalAddress getAddress() {
				throw new UnsupportedOperationException("not supported by empty GolfClubEntity");
			}

			@Override
			public ContactInfo getContactInfo() {
				throw new UnsupportedOperationException("not supported by empty GolfClubEntity");
			}

			@Override
			public List<GolfCourseEntity> getCourses() {
				throw new UnsupportedOperationException("not supported by empty GolfClubEntity");
			}

			@Override
			public Uri getGolfCoursesUrl() {
				throw new UnsupportedOperationException("not supported by empty GolfClubEntity");
			}

			@Override
			public Uri getReviewsUrl() {
				throw new UnsupportedOperationException("not supported by empty GolfClubEntity");
			}

			@Override
			public Uri getInterviewUrl() {
				throw new UnsupportedOperationException("not supported by empty GolfClubEntity");
			}

			@Override
			public Uri getDescriptionUrl() {
				throw new UnsupportedOperationException("not supported by empty GolfClubEntity");
			}

			@Override
			public List<UserEntity> getMembers() {
				throw new UnsupportedOperationException("not supported by empty GolfClubEntity");
			}

			@Override
			public int getMembersCount() {
				return getMembersCountUnavailable();
			}

			@Override
			public List<UserEntity> getFolloweeCheckins() {
				throw new UnsupportedOperationException("not supported by empty GolfClubEntity");
			}

			@Override
			public int getFolloweeCheckinsCount() {
				return getFolloweeCheckinsCountUnavailable();
			}

			// The empty field is typed GolfClubEntity, so these public helpers can only be called
			// from inside the anonymous class; each one throws the same exception.
			public int getFolloweeCheckinsCountUnavailable() {
				throw new UnsupportedOperationException("not supported by empty GolfClubEntity");
			}

			public boolean isAnonymousUnavailable() {
				throw new UnsupportedOperationException("not supported by empty GolfClubEntity");
			}

			public long getLastUpdatedUnavailable() {
				throw new UnsupportedOperationException("not supported by empty GolfClubEntity");
			}

			public boolean isMeUnavailable() {
				throw new UnsupportedOperationException("not supported by empty GolfClubEntity");
			}

			public int getReviewsCountUnavailable() {
				throw new UnsupportedOperationException("not supported by empty GolfClubEntity");
			}

			public boolean isBlockableUnavailable() {
				throw new UnsupportedOperationException("not supported by empty GolfClubEntity");
			}

			public int getPostsCountUnavailable() {
				throw new UnsupportedOperationException("not supported by empty GolfClubEntity");
			}

			public int getMediaCountUnavailable() {
				throw new UnsupportedOperationException("not supported by empty GolfClubEntity");
			}

			public int getFollowersCountUnavailable() {
				throw new UnsupportedOperationException("not supported by empty GolfClubEntity");
			}

			public int getImpressionsCountUnavailable() {
				throw new UnsupportedOperationException("not supported by empty GolfClubEntity");
			}

			public double getAverageRatingUnavailable() {
				throw new UnsupportedOperationException("not supported by empty GolfClubEntity");
			}

			public int getMembersCountUnavailable() {
				throw new UnsupportedOperationException("not supported by empty GolfClubEntity");
			}
		};
		/**
		 * Declared after empty, so the sentinel already exists when this single Companion is built
		 * and COMPANION is assigned.
		 */
		static final Companion instance = new Companion();

		private Companion(){}

		/**
		 * Instance accessor used through COMPANION; it returns the shared object and never builds
		 * a new one.
		 */
		public final GolfClubEntity getEmpty()
		{
			return empty;
		}

		/**
		 * Static variant of getEmpty(); it returns the very same reference, so the two accessors
		 * can be used interchangeably.
		 */
		public static GolfClubEntity empty()
		{
			return empty;
		}
	};
}
