package de.syvino.app.data.api.syvino.auth

import com.squareup.moshi.Json

data class RefreshRequest(val refresh_token: String?) : AuthApiRequest {
    /**
     * The grant type is constant; callers supply only the refresh token, which may be null. A var,
     * because moshi-kotlin writes only the writable properties declared in the body.
     */
    @Json(name = "grant_type") var grant_type = "refresh_token"
}
