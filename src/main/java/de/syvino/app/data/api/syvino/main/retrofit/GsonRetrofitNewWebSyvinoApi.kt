/*
 * Declares one Retrofit endpoint that fetches feed ads as GPAdsArrayEntity. The response comes
 * wrapped in an RxJava Result, so failures arrive as values.
 */
package de.syvino.app.data.api.syvino.main.retrofit

import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.GPAdsArrayEntity
import retrofit2.adapter.rxjava.Result
import rx.Observable
import retrofit2.http.GET
import retrofit2.http.Query

@Suppress("PropertyName")
interface GsonRetrofitNewWebSyvinoApi {

    @GET("https://www.portal.example/app-campaigns/ads")
    fun getFeedAds(
        @Query("limit") limit: String = "app"
    ): Observable<Result<GPAdsArrayEntity>>

}
