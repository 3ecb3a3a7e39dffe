package de.syvino.app.data.api.syvino.auth

import com.squareup.moshi.Json

/**
 * All fields are nullable and mutable; only anonToken's annotation targets the backing field.
 */
data class RegistrationRequest(
    var username: String?,
    var password: String?,
    var firstname: String?,
    var lastname: String?,
    var full_name: String?,
    @field:Json(name = "anonymous_refresh_token") var anonToken: String?
) : AuthApiRequest
