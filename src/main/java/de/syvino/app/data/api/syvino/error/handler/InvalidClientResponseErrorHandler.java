/*
 * Recognises the OAuth invalid-client case: for a 401 it reads the body's error field and returns
 * an InvalidClientResponseError only when that field is exactly "invalid_client". Other 401
 * bodies, unreadable bodies and all other status codes return null.
 */
package de.syvino.app.data.api.syvino.error.handler;

import de.syvino.app.data.api.syvino.error.SyviNoApiErrorResponse;
import de.syvino.app.data.api.syvino.error.InvalidClientResponseError;

import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class InvalidClientResponseErrorHandler extends ErrorMessageResponseHandler {

    public InvalidClientResponseErrorHandler(Moshi moshi) {
        super(moshi);
    }

    @Override
    public SyviNoApiErrorResponse handleResponseError(int statusCode, ResponseBody error) {
        if (statusCode == 401) {
            // The value starts as null, so a failed parse leaves it null and the check below
            // yields null instead of throwing.
            String errorMessage = null;
            try {
                errorMessage = super.getErrorMessage(error);
            } catch (IOException ignored) {
            }
            // Returns an error only when the error field equals "invalid_client"; any other 401
            // returns null.
            return errorMessage == null || !Intrinsics.areEqual(errorMessage, "invalid_client") ? null : new InvalidClientResponseError();
        }
        return null;
    }
}
