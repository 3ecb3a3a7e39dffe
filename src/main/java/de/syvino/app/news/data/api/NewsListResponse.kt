package de.syvino.app.news.data.api

import f.h.b.g_2

/**
 * Response of one page of the news list.
 */
data class NewsListResponse(val count: Int,
                            @g_2(name = "display_items") val displayItems: Int,
                            @g_2(name = "last_page") val lastPage: Boolean,
                            val items: List<News>?)
