/*
 * Data holder for the list of feed ads read from JSON.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson

data class GPAdsArrayEntity(val feed: List<GPFeedAdEntity>)
