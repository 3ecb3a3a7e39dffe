package de.syvino.app.data.api.syvino.retrofit;

import o.r;
import o.x.a.d_2;

public final class RetrofitApiResult<DataType> extends RetrofitApiResponse<DataType> {

    public RetrofitApiResult(
            final d_2<DataType> call,
            final RetrofitResponseErrorHandler errorHandler
    ) {
        super(
                requireResponse(call),
                errorHandler
        );
    }

    /**
     * Static so it can run inside the super() argument list before the object exists.
     */
    private static <T> r<T> requireResponse(final d_2<T> call) {
        final r<T> response = call.d();

        // A null response fails construction here instead of being wrapped and failing later.
        if (response == null) {
            throw new NullPointerException();
        }

        return response;
    }
}
