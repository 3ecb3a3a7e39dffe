package de.syvino.app.auth.ui.account;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import j.a0.c.l_2;
import j.a0.d.k_2;
import j.u;

/**
 * Routes the three Facebook login outcomes to separate handlers. On success, only the access token
 * string is passed on.
 */
public final class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    private final j.a0.c.a<u> onCancelHandler;
    private final l_2<Throwable, u> onErrorHandler;
    private final l_2<String, u> onSuccessHandler;

    public FacebookLoginCallback(l_2<? super Throwable, u> onErrorHandler, l_2<? super String, u> onSuccessHandler, j.a0.c.a<u> onCancelHandler) {
        // The casts narrow the wildcard parameter types so the handlers can be invoked directly.
        // Each receives only a String or a Throwable.
        this.onErrorHandler = (l_2<Throwable, u>) onErrorHandler;
        this.onSuccessHandler = (l_2<String, u>) onSuccessHandler;
        this.onCancelHandler = onCancelHandler;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        l_2<String, u> handler = this.onSuccessHandler;
        AccessToken accessToken = loginResult.getAccessToken();
        k_2.b(accessToken, "result.accessToken");
        // Permissions and every other part of the login result are dropped here. The success
        // handler sees the raw token only.
        String token = accessToken.getToken();
        k_2.b(token, "result.accessToken.token");
        handler.invoke(token);
    }

    @Override
    public void onCancel() {
        this.onCancelHandler.invoke();
    }

    @Override
    public void onError(FacebookException facebookException) {
        // The SDK exception is passed on unchanged, typed as a plain Throwable.
        this.onErrorHandler.invoke(facebookException);
    }
}
