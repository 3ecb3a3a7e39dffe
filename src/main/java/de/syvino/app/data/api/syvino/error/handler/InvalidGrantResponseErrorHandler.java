/*
 * Recognises the OAuth invalid-grant case: for a 400 it parses the body as a BadRequestResponse
 * and returns an InvalidGrantResponseError wrapping it only when getError equals "invalid_grant".
 * Any other error value, another status code or an IOException gives null. It parses with its own
 * Moshi reference rather than the inherited helper, because the whole BadRequestResponse, not just
 * the error field, goes into the result.
 */
package de.syvino.app.data.api.syvino.error.handler;

import de.syvino.app.data.api.syvino.error.BadRequestResponse;
import de.syvino.app.data.api.syvino.error.SyviNoApiErrorResponse;
import de.syvino.app.data.api.syvino.error.InvalidGrantResponseError;

import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class InvalidGrantResponseErrorHandler extends ErrorMessageResponseHandler {

    private final Moshi moshi;

    public InvalidGrantResponseErrorHandler(Moshi moshi) {
        super(moshi);
        this.moshi = moshi;
    }

    @Override
    public SyviNoApiErrorResponse handleResponseError(int statusCode, ResponseBody error) {
        if (statusCode == 400) {
            try {
                BadRequestResponse badRequestResponse = this.moshi.adapter(BadRequestResponse.class).fromJson(error == null ? null : error.source());
                // Intrinsics.areEqual accepts null, so a missing error field simply fails the
                // match.
                if (Intrinsics.areEqual(badRequestResponse.getError(), "invalid_grant")) {
                    return new InvalidGrantResponseError(badRequestResponse);
                }
            } catch (IOException ignored) {
            }
        }
        return null;
    }
}
