/*
 * Maps a 400 response to a BadRequestResponseError built from the BadRequestResponse that Moshi
 * parses from the body. Other statuses, or an IOException while reading or parsing, give null.
 * CatchAllResponseErrorHandler reuses this handler for its 400 case.
 */
package de.syvino.app.data.api.syvino.error.handler;

import de.syvino.app.data.api.syvino.error.BadRequestResponse;
import de.syvino.app.data.api.syvino.error.BadRequestResponseError;
import de.syvino.app.data.api.syvino.error.SyviNoApiErrorResponse;
import de.syvino.app.data.api.syvino.retrofit.RetrofitResponseErrorHandler;

import com.squareup.moshi.Moshi;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class BadRequestResponseErrorHandler implements RetrofitResponseErrorHandler.Handler {

    private final Moshi moshi;

    public BadRequestResponseErrorHandler(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public SyviNoApiErrorResponse handleResponseError(int statusCode, ResponseBody error) {
        if (statusCode == 400) {
            try {
                BadRequestResponse badRequestResponse = this.moshi.adapter(BadRequestResponse.class).fromJson(error == null ? null : error.source());
                return new BadRequestResponseError(badRequestResponse);
            } catch (IOException ignored) {
            }

        }
        return null;
    }
}
