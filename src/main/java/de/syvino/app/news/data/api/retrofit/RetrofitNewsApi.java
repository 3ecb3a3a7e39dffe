/*
 * Declares the Retrofit endpoints for one page of short news entries: the first fixes the page
 * size at 20, the second takes it as a path value. Returning Result delivers network failures as
 * values instead of stream errors.
 */
package de.syvino.app.news.data.api.retrofit;

import de.syvino.app.news.data.api.NewsListResponse;

import retrofit2.adapter.rxjava.Result;
import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface RetrofitNewsApi {
  @GET("all/{offset}/20?short=1") Observable<Result<NewsListResponse>> getNews(
      @Path("offset") int offset);

  @GET("all/{offset}/{count}?short=1") Observable<Result<NewsListResponse>> getNews(
      @Path("offset") int offset, @Path("count") int count);
}
