package de.syvino.app.data.api.syvino.auth

import f.h.b.g_2

data class RefreshRequest(val refresh_token: String?) : AuthApiRequest {
    /**
     * The grant type is constant; callers supply only the refresh token, which may be null.
     */
    @g_2(name = "grant_type") val grant_type = "refresh_token"
}
