/*
 * Turns a 400 response into a BadFieldsResponseError by parsing the body with Moshi into a
 * BadFieldsResponse. For any other status, or when reading or parsing throws IOException, it
 * returns null instead of an error.
 */
package de.syvino.app.data.api.syvino.error.handler;

import de.syvino.app.data.api.syvino.error.BadFieldsResponse;
import de.syvino.app.data.api.syvino.error.BadFieldsResponseError;
import de.syvino.app.data.api.syvino.error.SyviNoApiErrorResponse;
import de.syvino.app.data.api.syvino.retrofit.RetrofitResponseErrorHandler;

import com.squareup.moshi.Moshi;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class BadFieldsResponseErrorHandler implements RetrofitResponseErrorHandler.Handler {

    private final Moshi moshi;

    public BadFieldsResponseErrorHandler(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public SyviNoApiErrorResponse handleResponseError(int statusCode, ResponseBody error) {
        if (statusCode == 400) {
            try {
                BadFieldsResponse badFieldsResponse = this.moshi.adapter(BadFieldsResponse.class).fromJson(error == null ? null : error.source());
                // The error gets the original statusCode and a null message, so getMessage is null
                // and only the parsed body carries any detail.
                return new BadFieldsResponseError(statusCode, null, badFieldsResponse);
            } catch (IOException ignored) {
            }
        }
        return null;
    }
}
