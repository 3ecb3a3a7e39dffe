/*
 * Link target of an ad; url and external feed onTapAction.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson

data class GPFeedAdLinkEntity(
    val url: String,
    val external: Boolean,
    val promoted: Boolean,
    val deeplink: Boolean
)
