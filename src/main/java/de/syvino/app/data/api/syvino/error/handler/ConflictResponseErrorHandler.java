/*
 * Maps a 409 response to a ConflictResponseError by parsing the body into a ConflictResponse. It
 * keeps its own Moshi reference, exposed by getMoshi, and does not use the getErrorMessage helper
 * it inherits. A status other than 409, or an IOException while parsing, gives null.
 */
package de.syvino.app.data.api.syvino.error.handler;

import de.syvino.app.data.api.syvino.error.ConflictResponse;
import de.syvino.app.data.api.syvino.error.ConflictResponseError;
import de.syvino.app.data.api.syvino.error.SyviNoApiErrorResponse;

import com.squareup.moshi.Moshi;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class ConflictResponseErrorHandler extends ErrorMessageResponseHandler {

    private final Moshi moshi;

    public ConflictResponseErrorHandler(Moshi moshi) {
        super(moshi);
        this.moshi = moshi;
    }

    public final Moshi getMoshi() {
        return moshi;
    }

    @Override
    public SyviNoApiErrorResponse handleResponseError(int statusCode, ResponseBody error) {
        if (statusCode == 409) {
            try {
                ConflictResponse conflictResponse = this.moshi.adapter(ConflictResponse.class).fromJson(error == null ? null : error.source());
                return new ConflictResponseError(conflictResponse);
            } catch (IOException ignored) {
            }
        }
        return null;
    }
}
