/*
 * Each observable call goes through handleResult, which runs the Retrofit request on the io
 * scheduler and turns its Result into either a stream error or an ApiResponse. refreshSync instead
 * executes a Call on the caller's thread. The one error handler built in the constructor is shared
 * by every response, so all of them are decoded with the same Moshi instance and JSON content
 * type.
 */
package de.syvino.app.data.api.syvino.auth;

import de.syvino.app.data.api.syvino.ApiResponse;
import de.syvino.app.data.api.syvino.error.handler.ConflictResponseErrorHandler;
import de.syvino.app.data.api.syvino.error.handler.InvalidClientResponseErrorHandler;
import de.syvino.app.data.api.syvino.error.handler.InvalidGrantResponseErrorHandler;
import de.syvino.app.data.api.syvino.error.handler.NotFoundResponseErrorHandler;
import de.syvino.app.data.api.syvino.retrofit.RetrofitApiResponse;
import de.syvino.app.data.api.syvino.retrofit.RetrofitApiResult;
import de.syvino.app.data.api.syvino.retrofit.RetrofitResponseErrorHandler;

import com.squareup.moshi.Moshi;

import java.io.IOException;

import retrofit2.adapter.rxjava.Result;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * AuthApi over Retrofit. Error bodies go through the auth handlers: 409 (taken username),
 * 400 invalid_grant (rejected password or refresh token), 401 invalid_client and 404; the
 * catch-all handles the rest.
 */
public final class RetrofitAuthApiImpl implements AuthApi {

    private final RetrofitAuthApi api;
    private final RetrofitResponseErrorHandler errorHandler;

    public RetrofitAuthApiImpl(RetrofitAuthApi api, Moshi moshi) {
        this.api = api;
        this.errorHandler = new RetrofitResponseErrorHandler.Builder(moshi, "application/json")
                .attach(new ConflictResponseErrorHandler(moshi))
                .attach(new InvalidGrantResponseErrorHandler(moshi))
                .attach(new InvalidClientResponseErrorHandler(moshi))
                .attach(new NotFoundResponseErrorHandler(moshi))
                .build();
    }

    /**
     * A transport failure ends the stream with its throwable; any HTTP answer becomes a value.
     */
    private <T> Observable<ApiResponse<T>> handleResult(Observable<Result<T>> request) {
        // subscribeOn makes the request start on an io thread when subscribed. A Result is an
        // error only when no HTTP response came back, so a 4xx or 5xx answer still arrives as a
        // value.
        return request.subscribeOn(Schedulers.io()).flatMap(result -> result.isError()
                ? Observable.<ApiResponse<T>>error(result.error())
                : Observable.<ApiResponse<T>>just(new RetrofitApiResult<>(result, errorHandler)));
    }

    @Override
    public Observable<ApiResponse<SessionResponse>> hello(HelloRequest request) {
        return handleResult(api.hello(request));
    }

    @Override
    public Observable<ApiResponse<LoginResponse>> login(LoginRequest request) {
        return handleResult(api.login(request));
    }

    @Override
    public Observable<ApiResponse<SessionResponse>> register(RegistrationRequest request) {
        return handleResult(api.register(request));
    }

    @Override
    public Observable<ApiResponse<Void>> recoverPassword(PasswordRecoveryRequest request) {
        return handleResult(api.recoverPassword(request));
    }

    @Override
    public ApiResponse<SessionResponse> refreshSync(RefreshRequest request) throws IOException {
        // execute() blocks and throws IOException on a transport failure, so this cannot run on
        // the Android main thread. A non-2xx answer still returns a Response, which is wrapped
        // with the same handler.
        return new RetrofitApiResponse<>(api.refresh(request).execute(), errorHandler);
    }
}
