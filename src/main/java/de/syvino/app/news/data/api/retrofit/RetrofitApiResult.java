/*
 * Builds an ApiResponse from a Retrofit RxJava Result by unwrapping its Response. A Result that
 * carries a network error has no Response, so the null check fails with an exception, and callers
 * must check isError() first.
 */
package de.syvino.app.news.data.api.retrofit;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;
import retrofit2.adapter.rxjava.Result;

public final class RetrofitApiResult<DataType> extends RetrofitApiResponse<DataType> {
  public RetrofitApiResult(Result<DataType> result) {
    super(responseOf(result));
  }

  private static <DataType> Response<DataType> responseOf(Result<DataType> result) {
    Response<DataType> response = result.response();
    Intrinsics.checkExpressionValueIsNotNull(response, "result.response()");
    return response;
  }
}
