/*
 * Holds an error body whose error, message and ErrorDetails fields are all nullable.
 */
package de.syvino.app.data.api.syvino.error

data class BadFieldsResponse(
    val error: String?,
    val errorMessage: String?,
    val details: ErrorDetails?,
)
