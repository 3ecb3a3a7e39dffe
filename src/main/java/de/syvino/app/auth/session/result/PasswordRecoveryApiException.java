/*
 * API error from a password recovery, holding the server's error response and the
 * PasswordRecoveryRequest it answered. The superclass gets a null third argument with mask 4, so
 * it applies its own default for that parameter.
 */
package de.syvino.app.auth.session.result;

import de.syvino.app.data.api.syvino.ApiRequestException;
import de.syvino.app.data.api.syvino.auth.PasswordRecoveryRequest;
import de.syvino.app.data.api.syvino.error.SyviNoApiErrorResponse;

public class PasswordRecoveryApiException extends ApiRequestException {
    public PasswordRecoveryApiException(String message, PasswordRecoveryRequest req, SyviNoApiErrorResponse errorResponse) {
        super(message, errorResponse, null, 4, null);
        this.req = req;
    }

    private final PasswordRecoveryRequest req;

    public final PasswordRecoveryRequest getReq() {
        return this.req;
    }

}
