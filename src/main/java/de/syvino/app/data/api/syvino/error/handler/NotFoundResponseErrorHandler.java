/*
 * Turns a 404 response into a NotFoundResponseError whose message is the body's error field. Other
 * statuses, or an IOException while parsing, return null.
 */
package de.syvino.app.data.api.syvino.error.handler;

import de.syvino.app.data.api.syvino.error.SyviNoApiErrorResponse;
import de.syvino.app.data.api.syvino.error.NotFoundResponseError;

import com.squareup.moshi.Moshi;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class NotFoundResponseErrorHandler extends ErrorMessageResponseHandler {

    public NotFoundResponseErrorHandler(Moshi moshi) {
        super(moshi);
    }

    @Override
    public SyviNoApiErrorResponse handleResponseError(int statusCode, ResponseBody error) {
        if (statusCode == 404) {
            try {
                return new NotFoundResponseError(super.getErrorMessage(error));
            } catch (IOException ignored) {
            }
        }
        return null;
    }
}
