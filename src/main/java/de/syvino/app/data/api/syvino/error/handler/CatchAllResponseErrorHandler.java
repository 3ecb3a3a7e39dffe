/*
 * Last-resort mapping from status code to error. Code 400 is delegated to an internal
 * BadRequestResponseErrorHandler that shares the same Moshi. Codes 401, 404, 500 and 502 produce
 * errors with fixed default messages, and any other code becomes an UnknownResponseError. Only the
 * 400 path can return null, when the body cannot be read or parsed.
 */
package de.syvino.app.data.api.syvino.error.handler;

import de.syvino.app.data.api.syvino.error.BadGatewayResponseError;
import de.syvino.app.data.api.syvino.error.SyviNoApiErrorResponse;
import de.syvino.app.data.api.syvino.error.InternalServerErrorResponseError;
import de.syvino.app.data.api.syvino.error.NotFoundResponseError;
import de.syvino.app.data.api.syvino.error.UnauthorizedResponseError;
import de.syvino.app.data.api.syvino.error.UnknownResponseError;
import de.syvino.app.data.api.syvino.retrofit.RetrofitResponseErrorHandler;

import com.squareup.moshi.Moshi;

import okhttp3.ResponseBody;

public final class CatchAllResponseErrorHandler implements RetrofitResponseErrorHandler.Handler {

    private final BadRequestResponseErrorHandler badRequestHandler;

    public CatchAllResponseErrorHandler(Moshi moshi) {
        badRequestHandler = new BadRequestResponseErrorHandler(moshi);
    }

    @Override
    public SyviNoApiErrorResponse handleResponseError(int statusCode, ResponseBody error) {
        switch (statusCode) {
            case 400:
                return badRequestHandler.handleResponseError(statusCode, error);
            case 401:
                // Mask 1 selects the default message, so the response body is never read for these
                // codes; for example, 401 yields "Not Authorized".
                return new UnauthorizedResponseError(null, 1, null);
            case 404:
                return new NotFoundResponseError(null, 1, null);
            case 500:
                return new InternalServerErrorResponseError(null, 1, null);
            case 502:
                return new BadGatewayResponseError(null, 1, null);
            default:
                // Codes such as 403 and 409 also end up here. For example, 418 becomes an
                // UnknownResponseError with status 418 and the message "unexpected response status
                // code: 418".
                return new UnknownResponseError(statusCode, "unexpected response status code: " + statusCode);

        }
    }
}
