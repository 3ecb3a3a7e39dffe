/*
 * Request body for the page follow and unfollow calls; both fields are nullable.
 */
package de.syvino.app.data.api.syvino.main.page

data class PageLikeRequestData (

    val page: String?,

    val user: String?
)
