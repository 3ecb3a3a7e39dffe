package de.syvino.app.news.data.api

/**
 * Image of a news item in different sizes.
 */
data class NewsImage(val big: String?,
                     val medium: String?,
                     val small: String?)
