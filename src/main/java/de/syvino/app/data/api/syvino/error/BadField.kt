package de.syvino.app.data.api.syvino.error

import com.squareup.moshi.Json

/**
 * One rejected request field of an error body's details; name is the field's request name.
 */
data class BadField(
    @Json(name = "field") val name: String?
)
