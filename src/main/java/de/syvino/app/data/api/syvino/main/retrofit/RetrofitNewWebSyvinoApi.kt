/*
 * Declares the Retrofit endpoints for the current user, feeds, pages, events and deals, plus page
 * follow and unfollow. Every method returns an RxJava Observable whose item is a Result, so HTTP
 * and network failures come through as values to inspect rather than as onError. Feed endpoints
 * take a from value, which Retrofit leaves out of the query when it is null. List results arrive
 * as PagedData inside StructuredResponse. Each parameterised call also sends limit, which defaults
 * to "app".
 */
package de.syvino.app.data.api.syvino.main.retrofit

import de.syvino.app.data.api.syvino.main.PagedData
import de.syvino.app.data.api.syvino.main.SingleData
import de.syvino.app.data.api.syvino.main.moshi.StructuredResponse
import de.syvino.app.data.api.syvino.main.page.PageLikeRequestData
import de.syvino.app.data.entity.Entity
import de.syvino.app.data.entity.PFEntity.PFDataEntity
import de.syvino.app.data.entity.PFEntity.PFDealEntity
import de.syvino.app.data.entity.PFEntity.PFEventEntity
import de.syvino.app.data.entity.PFEntity.PFPageEntity
import de.syvino.app.data.entity.feed.IFeedEntryEntity
import retrofit2.adapter.rxjava.Result
import rx.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

@Suppress("PropertyName")
interface RetrofitNewWebSyvinoApi {
    /**
     * The absolute URL overrides any base URL set on the Retrofit instance. Its query values are
     * fixed in the string. The body is read straight into PFDataEntity, with no StructuredResponse
     * wrapper.
     */
    @GET("https://www.portal.example/web-api/authentication/me?session=1&limit=app")
    fun getRemoteUserData(): Observable<Result<PFDataEntity>>


    /**
     * This method and getPageFeed type their items as IFeedEntryEntity. The tag, category,
     * interest and activity feeds return plain Entity, so their callers must narrow the type
     * themselves.
     */
    @GET("https://www.portal.example/web-api/feeds/{userId}/my-feed")
    fun getMyPersonalizedFeed(
            @Path("userId") userId: String,
            @Query("from") from: String?,
            @Query("limit") limit: String = "app"
    ): Observable<Result<StructuredResponse<PagedData<IFeedEntryEntity>>>>


    /**
     * The hashtag becomes a path segment that Retrofit URL-encodes. A leading hash mark is
     * therefore escaped rather than read as a URL fragment.
     */
    @GET("https://www.portal.example/web-api/feeds/tags/{value}")
    fun getHashtagPersonalizedFeed(
            @Path("value") hashtag: String,
            @Query("from") from: String?,
            @Query("limit") limit: String = "app"
    ): Observable<Result<StructuredResponse<PagedData<Entity>>>>

    @GET("https://www.portal.example/web-api/feeds/categories/{value}")
    fun getCategoryPersonalizedFeed(
            @Path("value") category: String,
            @Query("from") from: String?,
            @Query("limit") limit: String = "app"
    ): Observable<Result<StructuredResponse<PagedData<Entity>>>>

    @GET("https://www.portal.example/web-api/feeds/interests/{value}")
    fun getInterestPersonalizedFeed(
            @Path("value") interest: String,
            @Query("from") from: String?,
            @Query("limit") limit: String = "app"
    ): Observable<Result<StructuredResponse<PagedData<Entity>>>>

    /**
     * Reads from a posts route rather than the feeds routes used by the other personalized feeds,
     * but returns the same paged Entity shape.
     */
    @GET("https://www.portal.example/web-api/posts/activties/{value}/posts")
    fun getActivityPersonalizedFeed(
        @Path("value") interest: String,
        @Query("from") from: String?,
        @Query("limit") limit: String = "app"
    ): Observable<Result<StructuredResponse<PagedData<Entity>>>>


    @GET("https://www.portal.example/web-api/pages/{value}/feed")
    fun getPageFeed(
            @Path("value") pageId: String,
            @Query("from") from: String?,
            @Query("limit") limit: String = "app"
    ): Observable<Result<StructuredResponse<PagedData<IFeedEntryEntity>>>>


    /**
     * Single-item lookup: the page comes back as SingleData rather than PagedData.
     */
    @GET("https://www.portal.example/web-api/pages/{value}")
    fun getPageDetails(
            @Path("value") pageId: String,
            @Query("limit") limit: String = "app"
    ): Observable<Result<StructuredResponse<SingleData<PFPageEntity>>>>



    /**
     * The filter string is passed unchanged as one query parameter. The events and deals lookups
     * below use the same pattern.
     */
    @GET("https://www.portal.example/web-api/pages")
    fun getPagesFilteredBy(
            @Query("filter") filter: String,
            @Query("limit") limit: String = "app"
    ): Observable<Result<StructuredResponse<PagedData<PFPageEntity>>>>


    @GET("https://www.portal.example/web-api/events")
    fun getEventsFilteredBy(
            @Query("filter") filter: String,
            @Query("limit") limit: String = "app"
    ): Observable<Result<StructuredResponse<PagedData<PFEventEntity>>>>

    @GET("https://www.portal.example/web-api/deals")
    fun getDealsFilteredBy(
            @Query("filter") filter: String,
            @Query("limit") limit: String = "app"
    ): Observable<Result<StructuredResponse<PagedData<PFDealEntity>>>>


    /**
     * The geolocation string becomes one encoded path segment. A slash inside it is escaped rather
     * than split into extra segments.
     */
    @GET("https://www.portal.example/web-api/events/location/{geolocation}")
    fun getNearbyEvents(
            @Path("geolocation") geolocation: String,
            @Query("limit") limit: String = "app"
    ): Observable<Result<StructuredResponse<PagedData<PFEventEntity>>>>


    @GET("https://www.portal.example/web-api/deals/location/{geolocation}")
    fun getNearbyDeals(
            @Path("geolocation") geolocation: String,
            @Query("limit") limit: String = "app"
    ): Observable<Result<StructuredResponse<PagedData<PFDealEntity>>>>

    @GET("https://www.portal.example/web-api/pages/location/{geolocation}")
    fun getNearbyPages(
        @Path("geolocation") geolocation: String,
        @Query("limit") limit: String = "app"
    ): Observable<Result<StructuredResponse<PagedData<PFPageEntity>>>>


    /**
     * The page id goes in the path, while the body carries its own page and user fields. The
     * answer is a Boolean wrapped in SingleData.
     */
    @POST("https://www.portal.example/web-api/pages/{value}/follow")
    fun pageDoFollow(
            @Path("value") pageId: String?,
            @Body data: PageLikeRequestData,
            @Query("limit") limit: String = "app"
    ): Observable<Result<StructuredResponse<SingleData<Boolean>>>>

    /**
     * Matches pageDoFollow except for the route. If the body or result type changes, both methods
     * must change together.
     */
    @POST("https://www.portal.example/web-api/pages/{value}/unfollow")
    fun pageDoUnfollow(
            @Path("value") pageId: String?,
            @Body data: PageLikeRequestData,
            @Query("limit") limit: String = "app"
    ): Observable<Result<StructuredResponse<SingleData<Boolean>>>>

}
