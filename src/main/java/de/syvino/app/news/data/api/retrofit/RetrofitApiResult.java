package de.syvino.app.news.data.api.retrofit;

import j.a0.d.Intrinsics;

import o.Response;
import o.x.a.Result;

/**
 * Lets an ApiResponse be built from a Result by handing the Result's response to the superclass,
 * which only takes a Response.
 */
public final class RetrofitApiResult<DataType> extends RetrofitApiResponse<DataType> {
  public RetrofitApiResult(Result<DataType> result) {
    super(responseOf(result));
  }

  private static <DataType> Response<DataType> responseOf(Result<DataType> result) {
    Response<DataType> response = result.d();
    Intrinsics.b(response, "result.response()");
    return response;
  }
}
