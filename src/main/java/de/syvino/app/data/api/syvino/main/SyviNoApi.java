/*
 * Declares the main API's remote calls. Most wrap a StructuredResponse whose payload shape tells
 * the caller what came back: SingleData for one entity or flag, PagedData for a page that further
 * calls continue through a from key, BucketData for results across several ApiView values,
 * ListData or IterableData for unpaged lists. Calls typed ApiResponse<Void> carry no body.
 * getFeedAds and getRemoteUserData return their entity directly, without StructuredResponse. Each
 * constant is declared twice, as an interface field and in Companion, and COMPANION points at the
 * single Companion instance.
 */
package de.syvino.app.data.api.syvino.main;

import android.net.Uri;

import de.syvino.app.data.api.syvino.ApiResponse;
import de.syvino.app.data.api.syvino.main.comment.CommentRequest;
import de.syvino.app.data.api.syvino.main.media.MediaUrlRequest;
import de.syvino.app.data.api.syvino.main.media.PendingMediaDescriptor;
import de.syvino.app.data.api.syvino.main.moshi.StructuredResponse;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.GPAdsArrayEntity;
import de.syvino.app.data.api.syvino.main.page.PageLikeRequestData;
import de.syvino.app.data.api.syvino.main.post.PostCreationImageRequest;
import de.syvino.app.data.api.syvino.main.post.PostCreationVideoRequest;
import de.syvino.app.data.api.syvino.main.user.GolfClubPlayedRequest;
import de.syvino.app.data.api.syvino.main.user.UserProfileEditRequest;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.PFDataEntity;
import de.syvino.app.data.entity.PFEntity.PFDealEntity;
import de.syvino.app.data.entity.PFEntity.PFEventEntity;
import de.syvino.app.data.entity.PFEntity.PFPageEntity;
import de.syvino.app.data.entity.activity.ActivityCategoryEntity;
import de.syvino.app.data.entity.actor.ActorEntity;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;
import de.syvino.app.data.entity.comment.CommentEntity;
import de.syvino.app.data.entity.comment.LikeEntity;
import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.feed.IFeedEntryEntity;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.data.entity.media.MediaEntity;
import de.syvino.app.data.entity.post.PostEntity;
import de.syvino.app.data.entity.review.ReviewEntity;
import de.syvino.app.data.entity.user.UserEntity;
import de.syvino.app.common.GeoLocation;

import java.util.List;

import rx.Observable;

/**
 * Every call returns its ApiResponse wrapped in Observable. Paged calls take `from`, documented on
 * searchByTag as the pagination key.
 */
public interface SyviNoApi {
    /**
     * Base address of the main API; Companion.API_URL repeats it, so both must change together.
     */
    String API_URL = "https://api.teebox.example/";
    /**
     * Media type for JSON bodies; mirrored in Companion.
     */
    String CONTENT_TYPE = "application/json";
    /**
     * Mirrored in Companion.FETCH_MORE_THRESHOLD; both copies must stay equal.
     */
    int FETCH_MORE_THRESHOLD = 15;
    /**
     * Matches the name of the paging argument taken by the paged methods below.
     */
    String FROM_QUERY_PARAM_NAME = "from";
    /**
     * Response header name; mirrored in Companion.
     */
    String HEADER_DEPRECATION = "X-WLAuth-Deprecation";
    /**
     * Standard HTTP header name returned with authentication challenges; mirrored in Companion.
     */
    String HEADER_WWW_AUTHENTICATE = "WWW-Authenticate";
    /**
     * Web domain; WEB_API_URL extends this value with a path, so the two must change together.
     */
    String WEB_API_DOMAIN = "https://www.teebox.example/";
    String WEB_API_URL = "https://www.teebox.example/web-api/";
    /**
     * Fields of an interface are implicitly public, static and final, so this single Companion
     * instance is shared by every user of the interface.
     */
    Companion COMPANION = Companion.INSTANCE;

    /**
     * No body comes back; setMyGolfClub is the counterpart and does return the club.
     */
    Observable<ApiResponse<Void>> removeMyGolfClub();

    /**
     * Searches the entities of [view] that have the given [tag]
     *
     * @param view views whose entities should be searched
     * @param from next search page
     */
    Observable<ApiResponse<StructuredResponse<PagedData<GolfClubEntity>>>> searchByTag(final EntityId tag, final ApiView view, final String from);

    /**
     * Comments on a post, one page per call; pass the next key of the previous page as from to
     * continue.
     */
    Observable<ApiResponse<StructuredResponse<PagedData<CommentEntity>>>> getPostComments(final EntityId postId, final String from);

    Observable<ApiResponse<StructuredResponse<PagedData<LikeEntity>>>> getPostLikes(final EntityId postId, final String from);

    /**
     * Follow and unfollow below return the updated user, so callers can refresh from the response
     * instead of fetching again.
     */
    Observable<ApiResponse<StructuredResponse<SingleData<UserEntity>>>> getUserDetails(EntityId userId);

    Observable<ApiResponse<StructuredResponse<SingleData<UserEntity>>>> followUser(EntityId userId);

    Observable<ApiResponse<StructuredResponse<SingleData<UserEntity>>>> unfollowUser(EntityId userId);

    /**
     * Returns a [StructuredResponse] with [SingleData] content for a [UserEntity] type
     */
    Observable<ApiResponse<StructuredResponse<SingleData<UserEntity>>>> addGolfClubPlayed(final EntityId id, final GolfClubPlayedRequest data);

    /**
     * Takes only the club id, while addGolfClubPlayed also sends a GolfClubPlayedRequest.
     */
    Observable<ApiResponse<StructuredResponse<SingleData<UserEntity>>>> removeGolfClubPlayed(final EntityId golfClubId);

    /**
     * Returns a [StructuredResponse] with [PagedData] content for a [UserEntity] type
     *
     * @param from optional pagination key
     */
    Observable<ApiResponse<StructuredResponse<PagedData<UserEntity>>>> getUserFollowers(final EntityId userId, final String from);

    /**
     * Member pages, keyed by the id given as userId.
     */
    Observable<ApiResponse<StructuredResponse<PagedData<UserEntity>>>> getMembers(final EntityId userId, final String from);

    /**
     * Returns a [StructuredResponse] with [PagedData] content for a [MediaEntity]
     *
     * @param from optional pagination key
     */
    Observable<ApiResponse<StructuredResponse<PagedData<MediaEntity>>>> getUserMedia(final EntityId userId, final String from);

    /**
     * Edits the profile of the authenticated user
     *
     * @param request new profile values
     */
    Observable<ApiResponse<StructuredResponse<SingleData<UserEntity>>>> editMyProfile(UserProfileEditRequest request);

    /**
     * No body comes back; unblockUser reverses it and getBlockedUsers pages through the result.
     */
    Observable<ApiResponse<Void>> blockUser(EntityId userId);

    Observable<ApiResponse<StructuredResponse<SingleData<CommentEntity>>>> commentOnPost(EntityId postId, CommentRequest request);

    /**
     * Review comments need both the golf club id and the review id, unlike post comments, which
     * need only the post id.
     */
    Observable<ApiResponse<StructuredResponse<SingleData<CommentEntity>>>> commentOnReview(EntityId golfClubId, EntityId reviewId,
            CommentRequest request);

    /**
     * Image and video posts use separate request types but both return the created PostEntity.
     */
    Observable<ApiResponse<StructuredResponse<SingleData<PostEntity>>>> createImagePost(PostCreationImageRequest request);

    Observable<ApiResponse<StructuredResponse<SingleData<PostEntity>>>> createVideoPost(PostCreationVideoRequest request);

    /**
     * No body comes back, so callers must drop the post locally themselves.
     */
    Observable<ApiResponse<Void>> deletePost(EntityId postId);

    /**
     * Results for several views at once come back as BucketData; searchMany uses the same shape
     * with a query.
     */
    Observable<ApiResponse<StructuredResponse<BucketData<Entity>>>> discover(List<? extends ApiView> views);

    Observable<ApiResponse<StructuredResponse<SingleData<GolfClubEntity>>>> followGolfClub(EntityId golfClubId);

    /**
     * Returns an unpaged ListData, one PendingMediaDescriptor per entry.
     */
    Observable<ApiResponse<StructuredResponse<ListData<PendingMediaDescriptor>>>> generateMediaUrl(MediaUrlRequest request);

    /**
     * Typed as IterableData, so either ListData or PagedData satisfies it.
     */
    Observable<ApiResponse<StructuredResponse<IterableData<ActivityCategoryEntity>>>> getActivityCategories();

    /**
     * Personalized feeds keyed by a plain string (activity, category, hashtag, interest) return
     * mixed Entity pages.
     */
    Observable<ApiResponse<StructuredResponse<PagedData<Entity>>>> getActivityPersonalizedFeed(String activity, String from);

    Observable<ApiResponse<StructuredResponse<PagedData<UserEntity>>>> getBlockedUsers(String from);

    Observable<ApiResponse<StructuredResponse<PagedData<Entity>>>> getCategoryPersonalizedFeed(String category, String from);

    /**
     * Takes no from argument, so this method cannot ask for a later page; PFExtraApiCall passes
     * the featured filter here.
     */
    Observable<ApiResponse<StructuredResponse<PagedData<PFDealEntity>>>> getDealsFilteredBy(String filter);

    <T> Observable<ApiResponse<StructuredResponse<IterableData<Entity>>>> getEntities(Uri url);

    /**
     * Same unpaged shape as getDealsFilteredBy, for events.
     */
    Observable<ApiResponse<StructuredResponse<PagedData<PFEventEntity>>>> getEventsFilteredBy(String filter);

    /**
     * Returns the ads entity directly rather than inside a StructuredResponse.
     */
    Observable<ApiResponse<GPAdsArrayEntity>> getFeedAds();

    Observable<ApiResponse<StructuredResponse<PagedData<UserEntity>>>> getFolloweeCheckins(EntityId userId, String from);

    Observable<ApiResponse<StructuredResponse<PagedData<GolfClubEntity>>>> getFolloweeGolfClubs(EntityId userId, String from);

    Observable<ApiResponse<StructuredResponse<PagedData<UserEntity>>>> getFolloweeUsers(EntityId userId, String from);

    /**
     * Followees are typed as AuthenticatedActorEntity, while the narrower followee calls above
     * return users or golf clubs.
     */
    Observable<ApiResponse<StructuredResponse<PagedData<AuthenticatedActorEntity>>>> getFollowees(EntityId userId, String from);

    /**
     * Feed calls return pages of IFeedEntryEntity and continue through from.
     */
    Observable<ApiResponse<StructuredResponse<PagedData<IFeedEntryEntity>>>> getGlobalFeed(String from);

    Observable<ApiResponse<StructuredResponse<SingleData<GolfClubEntity>>>> getGolfClubDetails(EntityId golfClubId);

    Observable<ApiResponse<StructuredResponse<PagedData<IFeedEntryEntity>>>> getGolfClubFeed(EntityId golfClubId, String from);

    Observable<ApiResponse<StructuredResponse<PagedData<UserEntity>>>> getGolfClubFollowers(EntityId golfClubId, String from);

    Observable<ApiResponse<StructuredResponse<PagedData<MediaEntity>>>> getGolfClubMedia(EntityId golfClubId, String from);

    /**
     * Nearby clubs are found from a golf club id, not from a GeoLocation as in the nearby page,
     * deal and event calls.
     */
    Observable<ApiResponse<StructuredResponse<PagedData<GolfClubEntity>>>> getGolfClubsNearby(EntityId golfClubId, String from);

    Observable<ApiResponse<StructuredResponse<PagedData<GolfClubEntity>>>> getGolfClubsPlayed(EntityId userId, String from);

    Observable<ApiResponse<StructuredResponse<PagedData<Entity>>>> getHashtagPersonalizedFeed(String hashtag, String from);

    Observable<ApiResponse<StructuredResponse<PagedData<MediaEntity>>>> getImpressions(EntityId entityId, String from);

    Observable<ApiResponse<StructuredResponse<PagedData<Entity>>>> getInterestPersonalizedFeed(String interest, String from);

    /**
     * Returns the authenticated actor as an ActorEntity, not a UserEntity.
     */
    Observable<ApiResponse<StructuredResponse<SingleData<ActorEntity>>>> getMyDetails();

    Observable<ApiResponse<StructuredResponse<PagedData<IFeedEntryEntity>>>> getMyFeed(String from);

    /**
     * Personalized own feed, narrowed by a filter string and paged by from.
     */
    Observable<ApiResponse<StructuredResponse<PagedData<IFeedEntryEntity>>>> getMyPersonalizedFeed(String filter, String from);

    /**
     * Nearby deals, events and pages take a GeoLocation and no from key.
     */
    Observable<ApiResponse<StructuredResponse<PagedData<PFDealEntity>>>> getNearbyDeals(GeoLocation location);

    Observable<ApiResponse<StructuredResponse<PagedData<PFEventEntity>>>> getNearbyEvents(GeoLocation location);

    Observable<ApiResponse<StructuredResponse<PagedData<PFPageEntity>>>> getNearbyPages(GeoLocation location);

    /**
     * Page calls identify pages by a String id, not an EntityId.
     */
    Observable<ApiResponse<StructuredResponse<SingleData<PFPageEntity>>>> getPageDetails(String pageId);

    Observable<ApiResponse<StructuredResponse<PagedData<IFeedEntryEntity>>>> getPageFeed(String pageId, String from);

    Observable<ApiResponse<StructuredResponse<PagedData<PFPageEntity>>>> getPagesFilteredBy(String filter);

    Observable<ApiResponse<StructuredResponse<SingleData<PostEntity>>>> getPost(EntityId postId);

    /**
     * Returns the user data entity directly, without StructuredResponse.
     */
    Observable<ApiResponse<PFDataEntity>> getRemoteUserData();

    /**
     * Review reads and likes all need both the golf club id and the review id.
     */
    Observable<ApiResponse<StructuredResponse<SingleData<ReviewEntity>>>> getReview(EntityId golfClubId, EntityId reviewId);

    Observable<ApiResponse<StructuredResponse<PagedData<CommentEntity>>>> getReviewComments(EntityId golfClubId, EntityId reviewId,
            String from);

    Observable<ApiResponse<StructuredResponse<PagedData<LikeEntity>>>> getReviewLikes(EntityId golfClubId, EntityId reviewId, String from);

    Observable<ApiResponse<StructuredResponse<PagedData<IFeedEntryEntity>>>> getUserFeed(EntityId userId, String from);

    /**
     * Liking and unliking return the updated post or review.
     */
    Observable<ApiResponse<StructuredResponse<SingleData<PostEntity>>>> likePost(EntityId postId);

    Observable<ApiResponse<StructuredResponse<SingleData<ReviewEntity>>>> likeReview(EntityId golfClubId, EntityId reviewId);

    /**
     * Page follow and unfollow return only a Boolean wrapped in SingleData, not the page.
     */
    Observable<ApiResponse<StructuredResponse<SingleData<Boolean>>>> pageDoFollow(PageLikeRequestData request);

    Observable<ApiResponse<StructuredResponse<SingleData<Boolean>>>> pageDoUnfollow(PageLikeRequestData request);

    /**
     * Searches several views in one call and buckets the results; searchOne searches a single view
     * and pages through from.
     */
    Observable<ApiResponse<StructuredResponse<BucketData<Entity>>>> searchMany(String query, List<? extends ApiView> views);

    Observable<ApiResponse<StructuredResponse<PagedData<Entity>>>> searchOne(String query, ApiView view, String from);

    /**
     * Returns the club now set; removeMyGolfClub undoes it without a body.
     */
    Observable<ApiResponse<StructuredResponse<SingleData<GolfClubEntity>>>> setMyGolfClub(EntityId golfClubId);

    Observable<ApiResponse<Void>> unblockUser(EntityId userId);

    /**
     * Returns the updated club, matching followGolfClub.
     */
    Observable<ApiResponse<StructuredResponse<SingleData<GolfClubEntity>>>> unfollowGolfClub(EntityId golfClubId);

    Observable<ApiResponse<StructuredResponse<SingleData<PostEntity>>>> unlikePost(EntityId postId);

    Observable<ApiResponse<StructuredResponse<SingleData<ReviewEntity>>>> unlikeReview(EntityId golfClubId, EntityId reviewId);

    /**
     * Second copy of each interface constant; a changed value must be changed in both places.
     */
    final class Companion {
        public static final String API_URL = "https://api.teebox.example/";
        public static final String CONTENT_TYPE = "application/json";
        public static final int FETCH_MORE_THRESHOLD = 15;
        public static final String FROM_QUERY_PARAM_NAME = "from";
        public static final String HEADER_DEPRECATION = "X-WLAuth-Deprecation";
        public static final String HEADER_WWW_AUTHENTICATE = "WWW-Authenticate";
        public static final String WEB_API_DOMAIN = "https://www.teebox.example/";
        public static final String WEB_API_URL = "https://www.teebox.example/web-api/";
        static final Companion INSTANCE = new Companion();

        private Companion() {}
    }
}
