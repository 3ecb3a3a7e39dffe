package de.syvino.app.news.data.api

import com.squareup.moshi.Json

/**
 * Response of one page of the news list.
 */
data class NewsListResponse(val count: Int,
                            @Json(name = "display_items") val displayItems: Int,
                            @Json(name = "last_page") val lastPage: Boolean,
                            val items: List<News>?)
