/*
 * Abstract base for handlers whose body is a JSON object with an error field. Subclasses call
 * getErrorMessage to parse the body as an ErrorMessageResponse and read that field, but each still
 * implements handleResponseError itself.
 */
package de.syvino.app.data.api.syvino.error.handler;

import de.syvino.app.data.api.syvino.error.ErrorMessageResponse;
import de.syvino.app.data.api.syvino.retrofit.RetrofitResponseErrorHandler;

import com.squareup.moshi.Moshi;

import java.io.IOException;

import okhttp3.ResponseBody;

public abstract class ErrorMessageResponseHandler implements RetrofitResponseErrorHandler.Handler {

    private final Moshi moshi;

    public ErrorMessageResponseHandler(Moshi moshi) {
        this.moshi = moshi;
    }

    /**
     * An IOException from reading or parsing propagates to the caller; every subclass shown
     * catches it and turns it into a null result.
     */
    protected final String getErrorMessage(ResponseBody error) throws IOException {
        ErrorMessageResponse body = this.moshi.adapter(ErrorMessageResponse.class).fromJson(error == null ? null : error.source());
        return body.getError();
    }
}
