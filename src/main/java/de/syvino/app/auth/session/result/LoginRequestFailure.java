/*
 * Login failure that wraps an underlying throwable together with the LoginRequest that was being
 * sent, available through getReq.
 */
package de.syvino.app.auth.session.result;

import de.syvino.app.data.api.syvino.ApiRequestFailure;
import de.syvino.app.data.api.syvino.auth.LoginRequest;

public class LoginRequestFailure extends ApiRequestFailure {
    public LoginRequestFailure(String message, LoginRequest req, Throwable error) {
        super(message, error, null, 4, null);
        this.req = req;
    }

    private final LoginRequest req;

    public final LoginRequest getReq() {
        return this.req;
    }

}
