package de.syvino.app.data.api.syvino.retrofit;

import de.syvino.app.data.api.syvino.ApiResponse;
import de.syvino.app.data.api.syvino.error.SyviNoApiErrorResponse;

import java.util.List;
import java.util.Map;

import o.r;

public class RetrofitApiResponse<DataType> implements ApiResponse<DataType> {

    private final r<DataType> response;
    private final RetrofitResponseErrorHandler errorHandler;

    public RetrofitApiResponse(
            final r<DataType> response,
            final RetrofitResponseErrorHandler errorHandler
    ) {
        this.response = response;
        this.errorHandler = errorHandler;
    }

    @Override
    public DataType getData() {
        return response.a();
    }

    @Override
    public Map<String, List<String>> getHeaders() {
        return response.e().j();
    }

    @Override
    public int getStatusCode() {
        return response.b();
    }

    @Override
    public SyviNoApiErrorResponse getError() {
        // Only a non-null d() counts as an error; otherwise no error object is produced.
        if (response.d() != null) {
            // May throw IllegalContentTypeException when the response carries an unexpected
            // Content-Type.
            return this.errorHandler.handleResponseError(response);
        }

        return null;
    }
}
