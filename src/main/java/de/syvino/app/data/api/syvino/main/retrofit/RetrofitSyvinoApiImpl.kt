/*
 * Implements SyviNoApi by sending each call to one of three Retrofit service interfaces and
 * passing the returned Observable through handleFlatResult. That helper subscribes on the IO
 * scheduler and rethrows failures where no response arrived as stream errors. Every other Retrofit
 * Result is wrapped in a RetrofitApiResult tied to the single combinedErrorHandler built at
 * construction. The unauthorized handler in that chain calls back into this class, which emits a
 * session-invalid signal on a subject registered with the EventBus. The overrides turn EntityId,
 * ApiView lists and GeoLocation into the plain strings the Retrofit interfaces take.
 */
package de.syvino.app.data.api.syvino.main.retrofit

import android.net.Uri

import de.syvino.app.analytics2.EventBus
import de.syvino.app.analytics2.EventType
import de.syvino.app.common.GeoLocation
import de.syvino.app.data.api.syvino.ApiResponse
import de.syvino.app.data.api.syvino.error.UnauthorizedResponseError
import de.syvino.app.data.api.syvino.error.handler.BadFieldsResponseErrorHandler
import de.syvino.app.data.api.syvino.error.handler.BadRequestResponseErrorHandler
import de.syvino.app.data.api.syvino.error.handler.ForbiddenResponseErrorHandler
import de.syvino.app.data.api.syvino.error.handler.UnauthorizedResponseErrorHandler
import de.syvino.app.data.api.syvino.main.ApiView
import de.syvino.app.data.api.syvino.main.BucketData
import de.syvino.app.data.api.syvino.main.SyviNoApi
import de.syvino.app.data.api.syvino.main.IterableData
import de.syvino.app.data.api.syvino.main.ListData
import de.syvino.app.data.api.syvino.main.PagedData
import de.syvino.app.data.api.syvino.main.SingleData
import de.syvino.app.data.api.syvino.main.comment.CommentRequest
import de.syvino.app.data.api.syvino.main.media.MediaUrlRequest
import de.syvino.app.data.api.syvino.main.media.PendingMediaDescriptor
import de.syvino.app.data.api.syvino.main.moshi.StructuredResponse
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.GPAdsArrayEntity
import de.syvino.app.data.api.syvino.main.page.PageLikeRequestData
import de.syvino.app.data.api.syvino.main.post.PostCreationImageRequest
import de.syvino.app.data.api.syvino.main.post.PostCreationVideoRequest
import de.syvino.app.data.api.syvino.main.user.GolfClubPlayedRequest
import de.syvino.app.data.api.syvino.main.user.UserProfileEditRequest
import de.syvino.app.data.api.syvino.retrofit.RetrofitApiResult
import de.syvino.app.data.api.syvino.retrofit.RetrofitResponseErrorHandler
import de.syvino.app.data.entity.EntityId
import de.syvino.app.data.entity.Entity
import de.syvino.app.data.entity.PFEntity.PFDataEntity
import de.syvino.app.data.entity.PFEntity.PFDealEntity
import de.syvino.app.data.entity.PFEntity.PFEventEntity
import de.syvino.app.data.entity.PFEntity.PFPageEntity
import de.syvino.app.data.entity.activity.ActivityCategoryEntity
import de.syvino.app.data.entity.actor.ActorEntity
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity
import de.syvino.app.data.entity.comment.CommentEntity
import de.syvino.app.data.entity.comment.LikeEntity
import de.syvino.app.data.entity.feed.IFeedEntryEntity
import de.syvino.app.data.entity.golfclub.GolfClubEntity
import de.syvino.app.data.entity.media.MediaEntity
import de.syvino.app.data.entity.post.PostEntity
import de.syvino.app.data.entity.review.ReviewEntity
import de.syvino.app.data.entity.user.UserEntity
import de.syvino.app.session.SessionEvents

import com.squareup.moshi.Moshi

import rx.Observable
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

import timber.log.Timber

import retrofit2.adapter.rxjava.Result

/**
 * Adapts three Retrofit interfaces to SyviNoApi. retrofitSyvinoApi serves the older endpoints,
 * retrofitNewWebSyvinoApi the personalized, page, deal and event endpoints, and
 * gsonRetrofitNewWebSyvinoApi only the feed ads. All of them share one error-handling path.
 */
class RetrofitSyvinoApiImpl(
    eventBus: EventBus,
    baseUrl: String,
    private val retrofitSyvinoApi: RetrofitSyvinoApi,
    private val retrofitNewWebSyvinoApi: RetrofitNewWebSyvinoApi,
    private val gsonRetrofitNewWebSyvinoApi: GsonRetrofitNewWebSyvinoApi,
    converter: Moshi
) : SyviNoApi {

    /**
     * A PublishSubject does not replay, so a session-invalid signal reaches only the EventBus
     * subscribers attached at the moment it is emitted. Kotlin runs property initialisers and init
     * blocks in source order, and the init block below passes this instance to the EventBus, so
     * this declaration has to stay above it.
     */
    private val subjectSessionInvalid = PublishSubject.create<Unit>()
    /**
     * Callback handed to the unauthorized handler. Each unauthorized response it reports logs once
     * and emits one Unit, so two such responses produce two events. It is declared above
     * unauthorizedHandler because initialisers run top to bottom.
     */
    private val onUnauthorized: (UnauthorizedResponseError) -> Unit = {
        Timber.d("Session invalid")
        subjectSessionInvalid.onNext(Unit)
    }

    init {
        // Registers the subject as the source of the session-invalid event, so listeners subscribe
        // through the EventBus and never hold a reference to this class.
        eventBus.defineSource(SessionEvents.sessionInvalidEvent(EventType.EventTypeFactory), subjectSessionInvalid)
    }

    /**
     * All four handlers share the injected Moshi converter. Only the unauthorized handler also
     * receives a callback.
     */
    private val badFieldsHandler = BadFieldsResponseErrorHandler(converter)
    private val badRequestHandler = BadRequestResponseErrorHandler(converter)
    private val forbiddenHandler = ForbiddenResponseErrorHandler(converter)
    private val unauthorizedHandler = UnauthorizedResponseErrorHandler(converter, onUnauthorized)

    /**
     * Built once from the four handlers, plus the converter and baseUrl. The same instance is
     * passed by every override in this class, so a change to the attached handlers affects the
     * endpoints of all three Retrofit interfaces alike.
     */
    private val combinedErrorHandler = RetrofitResponseErrorHandler.Builder(converter, baseUrl)
        .attach(badFieldsHandler)
        .attach(badRequestHandler)
        .attach(forbiddenHandler)
        .attach(unauthorizedHandler)
        .build()

    /**
     * Generic bridge used by every override. With Retrofit's RxJava adapter the network call runs
     * on subscription, and subscribeOn moves that onto the IO scheduler, so callers may subscribe
     * from the main thread. The map step runs once for the single Result that Retrofit emits.
     */
    private fun <T> handleFlatResult(request: Observable<Result<T>>, handler: RetrofitResponseErrorHandler): Observable<ApiResponse<T>> = request
        .subscribeOn(Schedulers.io())
        .map {
            // Retrofit's Result reports isError when no HTTP response was received, for example an
            // IOException from a dropped connection. HTTP error statuses arrive as a response and
            // take the wrapping path below instead.
            if (it.isError) {
                // throw proper exception if the client produces an error
                val t = it.error()!!
                // Logging and then throwing inside map makes RxJava deliver the error to the
                // subscriber's onError, so no ApiResponse is emitted for this case.
                Timber.e(t, "SyviNo API call failed")
                throw t
            }
            // Any received response is wrapped together with the handler, whether its status is
            // success or an HTTP error, so reading the status and body is left to
            // RetrofitApiResult.
            RetrofitApiResult(it, handler)
        }

    /**
     * Each override below follows one pattern: unwrap ids to the string form the Retrofit method
     * takes, call it, and pass the Observable with combinedErrorHandler to handleFlatResult.
     * Retrofit's Observables are cold, so nothing is sent until a caller subscribes.
     */
    override fun addGolfClubPlayed(id: EntityId, request: GolfClubPlayedRequest): Observable<ApiResponse<StructuredResponse<SingleData<UserEntity>>>> = handleFlatResult<StructuredResponse<SingleData<UserEntity>>>(retrofitSyvinoApi.addGolfClubPlayed(id.entityId, request), combinedErrorHandler)

    /**
     * Typed as Void, so no body is decoded into a value for this call.
     */
    override fun blockUser(id: EntityId): Observable<ApiResponse<Void>> = handleFlatResult<Void>(retrofitSyvinoApi.blockUser(id.entityId), combinedErrorHandler)

    override fun commentOnPost(id: EntityId, request: CommentRequest): Observable<ApiResponse<StructuredResponse<SingleData<CommentEntity>>>> = handleFlatResult<StructuredResponse<SingleData<CommentEntity>>>(retrofitSyvinoApi.commentOnPost(id.entityId, request), combinedErrorHandler)

    /**
     * Both ids are unwrapped and passed to the Retrofit method in the same order they arrive here.
     */
    override fun commentOnReview(id: EntityId, id2: EntityId, request: CommentRequest): Observable<ApiResponse<StructuredResponse<SingleData<CommentEntity>>>> = handleFlatResult<StructuredResponse<SingleData<CommentEntity>>>(retrofitSyvinoApi.commentOnReview(id.entityId, id2.entityId, request), combinedErrorHandler)

    override fun createImagePost(request: PostCreationImageRequest): Observable<ApiResponse<StructuredResponse<SingleData<PostEntity>>>> = handleFlatResult<StructuredResponse<SingleData<PostEntity>>>(retrofitSyvinoApi.createImagePost(request), combinedErrorHandler)

    override fun createVideoPost(request: PostCreationVideoRequest): Observable<ApiResponse<StructuredResponse<SingleData<PostEntity>>>> = handleFlatResult<StructuredResponse<SingleData<PostEntity>>>(retrofitSyvinoApi.createVideoPost(request), combinedErrorHandler)

    override fun deletePost(id: EntityId): Observable<ApiResponse<Void>> = handleFlatResult<Void>(retrofitSyvinoApi.deletePost(id.entityId), combinedErrorHandler)

    /**
     * View names are joined with commas, so views named x and y become the single value "x,y". A
     * null list stays null through the safe calls and is passed on as null.
     */
    override fun discover(apiViews: List<ApiView>?): Observable<ApiResponse<StructuredResponse<BucketData<Entity>>>> = handleFlatResult<StructuredResponse<BucketData<Entity>>>(retrofitSyvinoApi.discover(apiViews?.map { it.viewName }?.joinToString(",")), combinedErrorHandler)

    override fun editMyProfile(request: UserProfileEditRequest): Observable<ApiResponse<StructuredResponse<SingleData<UserEntity>>>> = handleFlatResult<StructuredResponse<SingleData<UserEntity>>>(retrofitSyvinoApi.editMyProfile(request), combinedErrorHandler)

    override fun followGolfClub(id: EntityId): Observable<ApiResponse<StructuredResponse<SingleData<GolfClubEntity>>>> = handleFlatResult<StructuredResponse<SingleData<GolfClubEntity>>>(retrofitSyvinoApi.followGolfClub(id.entityId), combinedErrorHandler)

    override fun followUser(id: EntityId): Observable<ApiResponse<StructuredResponse<SingleData<UserEntity>>>> = handleFlatResult<StructuredResponse<SingleData<UserEntity>>>(retrofitSyvinoApi.followUser(id.entityId), combinedErrorHandler)

    override fun generateMediaUrl(request: MediaUrlRequest): Observable<ApiResponse<StructuredResponse<ListData<PendingMediaDescriptor>>>> = handleFlatResult<StructuredResponse<ListData<PendingMediaDescriptor>>>(retrofitSyvinoApi.generateMediaUrl(request), combinedErrorHandler)

    /**
     * The response envelope here is IterableData, while the list methods that take a since cursor
     * use PagedData.
     */
    override fun getActivityCategories(): Observable<ApiResponse<StructuredResponse<IterableData<ActivityCategoryEntity>>>> = handleFlatResult<StructuredResponse<IterableData<ActivityCategoryEntity>>>(retrofitSyvinoApi.getActivityCategories(), combinedErrorHandler)

    /**
     * The return type is inferred from the type argument of handleFlatResult. Changing that
     * argument changes this override's signature, which must still match SyviNoApi. The same
     * applies to every override below that has no declared type.
     */
    override fun getActivityPersonalizedFeed(categoryId: String, sincePostId: String?) = handleFlatResult<StructuredResponse<PagedData<Entity>>>(retrofitNewWebSyvinoApi.getActivityPersonalizedFeed(categoryId, sincePostId), combinedErrorHandler)

    override fun getBlockedUsers(sinceId: String?): Observable<ApiResponse<StructuredResponse<PagedData<UserEntity>>>> = handleFlatResult<StructuredResponse<PagedData<UserEntity>>>(retrofitSyvinoApi.getBlockedUsers(sinceId), combinedErrorHandler)

    /**
     * Like the other overrides without a declared type, this one calls retrofitNewWebSyvinoApi
     * rather than retrofitSyvinoApi.
     */
    override fun getCategoryPersonalizedFeed(categoryId: String, sincePostId: String?) = handleFlatResult<StructuredResponse<PagedData<Entity>>>(retrofitNewWebSyvinoApi.getCategoryPersonalizedFeed(categoryId, sincePostId), combinedErrorHandler)

    override fun getDealsFilteredBy(filterId: String) = handleFlatResult<StructuredResponse<PagedData<PFDealEntity>>>(retrofitNewWebSyvinoApi.getDealsFilteredBy(filterId), combinedErrorHandler)

    /**
     * The whole Uri, including any query part, is turned into one string and given to the Retrofit
     * method.
     */
    override fun <T> getEntities(url: Uri): Observable<ApiResponse<StructuredResponse<IterableData<Entity>>>> = handleFlatResult<StructuredResponse<IterableData<Entity>>>(retrofitSyvinoApi.getEntities(url.toString()), combinedErrorHandler)

    override fun getEventsFilteredBy(filterId: String) = handleFlatResult<StructuredResponse<PagedData<PFEventEntity>>>(retrofitNewWebSyvinoApi.getEventsFilteredBy(filterId), combinedErrorHandler)

    /**
     * The only call routed to gsonRetrofitNewWebSyvinoApi. Its payload is a bare GPAdsArrayEntity
     * with no StructuredResponse wrapper, yet failures still go through combinedErrorHandler.
     */
    override fun getFeedAds(): Observable<ApiResponse<GPAdsArrayEntity>> = handleFlatResult<GPAdsArrayEntity>(gsonRetrofitNewWebSyvinoApi.getFeedAds(), combinedErrorHandler)

    override fun getFolloweeCheckins(id: EntityId, sinceId: String?): Observable<ApiResponse<StructuredResponse<PagedData<UserEntity>>>> = handleFlatResult<StructuredResponse<PagedData<UserEntity>>>(retrofitSyvinoApi.getFolloweeCheckins(id.entityId, sinceId), combinedErrorHandler)

    override fun getFolloweeGolfClubs(id: EntityId, sinceId: String?): Observable<ApiResponse<StructuredResponse<PagedData<GolfClubEntity>>>> = handleFlatResult<StructuredResponse<PagedData<GolfClubEntity>>>(retrofitSyvinoApi.getFolloweeGolfClubs(id.entityId, sinceId), combinedErrorHandler)

    override fun getFolloweeUsers(id: EntityId, sinceId: String?): Observable<ApiResponse<StructuredResponse<PagedData<UserEntity>>>> = handleFlatResult<StructuredResponse<PagedData<UserEntity>>>(retrofitSyvinoApi.getFolloweeUsers(id.entityId, sinceId), combinedErrorHandler)

    override fun getFollowees(id: EntityId, sinceId: String?): Observable<ApiResponse<StructuredResponse<PagedData<AuthenticatedActorEntity>>>> = handleFlatResult<StructuredResponse<PagedData<AuthenticatedActorEntity>>>(retrofitSyvinoApi.getFollowees(id.entityId, sinceId), combinedErrorHandler)

    override fun getGlobalFeed(sinceId: String?): Observable<ApiResponse<StructuredResponse<PagedData<IFeedEntryEntity>>>> = handleFlatResult<StructuredResponse<PagedData<IFeedEntryEntity>>>(retrofitSyvinoApi.getGlobalFeed(sinceId), combinedErrorHandler)

    override fun getGolfClubDetails(id: EntityId): Observable<ApiResponse<StructuredResponse<SingleData<GolfClubEntity>>>> = handleFlatResult<StructuredResponse<SingleData<GolfClubEntity>>>(retrofitSyvinoApi.getGolfClubDetails(id.entityId), combinedErrorHandler)

    override fun getGolfClubFeed(id: EntityId, sinceId: String?): Observable<ApiResponse<StructuredResponse<PagedData<IFeedEntryEntity>>>> = handleFlatResult<StructuredResponse<PagedData<IFeedEntryEntity>>>(retrofitSyvinoApi.getGolfClubFeed(id.entityId, sinceId), combinedErrorHandler)

    override fun getGolfClubFollowers(id: EntityId, sinceId: String?): Observable<ApiResponse<StructuredResponse<PagedData<UserEntity>>>> = handleFlatResult<StructuredResponse<PagedData<UserEntity>>>(retrofitSyvinoApi.getGolfClubFollowers(id.entityId, sinceId), combinedErrorHandler)

    override fun getGolfClubMedia(id: EntityId, sinceId: String?): Observable<ApiResponse<StructuredResponse<PagedData<MediaEntity>>>> = handleFlatResult<StructuredResponse<PagedData<MediaEntity>>>(retrofitSyvinoApi.getGolfClubMedia(id.entityId, sinceId), combinedErrorHandler)

    /**
     * The location argument is an EntityId and is unwrapped like any other id.
     */
    override fun getGolfClubsNearby(location: EntityId, sinceId: String?): Observable<ApiResponse<StructuredResponse<PagedData<GolfClubEntity>>>> = handleFlatResult<StructuredResponse<PagedData<GolfClubEntity>>>(retrofitSyvinoApi.getGolfClubsNearby(location.entityId, sinceId), combinedErrorHandler)

    override fun getGolfClubsPlayed(id: EntityId, sinceId: String?): Observable<ApiResponse<StructuredResponse<PagedData<GolfClubEntity>>>> = handleFlatResult<StructuredResponse<PagedData<GolfClubEntity>>>(retrofitSyvinoApi.getGolfClubsPlayed(id.entityId, sinceId), combinedErrorHandler)

    override fun getHashtagPersonalizedFeed(hashtagId: String, sinceId: String?) = handleFlatResult<StructuredResponse<PagedData<Entity>>>(retrofitNewWebSyvinoApi.getHashtagPersonalizedFeed(hashtagId, sinceId), combinedErrorHandler)

    /**
     * Here sinceId is the EntityId and postId the nullable string. They are passed to the Retrofit
     * method by position, in that order.
     */
    override fun getImpressions(sinceId: EntityId, postId: String?): Observable<ApiResponse<StructuredResponse<PagedData<MediaEntity>>>> = handleFlatResult<StructuredResponse<PagedData<MediaEntity>>>(retrofitSyvinoApi.getImpressions(sinceId.entityId, postId), combinedErrorHandler)

    override fun getInterestPersonalizedFeed(interestId: String, postId: String?) = handleFlatResult<StructuredResponse<PagedData<Entity>>>(retrofitNewWebSyvinoApi.getInterestPersonalizedFeed(interestId, postId), combinedErrorHandler)

    override fun getMembers(id: EntityId, sinceId: String?): Observable<ApiResponse<StructuredResponse<PagedData<UserEntity>>>> = handleFlatResult<StructuredResponse<PagedData<UserEntity>>>(retrofitSyvinoApi.getMembers(id.entityId, sinceId), combinedErrorHandler)

    override fun getMyDetails(): Observable<ApiResponse<StructuredResponse<SingleData<ActorEntity>>>> = handleFlatResult<StructuredResponse<SingleData<ActorEntity>>>(retrofitSyvinoApi.getMyDetails(), combinedErrorHandler)

    override fun getMyFeed(sinceId: String?): Observable<ApiResponse<StructuredResponse<PagedData<IFeedEntryEntity>>>> = handleFlatResult<StructuredResponse<PagedData<IFeedEntryEntity>>>(retrofitSyvinoApi.getMyFeed(sinceId), combinedErrorHandler)

    /**
     * Unlike the other feed methods, whose cursor is nullable, this one requires sinceId and lets
     * location be null.
     */
    override fun getMyPersonalizedFeed(sinceId: String, location: String?) = handleFlatResult<StructuredResponse<PagedData<IFeedEntryEntity>>>(retrofitNewWebSyvinoApi.getMyPersonalizedFeed(sinceId, location), combinedErrorHandler)

    /**
     * GeoLocation is turned into a string by toCoordinateString. getNearbyEvents and
     * getNearbyPages below use the same conversion.
     */
    override fun getNearbyDeals(location: GeoLocation) = handleFlatResult<StructuredResponse<PagedData<PFDealEntity>>>(retrofitNewWebSyvinoApi.getNearbyDeals(location.toCoordinateString()), combinedErrorHandler)

    override fun getNearbyEvents(location: GeoLocation) = handleFlatResult<StructuredResponse<PagedData<PFEventEntity>>>(retrofitNewWebSyvinoApi.getNearbyEvents(location.toCoordinateString()), combinedErrorHandler)

    override fun getNearbyPages(location: GeoLocation) = handleFlatResult<StructuredResponse<PagedData<PFPageEntity>>>(retrofitNewWebSyvinoApi.getNearbyPages(location.toCoordinateString()), combinedErrorHandler)

    /**
     * The page, deal and event methods take plain String ids rather than EntityId, so no
     * unwrapping happens before the call.
     */
    override fun getPageDetails(pageId: String) = handleFlatResult<StructuredResponse<SingleData<PFPageEntity>>>(retrofitNewWebSyvinoApi.getPageDetails(pageId), combinedErrorHandler)

    override fun getPageFeed(pageId: String, sincePostId: String?) = handleFlatResult<StructuredResponse<PagedData<IFeedEntryEntity>>>(retrofitNewWebSyvinoApi.getPageFeed(pageId, sincePostId), combinedErrorHandler)

    override fun getPagesFilteredBy(filterId: String) = handleFlatResult<StructuredResponse<PagedData<PFPageEntity>>>(retrofitNewWebSyvinoApi.getPagesFilteredBy(filterId), combinedErrorHandler)

    override fun getPost(postId: EntityId): Observable<ApiResponse<StructuredResponse<SingleData<PostEntity>>>> = handleFlatResult<StructuredResponse<SingleData<PostEntity>>>(retrofitSyvinoApi.getPost(postId.entityId), combinedErrorHandler)

    override fun getPostComments(postId: EntityId, sinceId: String?): Observable<ApiResponse<StructuredResponse<PagedData<CommentEntity>>>> = handleFlatResult<StructuredResponse<PagedData<CommentEntity>>>(retrofitSyvinoApi.getPostComments(postId.entityId, sinceId), combinedErrorHandler)

    override fun getPostLikes(postId: EntityId, sinceId: String?): Observable<ApiResponse<StructuredResponse<PagedData<LikeEntity>>>> = handleFlatResult<StructuredResponse<PagedData<LikeEntity>>>(retrofitSyvinoApi.getPostLikes(postId.entityId, sinceId), combinedErrorHandler)

    /**
     * The payload is a bare PFDataEntity, not wrapped in StructuredResponse like the other calls
     * to retrofitNewWebSyvinoApi.
     */
    override fun getRemoteUserData() = handleFlatResult<PFDataEntity>(retrofitNewWebSyvinoApi.getRemoteUserData(), combinedErrorHandler)

    override fun getReview(revieweeId: EntityId, postId: EntityId): Observable<ApiResponse<StructuredResponse<SingleData<ReviewEntity>>>> = handleFlatResult<StructuredResponse<SingleData<ReviewEntity>>>(retrofitSyvinoApi.getReview(revieweeId.entityId, postId.entityId), combinedErrorHandler)

    override fun getReviewComments(revieweeId: EntityId, postId: EntityId, sinceId: String?): Observable<ApiResponse<StructuredResponse<PagedData<CommentEntity>>>> = handleFlatResult<StructuredResponse<PagedData<CommentEntity>>>(retrofitSyvinoApi.getReviewComments(revieweeId.entityId, postId.entityId, sinceId), combinedErrorHandler)

    override fun getReviewLikes(revieweeId: EntityId, postId: EntityId, since: String?): Observable<ApiResponse<StructuredResponse<PagedData<LikeEntity>>>> = handleFlatResult<StructuredResponse<PagedData<LikeEntity>>>(retrofitSyvinoApi.getReviewLikes(revieweeId.entityId, postId.entityId, since), combinedErrorHandler)

    override fun getUserDetails(id: EntityId): Observable<ApiResponse<StructuredResponse<SingleData<UserEntity>>>> = handleFlatResult<StructuredResponse<SingleData<UserEntity>>>(retrofitSyvinoApi.getUserDetails(id.entityId), combinedErrorHandler)

    override fun getUserFeed(id: EntityId, sinceId: String?): Observable<ApiResponse<StructuredResponse<PagedData<IFeedEntryEntity>>>> = handleFlatResult<StructuredResponse<PagedData<IFeedEntryEntity>>>(retrofitSyvinoApi.getUserFeed(id.entityId, sinceId), combinedErrorHandler)

    override fun getUserFollowers(id: EntityId, sinceId: String?): Observable<ApiResponse<StructuredResponse<PagedData<UserEntity>>>> = handleFlatResult<StructuredResponse<PagedData<UserEntity>>>(retrofitSyvinoApi.getUserFollowers(id.entityId, sinceId), combinedErrorHandler)

    override fun getUserMedia(id: EntityId, sinceId: String?): Observable<ApiResponse<StructuredResponse<PagedData<MediaEntity>>>> = handleFlatResult<StructuredResponse<PagedData<MediaEntity>>>(retrofitSyvinoApi.getUserMedia(id.entityId, sinceId), combinedErrorHandler)

    override fun likePost(postId: EntityId): Observable<ApiResponse<StructuredResponse<SingleData<PostEntity>>>> = handleFlatResult<StructuredResponse<SingleData<PostEntity>>>(retrofitSyvinoApi.likePost(postId.entityId), combinedErrorHandler)

    override fun likeReview(revieweeId: EntityId, postId: EntityId): Observable<ApiResponse<StructuredResponse<SingleData<ReviewEntity>>>> = handleFlatResult<StructuredResponse<SingleData<ReviewEntity>>>(retrofitSyvinoApi.likeReview(revieweeId.entityId, postId.entityId), combinedErrorHandler)

    /**
     * Both data.page and the whole request object are passed, so the page value reaches the
     * Retrofit method as its own argument as well as inside the data. pageDoUnfollow below has the
     * same shape.
     */
    override fun pageDoFollow(data: PageLikeRequestData) = handleFlatResult<StructuredResponse<SingleData<Boolean>>>(retrofitNewWebSyvinoApi.pageDoFollow(data.page, data), combinedErrorHandler)

    override fun pageDoUnfollow(data: PageLikeRequestData) = handleFlatResult<StructuredResponse<SingleData<Boolean>>>(retrofitNewWebSyvinoApi.pageDoUnfollow(data.page, data), combinedErrorHandler)

    override fun removeGolfClubPlayed(id: EntityId): Observable<ApiResponse<StructuredResponse<SingleData<UserEntity>>>> = handleFlatResult<StructuredResponse<SingleData<UserEntity>>>(retrofitSyvinoApi.removeGolfClubPlayed(id.entityId), combinedErrorHandler)

    /**
     * Takes no id, and returns Void while setMyGolfClub below returns the club entity.
     */
    override fun removeMyGolfClub(): Observable<ApiResponse<Void>> = handleFlatResult<Void>(retrofitSyvinoApi.removeMyGolfClub(), combinedErrorHandler)

    /**
     * Unlike the other id-based calls, this one unwraps the tag through stringValue instead of
     * entityId. It passes the name of a single view rather than a joined list.
     */
    override fun searchByTag(tagId: EntityId, view: ApiView, sinceId: String?): Observable<ApiResponse<StructuredResponse<PagedData<GolfClubEntity>>>> = handleFlatResult<StructuredResponse<PagedData<GolfClubEntity>>>(retrofitSyvinoApi.searchByTag(tagId.stringValue, view.viewName, sinceId), combinedErrorHandler)

    /**
     * Uses the same comma joining as discover, so a null view list is again passed as null.
     */
    override fun searchMany(query: String, apiViews: List<ApiView>?): Observable<ApiResponse<StructuredResponse<BucketData<Entity>>>> = handleFlatResult<StructuredResponse<BucketData<Entity>>>(retrofitSyvinoApi.searchMany(query, apiViews?.map { it.viewName }?.joinToString(",")), combinedErrorHandler)

    /**
     * The query may be null and is forwarded unchanged, while the view is required and reduced to
     * its viewName.
     */
    override fun searchOne(query: String?, view: ApiView, sinceId: String?): Observable<ApiResponse<StructuredResponse<PagedData<Entity>>>> = handleFlatResult<StructuredResponse<PagedData<Entity>>>(retrofitSyvinoApi.searchOne(query, view.viewName, sinceId), combinedErrorHandler)

    override fun setMyGolfClub(golfClubId: EntityId): Observable<ApiResponse<StructuredResponse<SingleData<GolfClubEntity>>>> = handleFlatResult<StructuredResponse<SingleData<GolfClubEntity>>>(retrofitSyvinoApi.setMyGolfClub(golfClubId.entityId), combinedErrorHandler)

    override fun unblockUser(id: EntityId): Observable<ApiResponse<Void>> = handleFlatResult<Void>(retrofitSyvinoApi.unblockUser(id.entityId), combinedErrorHandler)

    override fun unfollowGolfClub(id: EntityId): Observable<ApiResponse<StructuredResponse<SingleData<GolfClubEntity>>>> = handleFlatResult<StructuredResponse<SingleData<GolfClubEntity>>>(retrofitSyvinoApi.unfollowGolfClub(id.entityId), combinedErrorHandler)

    override fun unfollowUser(id: EntityId): Observable<ApiResponse<StructuredResponse<SingleData<UserEntity>>>> = handleFlatResult<StructuredResponse<SingleData<UserEntity>>>(retrofitSyvinoApi.unfollowUser(id.entityId), combinedErrorHandler)

    override fun unlikePost(postId: EntityId): Observable<ApiResponse<StructuredResponse<SingleData<PostEntity>>>> = handleFlatResult<StructuredResponse<SingleData<PostEntity>>>(retrofitSyvinoApi.unlikePost(postId.entityId), combinedErrorHandler)

    /**
     * Last override. Like every call here, it stays idle until subscribed and reports failures
     * with no response through onError.
     */
    override fun unlikeReview(revieweeId: EntityId, postId: EntityId): Observable<ApiResponse<StructuredResponse<SingleData<ReviewEntity>>>> = handleFlatResult<StructuredResponse<SingleData<ReviewEntity>>>(retrofitSyvinoApi.unlikeReview(revieweeId.entityId, postId.entityId), combinedErrorHandler)

}
