package de.syvino.app.data.api.syvino.auth;

import retrofit2.Call;
import retrofit2.adapter.rxjava.Result;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The auth endpoints on the API host. Login bodies are typed Object so that they are written by
 * their own class.
 */
public interface RetrofitAuthApi {

    @POST("https://api.service.example/auth/hello")
    Observable<Result<SessionResponse>> hello(@Body HelloRequest request);

    @POST("https://api.service.example/auth/token")
    Observable<Result<LoginResponse>> login(@Body Object request);

    @POST("https://api.service.example/auth/token")
    Call<SessionResponse> refresh(@Body RefreshRequest request);

    @POST("https://api.service.example/auth/register")
    Observable<Result<SessionResponse>> register(@Body RegistrationRequest request);

    @POST("https://api.service.example/auth/recover-password")
    Observable<Result<Void>> recoverPassword(@Body PasswordRecoveryRequest request);
}
