/*
 * Adapts a Retrofit Response to the ApiResponse interface by handing each getter to it: body,
 * error body, status code, and headers flattened into a map from each header name to all its
 * values.
 */
package de.syvino.app.news.data.api.retrofit;

import de.syvino.app.news.data.api.ApiResponse;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class RetrofitApiResponse<DataType> implements ApiResponse<DataType> {
  private final Response<DataType> response;

  public RetrofitApiResponse(Response<DataType> response) {
    this.response = response;
  }

  @Override public DataType getData() {
    return response.body();
  }

  /**
   * Retrofit fills the error body only for unsuccessful responses, and getData() only for
   * successful ones, so exactly one of the two is null.
   */
  @Override public ResponseBody getError() {
    return response.errorBody();
  }

  @Override public Map<String, List<String>> getHeaders() {
    return response.headers().toMultimap();
  }

  @Override public int getStatusCode() {
    return response.code();
  }
}
