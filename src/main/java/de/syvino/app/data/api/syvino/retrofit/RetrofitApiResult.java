/*
 * Adapts a Retrofit RxJava Result to the response wrapper by pulling out its HTTP response.
 */
package de.syvino.app.data.api.syvino.retrofit;

import retrofit2.Response;
import retrofit2.adapter.rxjava.Result;

public final class RetrofitApiResult<DataType> extends RetrofitApiResponse<DataType> {

    public RetrofitApiResult(
            final Result<DataType> call,
            final RetrofitResponseErrorHandler errorHandler
    ) {
        super(
                requireResponse(call),
                errorHandler
        );
    }

    private static <T> Response<T> requireResponse(final Result<T> call) {
        final Response<T> response = call.response();

        // A Result holds no response when the call failed before an HTTP reply arrived, so
        // construction fails here with a NullPointerException.
        if (response == null) {
            throw new NullPointerException();
        }

        return response;
    }
}
