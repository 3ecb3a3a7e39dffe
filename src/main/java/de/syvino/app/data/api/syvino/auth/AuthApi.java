package de.syvino.app.data.api.syvino.auth;

import de.syvino.app.data.api.syvino.ApiResponse;

import java.io.IOException;

import rx.Observable;

/**
 * The auth endpoints. Every HTTP answer arrives as an ApiResponse; only transport failures are
 * errors.
 */
public interface AuthApi {

    Observable<ApiResponse<SessionResponse>> hello(HelloRequest request);

    Observable<ApiResponse<LoginResponse>> login(LoginRequest request);

    Observable<ApiResponse<SessionResponse>> register(RegistrationRequest request);

    Observable<ApiResponse<Void>> recoverPassword(PasswordRecoveryRequest request);

    /**
     * Blocks the calling thread until the answer is there.
     */
    ApiResponse<SessionResponse> refreshSync(RefreshRequest request) throws IOException;
}
