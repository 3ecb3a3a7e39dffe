/*
 * Wraps another SyviNoApi so that each call's response also updates a shared AnyEntityCollection.
 * Every interface method passes its arguments to the wrapped implementation and sends the
 * resulting Observable through one private pipeline, wrapApiCall. That pipeline moves delivery
 * onto the Schedulers.io() scheduler, merges the entities of any StructuredResponse payload into
 * the repository, applies the response's result object to it, and logs failures. Callers get back
 * the same ApiResponse values the wrapped API emits, and the repository update runs as a side
 * effect before each value reaches them. The repository is only touched once the caller subscribes
 * and a response is actually emitted.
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
import de.syvino.app.common.GeoLocation;
import de.syvino.app.data.entity.AnyEntityCollection;
import de.syvino.app.data.entity.Entity;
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
import de.syvino.app.data.entity.feed.IFeedEntryEntity;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.data.entity.media.MediaEntity;
import de.syvino.app.data.entity.post.PostEntity;
import de.syvino.app.data.entity.review.ReviewEntity;
import de.syvino.app.data.entity.user.UserEntity;

import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Synchronizes entities received from the given API impl with the given repository.
 *
 * Note that only entities from StructuredResponses will be synchronized currently.
 */
public final class EntityApiAdapter implements SyviNoApi {

    /**
     * Every SyviNoApi method delegates to apiImpl with its arguments unchanged and adds only the
     * repository sync and error logging from wrapApiCall.
     */
    private final SyviNoApi apiImpl;
    /**
     * Shared by every call made through this adapter. Each pipeline writes to it on an io()
     * worker, and io() gives overlapping subscriptions separate pooled threads, so writes from
     * concurrent calls can reach it at the same time.
     */
    private final AnyEntityCollection repository;

    /**
     * Both references are stored as given, with no checks. A null apiImpl throws directly from the
     * first API method called, before any Observable exists. A null repository only throws once a
     * StructuredResponse is emitted, and that error goes to the subscriber's onError.
     */
    public EntityApiAdapter(SyviNoApi apiImpl, AnyEntityCollection repository) {
        this.apiImpl = apiImpl;
        this.repository = repository;
    }

    /**
     * Emits the same values as the input stream and adds side effects. A failure is logged through
     * Timber and then still passed on to the subscriber, so logging does not swallow errors. This
     * covers failures from the wrapped call and exceptions thrown by the merge or apply steps
     * inside doOnNext, which RxJava routes to onError. Payloads that are not a StructuredResponse
     * pass through with no repository change.
     */
    @SuppressWarnings("unchecked")
    private <T> Observable<ApiResponse<T>> wrapApiCall(Observable<ApiResponse<T>> res) {
        // Every delegated call goes through this pipeline. The observeOn switch comes first, so
        // the repository writes below and the caller's own onNext and onError both run on the
        // scheduler from Schedulers.io(), not on the thread the response arrived on. Nothing is
        // merged until the returned Observable is subscribed and emits.
        return res
                .observeOn(
                        Schedulers.io()
                )
                .doOnNext(response -> {
                    // The payload is read as Object because T differs for each endpoint. Only its
                    // runtime type decides whether a sync happens.
                    Object data = response.getData();

                    // This runtime check alone selects which responses are synchronized. Any
                    // payload class takes part only if its instances are StructuredResponse
                    // objects, whatever the declared generic type says.
                    if (data != null && data instanceof StructuredResponse) {
                        StructuredResponse structuredResponse = (StructuredResponse) data;

                        // Entities are merged before the result is applied. So when apply runs,
                        // the repository already holds every entity that this same response
                        // carried.
                        repository.merge(structuredResponse.getEntities());

                        // A StructuredResponse reaching this point needs a non-null getObjects().
                        // If that call throws, the entities merged just above stay in the
                        // repository and the error goes to onError.
                        DataStructure результат = structuredResponse.getObjects().getResult();

                        // A null result is allowed: the response's entities are still merged, and
                        // only the apply step is skipped.
                        if (результат != null) {
                            результат.apply(repository);
                        }
                    }
                })
                .doOnError(throwable -> Timber.e(throwable, "SyviNo API call failed"));
    }

    /**
     * discover and searchMany take several views and answer with BucketData. searchOne and
     * searchByTag take one view plus a cursor and answer with PagedData. All four go through the
     * same sync.
     */
    @Override
    public Observable<ApiResponse<StructuredResponse<BucketData<Entity>>>> discover(List<? extends ApiView> views) {
        return wrapApiCall(apiImpl.discover(views));
    }

    /**
     * The cursor is passed on unchanged. When pages are fetched one after another, each page's
     * entities are merged into the repository as that page arrives.
     */
    @Override
    public Observable<ApiResponse<StructuredResponse<PagedData<Entity>>>> searchOne(String query, ApiView view, String cursor) {
        return wrapApiCall(apiImpl.searchOne(query, view, cursor));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<BucketData<Entity>>>> searchMany(String query, List<? extends ApiView> views) {
        return wrapApiCall(apiImpl.searchMany(query, views));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<PagedData<GolfClubEntity>>>> searchByTag(EntityId tagId, ApiView view, String cursor) {
        return wrapApiCall(apiImpl.searchByTag(tagId, view, cursor));
    }

    /**
     * The Uri is handed over as is. The IterableData answer is synchronized exactly like the typed
     * endpoints, so an arbitrary Uri can also feed the repository.
     */
    @Override
    public <T> Observable<ApiResponse<StructuredResponse<IterableData<Entity>>>> getEntities(Uri uri) {
        return wrapApiCall(apiImpl.getEntities(uri));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<SingleData<ActorEntity>>>> getMyDetails() {
        return wrapApiCall(apiImpl.getMyDetails());
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<SingleData<UserEntity>>>> getUserDetails(EntityId userId) {
        return wrapApiCall(apiImpl.getUserDetails(userId));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<SingleData<UserEntity>>>> editMyProfile(UserProfileEditRequest request) {
        return wrapApiCall(apiImpl.editMyProfile(request));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<SingleData<UserEntity>>>> followUser(EntityId userId) {
        return wrapApiCall(apiImpl.followUser(userId));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<SingleData<UserEntity>>>> unfollowUser(EntityId userId) {
        return wrapApiCall(apiImpl.unfollowUser(userId));
    }

    /**
     * An ApiResponse<Void> can only carry null data, so the instanceof test in wrapApiCall never
     * matches and the repository is left unchanged. Calls like this one, unblockUser, deletePost
     * and removeMyGolfClub get only the thread switch and the error logging.
     */
    @Override
    public Observable<ApiResponse<Void>> blockUser(EntityId userId) {
        return wrapApiCall(apiImpl.blockUser(userId));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<PagedData<UserEntity>>>> getBlockedUsers(String cursor) {
        return wrapApiCall(apiImpl.getBlockedUsers(cursor));
    }

    @Override
    public Observable<ApiResponse<Void>> unblockUser(EntityId userId) {
        return wrapApiCall(apiImpl.unblockUser(userId));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<SingleData<PostEntity>>>> createImagePost(PostCreationImageRequest request) {
        return wrapApiCall(apiImpl.createImagePost(request));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<SingleData<PostEntity>>>> createVideoPost(PostCreationVideoRequest request) {
        return wrapApiCall(apiImpl.createVideoPost(request));
    }

    /**
     * The adapter removes nothing from the repository here, so any copy of the deleted post
     * already held there stays until other code changes it.
     */
    @Override
    public Observable<ApiResponse<Void>> deletePost(EntityId postId) {
        return wrapApiCall(apiImpl.deletePost(postId));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<SingleData<PostEntity>>>> getPost(EntityId postId) {
        return wrapApiCall(apiImpl.getPost(postId));
    }

    /**
     * The payload type is PFDataEntity, not a StructuredResponse wrapper. It is synchronized only
     * if the emitted object is a StructuredResponse at runtime.
     */
    @Override
    public Observable<ApiResponse<PFDataEntity>> getRemoteUserData() {
        return wrapApiCall(apiImpl.getRemoteUserData());
    }

    /**
     * The server's reply carries the post as SingleData. The repository's copy is updated only
     * from that reply, and the adapter changes nothing locally before the reply arrives.
     */
    @Override
    public Observable<ApiResponse<StructuredResponse<SingleData<PostEntity>>>> likePost(EntityId postId) {
        return wrapApiCall(apiImpl.likePost(postId));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<SingleData<PostEntity>>>> unlikePost(EntityId postId) {
        return wrapApiCall(apiImpl.unlikePost(postId));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<SingleData<CommentEntity>>>> commentOnPost(EntityId postId, CommentRequest request) {
        return wrapApiCall(apiImpl.commentOnPost(postId, request));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<PagedData<CommentEntity>>>> getPostComments(EntityId postId, String cursor) {
        return wrapApiCall(apiImpl.getPostComments(postId, cursor));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<PagedData<LikeEntity>>>> getPostLikes(EntityId postId, String cursor) {
        return wrapApiCall(apiImpl.getPostLikes(postId, cursor));
    }

    /**
     * Every feed endpoint below returns cursor-paged feed entries, and each page's entities are
     * merged as it arrives. getMyPersonalizedFeed also passes its filter string through unchanged.
     */
    @Override
    public Observable<ApiResponse<StructuredResponse<PagedData<IFeedEntryEntity>>>> getGlobalFeed(String cursor) {
        return wrapApiCall(apiImpl.getGlobalFeed(cursor));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<PagedData<IFeedEntryEntity>>>> getMyFeed(String cursor) {
        return wrapApiCall(apiImpl.getMyFeed(cursor));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<PagedData<IFeedEntryEntity>>>> getMyPersonalizedFeed(String filter, String cursor) {
        return wrapApiCall(apiImpl.getMyPersonalizedFeed(filter, cursor));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<PagedData<IFeedEntryEntity>>>> getUserFeed(EntityId userId, String cursor) {
        return wrapApiCall(apiImpl.getUserFeed(userId, cursor));
    }

    /**
     * As with getRemoteUserData, the declared payload is not a StructuredResponse. The repository
     * is updated only if the emitted object turns out to be one.
     */
    @Override
    public Observable<ApiResponse<GPAdsArrayEntity>> getFeedAds() {
        return wrapApiCall(apiImpl.getFeedAds());
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<PagedData<IFeedEntryEntity>>>> getGolfClubFeed(EntityId id, String cursor) {
        return wrapApiCall(apiImpl.getGolfClubFeed(id, cursor));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<PagedData<UserEntity>>>> getUserFollowers(EntityId userId, String cursor) {
        return wrapApiCall(apiImpl.getUserFollowers(userId, cursor));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<PagedData<UserEntity>>>> getFolloweeUsers(EntityId userId, String cursor) {
        return wrapApiCall(apiImpl.getFolloweeUsers(userId, cursor));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<PagedData<GolfClubEntity>>>> getFolloweeGolfClubs(EntityId userId, String cursor) {
        return wrapApiCall(apiImpl.getFolloweeGolfClubs(userId, cursor));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<PagedData<UserEntity>>>> getFolloweeCheckins(EntityId userId, String cursor) {
        return wrapApiCall(apiImpl.getFolloweeCheckins(userId, cursor));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<PagedData<AuthenticatedActorEntity>>>> getFollowees(EntityId userId, String cursor) {
        return wrapApiCall(apiImpl.getFollowees(userId, cursor));
    }

    /**
     * Detail lookups return a SingleData wrapper. The repository receives whatever entities the
     * StructuredResponse lists, plus the result applied after them.
     */
    @Override
    public Observable<ApiResponse<StructuredResponse<SingleData<GolfClubEntity>>>> getGolfClubDetails(EntityId id) {
        return wrapApiCall(apiImpl.getGolfClubDetails(id));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<PagedData<GolfClubEntity>>>> getGolfClubsPlayed(EntityId id, String cursor) {
        return wrapApiCall(apiImpl.getGolfClubsPlayed(id, cursor));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<PagedData<GolfClubEntity>>>> getGolfClubsNearby(EntityId id, String cursor) {
        return wrapApiCall(apiImpl.getGolfClubsNearby(id, cursor));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<SingleData<GolfClubEntity>>>> setMyGolfClub(EntityId id) {
        return wrapApiCall(apiImpl.setMyGolfClub(id));
    }

    /**
     * Like blockUser, this Void call updates no repository state. The club previously set through
     * setMyGolfClub is not cleared from the repository by this adapter.
     */
    @Override
    public Observable<ApiResponse<Void>> removeMyGolfClub() {
        return wrapApiCall(apiImpl.removeMyGolfClub());
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<SingleData<UserEntity>>>> addGolfClubPlayed(EntityId golfCourseId, GolfClubPlayedRequest request) {
        return wrapApiCall(apiImpl.addGolfClubPlayed(golfCourseId, request));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<SingleData<UserEntity>>>> removeGolfClubPlayed(EntityId golfCourseId) {
        return wrapApiCall(apiImpl.removeGolfClubPlayed(golfCourseId));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<SingleData<GolfClubEntity>>>> followGolfClub(EntityId id) {
        return wrapApiCall(apiImpl.followGolfClub(id));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<SingleData<GolfClubEntity>>>> unfollowGolfClub(EntityId id) {
        return wrapApiCall(apiImpl.unfollowGolfClub(id));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<PagedData<UserEntity>>>> getGolfClubFollowers(EntityId id, String cursor) {
        return wrapApiCall(apiImpl.getGolfClubFollowers(id, cursor));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<PagedData<UserEntity>>>> getMembers(EntityId id, String cursor) {
        return wrapApiCall(apiImpl.getMembers(id, cursor));
    }

    /**
     * Review operations need both ids. clubId and reviewId are passed to apiImpl in the same order
     * they are received.
     */
    @Override
    public Observable<ApiResponse<StructuredResponse<SingleData<ReviewEntity>>>> likeReview(EntityId clubId, EntityId reviewId) {
        return wrapApiCall(apiImpl.likeReview(clubId, reviewId));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<SingleData<ReviewEntity>>>> unlikeReview(EntityId clubId, EntityId reviewId) {
        return wrapApiCall(apiImpl.unlikeReview(clubId, reviewId));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<SingleData<CommentEntity>>>> commentOnReview(EntityId clubId, EntityId reviewId, CommentRequest request) {
        return wrapApiCall(apiImpl.commentOnReview(clubId, reviewId, request));
    }

    /**
     * Comments and likes on reviews are paged by cursor just like those on posts. Each page merges
     * its own entities.
     */
    @Override
    public Observable<ApiResponse<StructuredResponse<PagedData<CommentEntity>>>> getReviewComments(EntityId clubId, EntityId reviewId, String cursor) {
        return wrapApiCall(apiImpl.getReviewComments(clubId, reviewId, cursor));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<PagedData<LikeEntity>>>> getReviewLikes(EntityId clubId, EntityId reviewId, String cursor) {
        return wrapApiCall(apiImpl.getReviewLikes(clubId, reviewId, cursor));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<SingleData<ReviewEntity>>>> getReview(EntityId clubId, EntityId reviewId) {
        return wrapApiCall(apiImpl.getReview(clubId, reviewId));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<IterableData<ActivityCategoryEntity>>>> getActivityCategories() {
        return wrapApiCall(apiImpl.getActivityCategories());
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<PagedData<Entity>>>> getActivityPersonalizedFeed(String categoryId, String cursor) {
        return wrapApiCall(apiImpl.getActivityPersonalizedFeed(categoryId, cursor));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<PagedData<MediaEntity>>>> getImpressions(EntityId userId, String cursor) {
        return wrapApiCall(apiImpl.getImpressions(userId, cursor));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<PagedData<MediaEntity>>>> getUserMedia(EntityId userId, String cursor) {
        return wrapApiCall(apiImpl.getUserMedia(userId, cursor));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<PagedData<MediaEntity>>>> getGolfClubMedia(EntityId clubId, String cursor) {
        return wrapApiCall(apiImpl.getGolfClubMedia(clubId, cursor));
    }

    /**
     * A ListData of PendingMediaDescriptor still arrives inside a StructuredResponse. Its entities
     * and result therefore go through merge and apply like any entity list does.
     */
    @Override
    public Observable<ApiResponse<StructuredResponse<ListData<PendingMediaDescriptor>>>> generateMediaUrl(MediaUrlRequest request) {
        return wrapApiCall(apiImpl.generateMediaUrl(request));
    }

    /**
     * The hashtag, interest and category feeds hand their string key and cursor on unchanged.
     * Their generic Entity pages are merged into the repository like typed pages.
     */
    @Override
    public Observable<ApiResponse<StructuredResponse<PagedData<Entity>>>> getHashtagPersonalizedFeed(String hashtagId, String cursor) {
        return wrapApiCall(apiImpl.getHashtagPersonalizedFeed(hashtagId, cursor));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<PagedData<Entity>>>> getInterestPersonalizedFeed(String categoryId, String cursor) {
        return wrapApiCall(apiImpl.getInterestPersonalizedFeed(categoryId, cursor));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<PagedData<Entity>>>> getCategoryPersonalizedFeed(String categoryName, String cursor) {
        return wrapApiCall(apiImpl.getCategoryPersonalizedFeed(categoryName, cursor));
    }

    /**
     * The nearby and filtered lookups for pages, deals and events take either a GeoLocation or a
     * categoryIds string, and no cursor. Each call therefore returns a single PagedData, and these
     * methods never request further pages.
     */
    @Override
    public Observable<ApiResponse<StructuredResponse<PagedData<PFPageEntity>>>> getNearbyPages(GeoLocation geoLocation) {
        return wrapApiCall(apiImpl.getNearbyPages(geoLocation));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<PagedData<PFPageEntity>>>> getPagesFilteredBy(String categoryIds) {
        return wrapApiCall(apiImpl.getPagesFilteredBy(categoryIds));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<SingleData<PFPageEntity>>>> getPageDetails(String pageId) {
        return wrapApiCall(apiImpl.getPageDetails(pageId));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<PagedData<IFeedEntryEntity>>>> getPageFeed(String pageId, String cursor) {
        return wrapApiCall(apiImpl.getPageFeed(pageId, cursor));
    }

    /**
     * Follow and unfollow answer with a SingleData<Boolean>. Any entities in the
     * StructuredResponse are still merged, and its result is applied to the repository like any
     * other.
     */
    @Override
    public Observable<ApiResponse<StructuredResponse<SingleData<Boolean>>>> pageDoFollow(PageLikeRequestData requestData) {
        return wrapApiCall(apiImpl.pageDoFollow(requestData));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<SingleData<Boolean>>>> pageDoUnfollow(PageLikeRequestData requestData) {
        return wrapApiCall(apiImpl.pageDoUnfollow(requestData));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<PagedData<PFDealEntity>>>> getDealsFilteredBy(String categoryIds) {
        return wrapApiCall(apiImpl.getDealsFilteredBy(categoryIds));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<PagedData<PFDealEntity>>>> getNearbyDeals(GeoLocation geoLocation) {
        return wrapApiCall(apiImpl.getNearbyDeals(geoLocation));
    }

    @Override
    public Observable<ApiResponse<StructuredResponse<PagedData<PFEventEntity>>>> getEventsFilteredBy(String categoryIds) {
        return wrapApiCall(apiImpl.getEventsFilteredBy(categoryIds));
    }

    /**
     * The GeoLocation is handed on unmodified. The adapter caches nothing, so every call,
     * including a repeated one with the same location, asks apiImpl again and merges the fresh
     * answer.
     */
    @Override
    public Observable<ApiResponse<StructuredResponse<PagedData<PFEventEntity>>>> getNearbyEvents(GeoLocation geoLocation) {
        return wrapApiCall(apiImpl.getNearbyEvents(geoLocation));
    }
}
