/*
 * Has the same nullable error, message and details shape as BadFieldsResponse, but is a separate
 * type.
 */
package de.syvino.app.data.api.syvino.error

data class BadRequestResponse(
    val error: String?,
    val errorMessage: String?,
    val details: ErrorDetails?,
)
