/*
 * Turns a decoded AWGC tournament into a PFAwgcTournamentData, resolving its golf club through the
 * repository, then stores and returns it. Both URLs, the name, the golf club reference, the
 * coordinates, start and createdAt are required. Only lastModified may be absent. Every check and
 * parse runs before the base populate supplies the id.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson

import android.net.Uri

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.PFData.PFAwgcTournamentData
import de.syvino.app.data.api.syvino.PFData.PFGeoLocationData
import de.syvino.app.data.api.syvino.main.moshi.PFNewApiDateFormatterJsonAdapter
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatBaseObjectEntityJson
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.entity.PFEntity.PFAwgcTournamentEntity
import de.syvino.app.data.entity.PFEntity.PFGolfClubEntity

class PFAwgcTournamentJson : FlatBaseObjectEntityJson<PFAwgcTournamentEntity>() {

    /**
     * The URL to this AWGC tournament.
     */
    var sharingUrl: String? = null

    /**
     * The URL of the tournament image
     */
    var imageUrl: String? = null

    /**
     * The name of the tournament
     */
    var name: String? = null

    /**
     * A reference to the golf club of the tournament
     */
    var golfclub: String? = null

    var geoLocation: PFGeoLocationJson? = null

    /**
     * The start of the tournament
     */
    var start: String? = null

    var createdAt: String? = null
    var lastModified: String? = null

    override fun populate(repository: FlatEntityRepositoryImpl, deep: Boolean): PFAwgcTournamentEntity {
        return try {
            val sharingUrl = ensureFieldSet("sharingUrl", sharingUrl)
            val imageUrl = ensureFieldSet("imageUrl", imageUrl)
            val name = ensureFieldSet("name", name)
            val golfclub = ensureFieldSet("golfclub", golfclub)
            // The nested location is populated only when present; if it is missing, lat and lng
            // are null and the checks below report it under lat.
            val geoLocation = geoLocation?.populate()
            val lat = ensureFieldSet("lat", geoLocation?.lat).toDouble()
            val lng = ensureFieldSet("lng", geoLocation?.lng).toDouble()
            // start, like createdAt, is checked as a raw string and again after parsing, so an
            // unparseable value is reported under its InstantOpt name.
            val startedAtInstantOpt = ensureFieldSet("startedAtInstantOpt",
                    PFNewApiDateFormatterJsonAdapter.parseToInstant(ensureFieldSet("start", start)))
            val createdAtInstantOpt = ensureFieldSet("createdAtInstantOpt",
                    PFNewApiDateFormatterJsonAdapter.parseToInstant(ensureFieldSet("createdAt", createdAt)))
            val lastModifiedInstantOpt = PFNewApiDateFormatterJsonAdapter.parseToInstant(lastModified)

            val id = super.populate(deep)
            val sharingUrl2 = Uri.parse(sharingUrl)
            val imageUrl2 = Uri.parse(imageUrl)
            // The club reference is resolved through the inherited overload with the same
            // repository and deep flag. If the result is not a PFGolfClubEntity, the cast throws
            // and the catch below wraps the error.
            val golfclub2 = populate(repository, golfclub, deep) as PFGolfClubEntity
            // The location is rebuilt from the checked coordinates rather than reused from the
            // populated nested object.
            val geoLocation2 = PFGeoLocationData(lat, lng)
            val entity = PFAwgcTournamentData(id,
                    sharingUrl2,
                    imageUrl2,
                    name,
                    startedAtInstantOpt,
                    golfclub2,
                    geoLocation2,
                    createdAtInstantOpt,
                    lastModifiedInstantOpt)
            repository.put(entity)
            entity
        } catch (t: Throwable) {
            // This is the inherited id, because the local id is out of scope here.
            SentryHelper.diagnose(t, id)
            throw LoadException("PFAwgcTournamentJson of Post failed", t)
        }
    }
}
