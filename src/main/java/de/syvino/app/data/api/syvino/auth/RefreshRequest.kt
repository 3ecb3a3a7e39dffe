package de.syvino.app.data.api.syvino.auth

import com.squareup.moshi.Json

data class RefreshRequest(val refresh_token: String?) : AuthApiRequest {
    /**
     * The grant type is constant; callers supply only the refresh token, which may be null.
     */
    @Json(name = "grant_type") val grant_type = "refresh_token"
}
