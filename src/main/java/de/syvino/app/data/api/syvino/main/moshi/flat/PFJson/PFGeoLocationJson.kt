/*
 * Validates a nested latitude/longitude pair and builds a PFGeoLocation from it. Unlike the entity
 * parsers, it has no id and puts nothing into a repository.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson

import de.syvino.app.data.api.syvino.PFData.PFGeoLocationData
import de.syvino.app.data.api.syvino.main.moshi.ensureFieldSet
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFGeoLocation
import de.syvino.app.common.LoadException

class PFGeoLocationJson {
    var lat: Double? = null
    var lng: Double? = null

    @Throws(LoadException::class)
    fun populate(): PFGeoLocation {
        try {
            val lat = ensureFieldSet("lat", this.lat)
            val lng = ensureFieldSet("lng", this.lng)

            return PFGeoLocationData(lat, lng)
        } catch (error: Throwable) {

            // No entity id exists here, so null is passed to diagnose before the error is wrapped
            // in a LoadException.
            SentryHelper.diagnose(error, null)
            throw LoadException("parsing of GeoLocation failed", error)
        }
    }
}
