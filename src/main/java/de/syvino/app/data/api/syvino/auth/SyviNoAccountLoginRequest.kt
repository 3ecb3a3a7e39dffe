package de.syvino.app.data.api.syvino.auth

import f.h.b.g_2

data class SyviNoAccountLoginRequest(val username: String?, val password: String?) : LoginRequest {

    /**
     * Declared in the body, so equals, toString and copy ignore it.
     */
    @g_2(name = "grant_type") val grant_type = "password"
}
