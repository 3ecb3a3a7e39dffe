/*
 * Moshi fills the fields through their @Json keys, and the class only exposes them. A key missing
 * from the answer leaves its field null or, for expires_in, 0. The getters are final, so
 * subclasses such as LoginResponse cannot change them.
 */
package de.syvino.app.data.api.syvino.auth;

import com.squareup.moshi.Json;

/**
 * OAuth2 token answer of the auth endpoints; expires_in is in seconds.
 */
public class SessionResponse {

    @Json(name = "access_token")
    private String accessToken;

    @Json(name = "token_type")
    private String tokenType;

    @Json(name = "expires_in")
    private long expiresIn;

    @Json(name = "refresh_token")
    private String refreshToken;

    public final String getAccessToken() {
        return accessToken;
    }

    public final String getTokenType() {
        return tokenType;
    }

    public final long getExpiresIn() {
        return expiresIn;
    }

    public final String getRefreshToken() {
        return refreshToken;
    }
}
