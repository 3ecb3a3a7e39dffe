package de.syvino.app.data.api.syvino.auth

import com.squareup.moshi.Json

data class SyviNoAccountLoginRequest(val username: String?, val password: String?) : LoginRequest {

    /**
     * Declared in the body, so equals, toString and copy ignore it. A var, because moshi-kotlin
     * writes only the writable properties declared in the body.
     */
    @Json(name = "grant_type") var grant_type = "password"
}
