/*
 * Declares the HTTP endpoints of the service as a Retrofit interface, whose implementation
 * Retrofit generates at runtime. Each call returns an RxJava Observable of a Result, which wraps a
 * StructuredResponse whose payload is a data container. SingleData carries one entity, and
 * PagedData carries a page fetched with a "from" query value, while ListData, IterableData and
 * BucketData serve the media, activity and discover calls. Calls that have no parsed body use
 * Result<Void>. Every annotation except getEntities holds an absolute URL, which Retrofit uses in
 * place of any base URL.
 */
package de.syvino.app.data.api.syvino.main.retrofit;

import de.syvino.app.data.api.syvino.main.BucketData;
import de.syvino.app.data.api.syvino.main.IterableData;
import de.syvino.app.data.api.syvino.main.ListData;
import de.syvino.app.data.api.syvino.main.PagedData;
import de.syvino.app.data.api.syvino.main.SingleData;
import de.syvino.app.data.api.syvino.main.comment.CommentRequest;
import de.syvino.app.data.api.syvino.main.media.MediaUrlRequest;
import de.syvino.app.data.api.syvino.main.media.PendingMediaDescriptor;
import de.syvino.app.data.api.syvino.main.moshi.StructuredResponse;
import de.syvino.app.data.api.syvino.main.post.PostCreationImageRequest;
import de.syvino.app.data.api.syvino.main.post.PostCreationVideoRequest;
import de.syvino.app.data.api.syvino.main.user.GolfClubPlayedRequest;
import de.syvino.app.data.api.syvino.main.user.UserProfileEditRequest;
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

import retrofit2.adapter.rxjava.Result;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * With Retrofit's RxJava adapter each subscription to a returned Observable sends a new request.
 * Wrapping in Result delivers HTTP failures and network errors as values through Result.isError
 * and Result.response instead of through onError.
 */
public interface RetrofitSyvinoApi {

    // region Users

    @GET("https://api.service.example/me/feed")
    Observable<Result<StructuredResponse<PagedData<IFeedEntryEntity>>>> getGlobalFeed(@Query("from") String from);

    /**
     * Same paging contract as getGlobalFeed, on the my-feed path. Retrofit omits a null query
     * value, so passing null for from sends no from parameter.
     */
    @GET("https://api.service.example/me/my-feed")
    Observable<Result<StructuredResponse<PagedData<IFeedEntryEntity>>>> getMyFeed(@Query("from") String from);

    @GET("https://api.service.example/me/blocked-users")
    Observable<Result<StructuredResponse<PagedData<UserEntity>>>> getBlockedUsers(@Query("from") String from);

    /**
     * Returns the element type ActorEntity, whereas getUserDetails for another user's id returns
     * UserEntity.
     */
    @GET("https://api.service.example/me")
    Observable<Result<StructuredResponse<SingleData<ActorEntity>>>> getMyDetails();

    @GET("https://api.service.example/users/{userId}")
    Observable<Result<StructuredResponse<SingleData<UserEntity>>>> getUserDetails(@Path("userId") String userId);

    /**
     * PATCH sends the payload as the body, serialized by the converter configured on Retrofit, and
     * the response carries the resulting user.
     */
    @PATCH("https://api.service.example/me")
    Observable<Result<StructuredResponse<SingleData<UserEntity>>>> editMyProfile(@Body UserProfileEditRequest payload);

    @GET("https://api.service.example/users/{userId}/feed")
    Observable<Result<StructuredResponse<PagedData<IFeedEntryEntity>>>> getUserFeed(@Path("userId") String userId, @Query("from") String from);

    @GET("https://api.service.example/users/{userId}/media")
    Observable<Result<StructuredResponse<PagedData<MediaEntity>>>> getUserMedia(@Path("userId") String userId, @Query("from") String from);

    /**
     * POST with no body; the user is addressed only by the path segment, which Retrofit
     * URL-encodes.
     */
    @POST("https://api.service.example/users/{userId}/follow")
    Observable<Result<StructuredResponse<SingleData<UserEntity>>>> followUser(@Path("userId") String userId);

    /**
     * Elements are typed AuthenticatedActorEntity, broader than the UserEntity and GolfClubEntity
     * types used by the followee-users and followee-golfclubs calls below.
     */
    @GET("https://api.service.example/users/{userId}/followees")
    Observable<Result<StructuredResponse<PagedData<AuthenticatedActorEntity>>>> getFollowees(@Path("userId") String userId, @Query("from") String from);

    @GET("https://api.service.example/users/{userId}/followers")
    Observable<Result<StructuredResponse<PagedData<UserEntity>>>> getUserFollowers(@Path("userId") String userId, @Query("from") String from);

    @GET("https://api.service.example/users/{userId}/followee-users")
    Observable<Result<StructuredResponse<PagedData<UserEntity>>>> getFolloweeUsers(@Path("userId") String userId, @Query("from") String from);

    @GET("https://api.service.example/users/{userId}/followee-golfclubs")
    Observable<Result<StructuredResponse<PagedData<GolfClubEntity>>>> getFolloweeGolfClubs(@Path("userId") String userId, @Query("from") String from);

    @GET("https://api.service.example/users/{userId}/golfclubs-played")
    Observable<Result<StructuredResponse<PagedData<GolfClubEntity>>>> getGolfClubsPlayed(@Path("userId") String userId, @Query("from") String from);

    @POST("https://api.service.example/users/{userId}/unfollow")
    Observable<Result<StructuredResponse<SingleData<UserEntity>>>> unfollowUser(@Path("userId") String userId);

    /**
     * With Result<Void> the body is discarded, so a caller can tell success only from the Response
     * status or from Result.isError.
     */
    @POST("https://api.service.example/users/{userId}/block")
    Observable<Result<Void>> blockUser(@Path("userId") String userId);

    @POST("https://api.service.example/users/{userId}/unblock")
    Observable<Result<Void>> unblockUser(@Path("userId") String userId);

    // endregion

    // region Golfclubs

    @GET("https://api.service.example/golfclubs/{golfClubId}")
    Observable<Result<StructuredResponse<SingleData<GolfClubEntity>>>> getGolfClubDetails(@Path("golfClubId") String golfClubId);

    @GET("https://api.service.example/golfclubs/{golfClubId}/feed")
    Observable<Result<StructuredResponse<PagedData<IFeedEntryEntity>>>> getGolfClubFeed(@Path("golfClubId") String golfClubId, @Query("from") String from);

    @GET("https://api.service.example/golfclubs/{golfClubId}/media")
    Observable<Result<StructuredResponse<PagedData<MediaEntity>>>> getGolfClubMedia(@Path("golfClubId") String golfClubId, @Query("from") String from);

    /**
     * The Path annotation name must match the placeholder, which is why it says golfClubId even
     * though the parameter is named id.
     */
    @GET("https://api.service.example/golfclubs/{golfClubId}/impressions")
    Observable<Result<StructuredResponse<PagedData<MediaEntity>>>> getImpressions(
            @Path("golfClubId") String id,
            @Query("from") String from
    );

    @GET("https://api.service.example/golfclubs/{golfClubId}/golfclubs-nearby")
    Observable<Result<StructuredResponse<PagedData<GolfClubEntity>>>> getGolfClubsNearby(@Path("golfClubId") String golfClubId, @Query("from") String from);

    /**
     * Adding a played club sends a body, while the DELETE below on the same path sends none.
     */
    @POST("https://api.service.example/golfclubs/{golfClubId}/played")
    Observable<Result<StructuredResponse<SingleData<UserEntity>>>> addGolfClubPlayed(
            @Path("golfClubId") final String golfClubId,
            @Body final GolfClubPlayedRequest payload
    );

    @DELETE("https://api.service.example/golfclubs/{golfClubId}/played")
    Observable<Result<StructuredResponse<SingleData<UserEntity>>>> removeGolfClubPlayed(@Path("golfClubId") String golfClubId);

    @GET("https://api.service.example/golfclubs/{golfClubId}/followee-checkins")
    Observable<Result<StructuredResponse<PagedData<UserEntity>>>> getFolloweeCheckins(@Path("golfClubId") String golfClubId, @Query("from") String from);

    @GET("https://api.service.example/golfclubs/{golfClubId}/members")
    Observable<Result<StructuredResponse<PagedData<UserEntity>>>> getMembers(@Path("golfClubId") String golfClubId, @Query("from") String from);

    /**
     * Setting the home club is addressed by the club's id, but removing it uses the /me path with
     * no id and returns no body.
     */
    @POST("https://api.service.example/golfclubs/{golfClubId}/mygolfclub")
    Observable<Result<StructuredResponse<SingleData<GolfClubEntity>>>> setMyGolfClub(@Path("golfClubId") String golfClubId);

    @DELETE("https://api.service.example/me/mygolfclub")
    Observable<Result<Void>> removeMyGolfClub();

    @POST("https://api.service.example/golfclubs/{golfClubId}/follow")
    Observable<Result<StructuredResponse<SingleData<GolfClubEntity>>>> followGolfClub(@Path("golfClubId") String golfClubId);

    @GET("https://api.service.example/golfclubs/{golfClubId}/followers")
    Observable<Result<StructuredResponse<PagedData<UserEntity>>>> getGolfClubFollowers(@Path("golfClubId") String golfClubId, @Query("from") String from);

    @POST("https://api.service.example/golfclubs/{golfClubId}/unfollow")
    Observable<Result<StructuredResponse<SingleData<GolfClubEntity>>>> unfollowGolfClub(@Path("golfClubId") String golfClubId);

    // endregion

    // region Posts

    @POST("https://api.service.example/posts")
    Observable<Result<StructuredResponse<SingleData<PostEntity>>>> createImagePost(@Body PostCreationImageRequest payload);

    /**
     * Shares the URL and method with createImagePost; only the request body type differs, and that
     * type decides the JSON the converter sends.
     */
    @POST("https://api.service.example/posts")
    Observable<Result<StructuredResponse<SingleData<PostEntity>>>> createVideoPost(@Body PostCreationVideoRequest payload);

    @GET("https://api.service.example/posts/{postId}")
    Observable<Result<StructuredResponse<SingleData<PostEntity>>>> getPost(@Path("postId") String postId);

    /**
     * Returns no body, so the post is not echoed back the way likePost and unlikePost return it.
     */
    @DELETE("https://api.service.example/posts/{postId}")
    Observable<Result<Void>> deletePost(@Path("postId") String postId);

    /**
     * Like and unlike return the post as it stands after the change, for example with its updated
     * like count.
     */
    @POST("https://api.service.example/posts/{postId}/like")
    Observable<Result<StructuredResponse<SingleData<PostEntity>>>> likePost(@Path("postId") String postId);

    @GET("https://api.service.example/posts/{postId}/likes")
    Observable<Result<StructuredResponse<PagedData<LikeEntity>>>> getPostLikes(@Path("postId") String postId, @Query("from") String from);

    @POST("https://api.service.example/posts/{postId}/unlike")
    Observable<Result<StructuredResponse<SingleData<PostEntity>>>> unlikePost(@Path("postId") String postId);

    @GET("https://api.service.example/posts/{postId}/comments")
    Observable<Result<StructuredResponse<PagedData<CommentEntity>>>> getPostComments(@Path("postId") String postId, @Query("from") String from);

    /**
     * The response holds the newly created comment, not the post.
     */
    @POST("https://api.service.example/posts/{postId}/comment")
    Observable<Result<StructuredResponse<SingleData<CommentEntity>>>> commentOnPost(@Path("postId") String postId, @Body CommentRequest payload);

    // endregion

    // region Reviews

    @GET
    Observable<Result<StructuredResponse<IterableData<Entity>>>> getEntities(@Url String requestUrl);

    /**
     * Reviews are addressed by both the club id and the review id, and both are required path
     * segments in each review call.
     */
    @GET("https://api.service.example/golfclubs/{golfClubId}/reviews/{reviewId}")
    Observable<Result<StructuredResponse<SingleData<ReviewEntity>>>> getReview(@Path("golfClubId") String golfClubId, @Path("reviewId") String reviewId);

    @POST("https://api.service.example/golfclubs/{golfClubId}/reviews/{reviewId}/comment")
    Observable<Result<StructuredResponse<SingleData<CommentEntity>>>> commentOnReview(@Path("golfClubId") String golfClubId, @Path("reviewId") String reviewId, @Body CommentRequest payload);

    @POST("https://api.service.example/golfclubs/{golfClubId}/reviews/{reviewId}/like")
    Observable<Result<StructuredResponse<SingleData<ReviewEntity>>>> likeReview(@Path("golfClubId") String golfClubId, @Path("reviewId") String reviewId);

    @GET("https://api.service.example/golfclubs/{golfClubId}/reviews/{reviewId}/comments")
    Observable<Result<StructuredResponse<PagedData<CommentEntity>>>> getReviewComments(@Path("golfClubId") String golfClubId, @Path("reviewId") String reviewId, @Query("from") String from);

    @GET("https://api.service.example/golfclubs/{golfClubId}/reviews/{reviewId}/likes")
    Observable<Result<StructuredResponse<PagedData<LikeEntity>>>> getReviewLikes(@Path("golfClubId") String golfClubId, @Path("reviewId") String reviewId, @Query("from") String from);

    @POST("https://api.service.example/golfclubs/{golfClubId}/reviews/{reviewId}/unlike")
    Observable<Result<StructuredResponse<SingleData<ReviewEntity>>>> unlikeReview(@Path("golfClubId") String golfClubId, @Path("reviewId") String reviewId);

    // endregion

    // region Search

    @GET("https://api.service.example/discover")
    Observable<Result<StructuredResponse<BucketData<Entity>>>> discover(@Query("types") String types);

    /**
     * discover, searchMany, searchOne and searchByTag all hit the same endpoint and differ only in
     * their query parameters and response type. The two bucket variants take no from value, so
     * they are not paged.
     */
    @GET("https://api.service.example/discover")
    Observable<Result<StructuredResponse<BucketData<Entity>>>> searchMany(@Query("search") String search,
                                                                @Query("types") String types);

    /**
     * Adding from turns the search into a paged result of one list of mixed Entity elements.
     */
    @GET("https://api.service.example/discover")
    Observable<Result<StructuredResponse<PagedData<Entity>>>> searchOne(@Query("search") String search,
                                                              @Query("types") String types,
                                                              @Query("from") String from);

    /**
     * Searches by tag instead of free text, and types the elements as GolfClubEntity whatever the
     * types value holds.
     */
    @GET("https://api.service.example/discover")
    Observable<Result<StructuredResponse<PagedData<GolfClubEntity>>>> searchByTag(@Query("tag") String tag,
                                                                        @Query("types") String types,
                                                                        @Query("from") String from);

    // endregion

    // region Media

    @POST("https://api.service.example/media/generate-urls")
    Observable<Result<StructuredResponse<ListData<PendingMediaDescriptor>>>> generateMediaUrl(@Body MediaUrlRequest payload);

    // endregion

    // region Activity Categories

    @GET("https://api.service.example/activities")
    Observable<Result<StructuredResponse<IterableData<ActivityCategoryEntity>>>> getActivityCategories();

    // endregion
}
