package de.syvino.app.data.api.syvino.auth

import com.squareup.moshi.Json

data class SyviNoAccountLoginRequest(val username: String?, val password: String?) : LoginRequest {

    /**
     * Declared in the body, so equals, toString and copy ignore it.
     */
    @Json(name = "grant_type") val grant_type = "password"
}
