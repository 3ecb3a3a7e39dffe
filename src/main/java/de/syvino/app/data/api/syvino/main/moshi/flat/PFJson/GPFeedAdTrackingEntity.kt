package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson

/**
 * scroll is a non-null String, so this value must be present.
 */
internal data class GPFeedAdTrackingEntity(
    val scroll: String
)
