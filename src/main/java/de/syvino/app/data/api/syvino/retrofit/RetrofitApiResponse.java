package de.syvino.app.data.api.syvino.retrofit;

import de.syvino.app.data.api.syvino.ApiResponse;
import de.syvino.app.data.api.syvino.error.SyviNoApiErrorResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class RetrofitApiResponse<DataType> implements ApiResponse<DataType> {

    private final Response<DataType> response;
    private final RetrofitResponseErrorHandler errorHandler;
    // The error body can be read only once, so its parsed form is kept.
    private SyviNoApiErrorResponse error;

    public RetrofitApiResponse(
            final Response<DataType> response,
            final RetrofitResponseErrorHandler errorHandler
    ) {
        this.response = response;
        this.errorHandler = errorHandler;
    }

    @Override
    public DataType getData() {
        return response.body();
    }

    @Override
    public Map<String, List<String>> getHeaders() {
        return response.headers().toMultimap();
    }

    @Override
    public int getStatusCode() {
        return response.code();
    }

    @Override
    public SyviNoApiErrorResponse getError() {
        // Only a non-null errorBody() counts as an error; otherwise no error object is produced.
        if (error == null && response.errorBody() != null) {
            // May throw IllegalContentTypeException when the response carries an unexpected
            // Content-Type.
            error = this.errorHandler.handleResponseError(response);
        }

        return error;
    }

    @Override
    public SyviNoApiErrorResponse getErrorResponse() {
        return getError();
    }
}
