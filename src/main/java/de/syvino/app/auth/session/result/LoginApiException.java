/*
 * API error from a login. It carries the server's error response and the LoginRequest that
 * produced it, available through getReq.
 */
package de.syvino.app.auth.session.result;

import de.syvino.app.data.api.syvino.ApiRequestException;
import de.syvino.app.data.api.syvino.auth.LoginRequest;
import de.syvino.app.data.api.syvino.error.SyviNoApiErrorResponse;

public class LoginApiException extends ApiRequestException {
    public LoginApiException(String message, LoginRequest req, SyviNoApiErrorResponse errorResponse) {
        super(message, errorResponse, null, 4, null);
        this.req = req;
    }

    private final LoginRequest req;

    public final LoginRequest getReq() {
        return this.req;
    }

}
