package de.syvino.app.news.data.api.retrofit;

import de.syvino.app.news.data.api.ApiResponse;

import java.util.List;
import java.util.Map;

import l.ResponseBody;

import o.Response;

/**
 * Adapts a Retrofit Response to ApiResponse. Each getter reads straight from the wrapped response,
 * and this class keeps no copy of its own.
 */
public class RetrofitApiResponse<DataType> implements ApiResponse<DataType> {
  private final Response<DataType> response;

  public RetrofitApiResponse(Response<DataType> response) {
    this.response = response;
  }

  @Override public DataType getData() {
    return response.a();
  }

  @Override public ResponseBody getError() {
    return response.d();
  }

  @Override public Map<String, List<String>> getHeaders() {
    return response.e().j();
  }

  @Override public int getStatusCode() {
    return response.b();
  }
}
