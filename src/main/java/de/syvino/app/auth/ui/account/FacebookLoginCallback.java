/*
 * Adapts the Facebook SDK login callback to three Kotlin function handlers given at construction.
 * A successful login is reduced to its access token string, which goes to the success handler;
 * cancellation calls the no-argument handler, and an SDK error is passed as a Throwable to the
 * error handler.
 */
package de.syvino.app.auth.ui.account;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    private final Function0<Unit> onCancelHandler;
    private final Function1<Throwable, Unit> onErrorHandler;
    private final Function1<String, Unit> onSuccessHandler;

    public FacebookLoginCallback(Function1<? super Throwable, Unit> onErrorHandler, Function1<? super String, Unit> onSuccessHandler, Function0<Unit> onCancelHandler) {
        // These casts narrow the wildcard types; they hold because a handler accepting any
        // supertype of Throwable or String also accepts those exact types.
        this.onErrorHandler = (Function1<Throwable, Unit>) onErrorHandler;
        this.onSuccessHandler = (Function1<String, Unit>) onSuccessHandler;
        this.onCancelHandler = onCancelHandler;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        Function1<String, Unit> handler = this.onSuccessHandler;
        AccessToken accessToken = loginResult.getAccessToken();
        // Kotlin null checks: a null access token or token throws before the handler runs, so the
        // success handler is never given null.
        Intrinsics.checkExpressionValueIsNotNull(accessToken, "result.accessToken");
        String token = accessToken.getToken();
        Intrinsics.checkExpressionValueIsNotNull(token, "result.accessToken.token");
        handler.invoke(token);
    }

    @Override
    public void onCancel() {
        this.onCancelHandler.invoke();
    }

    @Override
    public void onError(FacebookException facebookException) {
        this.onErrorHandler.invoke(facebookException);
    }
}
