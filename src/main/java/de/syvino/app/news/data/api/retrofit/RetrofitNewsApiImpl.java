package de.syvino.app.news.data.api.retrofit;

import de.syvino.app.news.data.api.ApiResponse;
import de.syvino.app.news.data.api.NewsApi;
import de.syvino.app.news.data.api.NewsListResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.adapter.rxjava.Result;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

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
        .subscribeOn(Schedulers.io())
        .map(new Func1<Result<NewsListResponse>, ApiResponse<NewsListResponse>>() {
          @Override
          public ApiResponse<NewsListResponse> call(Result<NewsListResponse> result) {
            Intrinsics.checkExpressionValueIsNotNull(result, "it");
            // When isError() is true, the Throwable from error() is thrown unchanged, so subscribers get it
            // as the stream's error rather than an ApiResponse.
            if (result.isError()) {
              // rethrow never returns. The throw keyword only lets this lambda end without a
              // return value.
              throw RetrofitNewsApiImpl.<RuntimeException>rethrow(result.error());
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
