/*
 * Carries nullable error, message and details fields, matching the other error response types.
 */
package de.syvino.app.data.api.syvino.error

data class ConflictResponse(
    val error: String?,
    val errorMessage: String?,
    val details: ErrorDetails?,
)
