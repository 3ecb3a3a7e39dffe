package de.syvino.app.data.api.syvino.auth.thirdparty

import de.syvino.app.data.api.syvino.auth.LoginRequest

import f.h.b.g_2

/**
Third-party login with external providers
 **/
data class ThirdPartyAccountLoginRequest(val provider: String?, val token: String?) :
    LoginRequest {

    /**
     * Declared in the body with a fixed value, so equals and copy ignore it.
     */
    @g_2(name = "grant_type") val grantType = "access_token"
}
