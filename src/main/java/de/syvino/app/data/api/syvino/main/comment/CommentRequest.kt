/*
 * Wraps nullable comment text in a type that implements MainApiRequest.
 */
package de.syvino.app.data.api.syvino.main.comment

import de.syvino.app.data.api.syvino.main.MainApiRequest

data class CommentRequest(
    val text: String?,
) : MainApiRequest
