/*
 * Tracking data of an ad, holding a single scroll string.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson

data class GPFeedAdTrackingEntity(
    val scroll: String
)
