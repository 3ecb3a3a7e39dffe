package de.syvino.app.data.api.syvino.auth

import com.squareup.moshi.Json

/**
 * All fields are nullable and mutable; anonToken goes out as anonymous_refresh_token.
 */
data class RegistrationRequest(
    var username: String?,
    var password: String?,
    var firstname: String?,
    var lastname: String?,
    var full_name: String?,
    @Json(name = "anonymous_refresh_token") var anonToken: String?
) : AuthApiRequest
