package de.syvino.app.news.data.api.retrofit;

import de.syvino.app.news.data.api.ApiResponse;
import de.syvino.app.news.data.api.NewsApi;
import de.syvino.app.news.data.api.NewsListResponse;

import j.a0.d.Intrinsics;

import o.x.a.Result;

import p.Observable;
import p.o.Func1;
import p.t.Schedulers;

/**
 * Puts the Retrofit news calls behind NewsApi and turns each Result into an ApiResponse.
 */
public final class RetrofitNewsApiImpl implements NewsApi {
  private final RetrofitNewsApi retrofitNewsApi;

  public RetrofitNewsApiImpl(RetrofitNewsApi retrofitNewsApi) {
    this.retrofitNewsApi = retrofitNewsApi;
  }

  /**
   * A page size of 20 here matches the fixed size in the one-argument Retrofit endpoint.
   */
  @Override public Observable<ApiResponse<NewsListResponse>> getNews(int offset) {
    return getNews(offset, 20);
  }

  @Override public Observable<ApiResponse<NewsListResponse>> getNews(int offset, int count) {
    return retrofitNewsApi.getNews(offset, count)
        .V(Schedulers.b())
        .x(new Func1<Result<NewsListResponse>, ApiResponse<NewsListResponse>>() {
          @Override
          public ApiResponse<NewsListResponse> call(Result<NewsListResponse> result) {
            Intrinsics.b(result, "it");
            // When c() is true, the Throwable from a() is thrown unchanged, so subscribers get it
            // as the stream's error rather than an ApiResponse.
            if (result.c()) {
              // rethrow never returns. The throw keyword only lets this lambda end without a
              // return value.
              throw RetrofitNewsApiImpl.<RuntimeException>rethrow(result.a());
            }
            return new RetrofitApiResult<>(result);
          }
        });

  }

  // Throws the given error as it is, without wrapping it in an unchecked exception
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
