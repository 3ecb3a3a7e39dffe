/*
 * Holds the nullable lat and lng read from JSON, and populate turns them into a GeoLocation,
 * requiring both and wrapping any failure in a LoadException.
 */
package de.syvino.app.data.api.syvino.main.moshi

import de.syvino.app.common.GeoLocation
import de.syvino.app.common.LoadException

class GeoLocationJson {
    var lat: Double? = null
    var lng: Double? = null

    fun populate(): GeoLocation {
        return try {
            GeoLocation(
                ensureFieldSet("lat", lat),
                ensureFieldSet("lng", lng)
            )
        } catch (e: Throwable) {
            throw LoadException("parsing of GeoLocation failed", e)
        }
    }
}
