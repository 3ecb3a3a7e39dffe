/*
 * Media of an ad; type decides whether tapping opens the link.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson

data class GPFeedAdMediaEntity(
    val type: GPAdMediaType,
    val url: String,
    val youtubeVideoId: String?
)
