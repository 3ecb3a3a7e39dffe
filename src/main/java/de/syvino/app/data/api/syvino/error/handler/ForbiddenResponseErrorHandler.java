/*
 * Turns a 403 response into a ForbiddenResponseError whose message is the body's error field, read
 * through getErrorMessage. A different status, or an IOException while parsing, results in null.
 */
package de.syvino.app.data.api.syvino.error.handler;

import de.syvino.app.data.api.syvino.error.ForbiddenResponseError;
import de.syvino.app.data.api.syvino.error.SyviNoApiErrorResponse;

import com.squareup.moshi.Moshi;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class ForbiddenResponseErrorHandler extends ErrorMessageResponseHandler {

    public ForbiddenResponseErrorHandler(Moshi moshi) {
        super(moshi);
    }

    @Override
    public SyviNoApiErrorResponse handleResponseError(int statusCode, ResponseBody error) {
        if (statusCode == 403) {
            try {
                return new ForbiddenResponseError(super.getErrorMessage(error));
            } catch (IOException ignored) {
            }
        }
        return null;
    }
}
