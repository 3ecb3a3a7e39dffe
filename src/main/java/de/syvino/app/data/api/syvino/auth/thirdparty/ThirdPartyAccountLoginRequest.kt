package de.syvino.app.data.api.syvino.auth.thirdparty

import de.syvino.app.data.api.syvino.auth.LoginRequest

import com.squareup.moshi.Json

/**
Third-party login with external providers
 **/
data class ThirdPartyAccountLoginRequest(val provider: String?, val token: String?) :
    LoginRequest {

    /**
     * Declared in the body with a fixed value, so equals and copy ignore it. A var, because
     * moshi-kotlin writes only the writable properties declared in the body.
     */
    @Json(name = "grant_type") var grantType = "access_token"
}
