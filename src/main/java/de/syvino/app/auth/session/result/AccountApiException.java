/*
 * An API error raised for an account request. It carries the server's error response and the
 * AccountInfo the request concerned, readable through getAccountInfo.
 */
package de.syvino.app.auth.session.result;

import de.syvino.app.data.api.syvino.ApiRequestException;
import de.syvino.app.data.api.syvino.error.SyviNoApiErrorResponse;

public class AccountApiException extends ApiRequestException {
    public AccountApiException(String message, AccountInfo accountInfo, SyviNoApiErrorResponse errorResponse) {
        super(message, errorResponse, null, 4, null);
        this.accountInfo = accountInfo;
    }

    private final AccountInfo accountInfo;

    public final AccountInfo getAccountInfo() {
        return this.accountInfo;
    }

}
