/*
 * Failure of an account request that wraps an underlying throwable together with the AccountInfo
 * the request was for.
 */
package de.syvino.app.auth.session.result;

import de.syvino.app.data.api.syvino.ApiRequestFailure;

public class AccountRequestFailure extends ApiRequestFailure {
    public AccountRequestFailure(String message, AccountInfo accountInfo, Throwable error) {
        super(message, error, null, 4, null);
        this.accountInfo = accountInfo;
    }

    private final AccountInfo accountInfo;

    public final AccountInfo getAccountInfo() {
        return this.accountInfo;
    }

}
