/*
 * Holds only a nullable error string, with no message or details fields.
 */
package de.syvino.app.data.api.syvino.error

data class ErrorMessageResponse(
    val error: String?,
)
