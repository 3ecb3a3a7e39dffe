package de.syvino.app.data.api.syvino.auth

import f.h.b.g_2

/**
 * All fields are nullable and mutable; only anonToken's annotation targets the backing field.
 */
data class RegistrationRequest(
    var username: String?,
    var password: String?,
    var firstname: String?,
    var lastname: String?,
    var full_name: String?,
    @field:g_2(name = "anonymous_refresh_token") var anonToken: String?
) : AuthApiRequest
