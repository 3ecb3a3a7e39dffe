/*
 * Converts a golf club JSON object into a PFGolfClubData entity, resolving the referenced logo and
 * cover media through the repository and storing the result there. The nested geoLocation is
 * validated by its own parser, and its coordinates are rebuilt into a fresh PFGeoLocationData. The
 * rating and follow flag fall back to defaults, while name, coordinates, createdAt and some cover
 * image are required. Failures are reported with the club's id and rethrown as LoadException.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson

import android.net.Uri

import de.syvino.app.data.api.syvino.PFData.PFGeoLocationData
import de.syvino.app.data.api.syvino.PFData.PFGolfClubData
import de.syvino.app.data.api.syvino.main.moshi.PFNewApiDateFormatterJsonAdapter
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatBaseObjectEntityJson
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.entity.PFEntity.PFGolfClubEntity
import de.syvino.app.data.entity.PFEntity.PFMediaImageEntity
import de.syvino.app.common.LoadException

internal class PFGolfClubJson : FlatBaseObjectEntityJson<PFGolfClubEntity>() {
    var geoLocation: PFGeoLocationJson? = null
    var name: String? = null
    var averageRating: Double? = null
    var followed: Boolean? = null
    var logo: String? = null
    var logoUrl: String? = null
    var coverPhoto: String? = null
    var coverPhotoUrl: String? = null
    var createdAt: String? = null
    var lastModified: String? = null
    var teaser: String? = null
    var locationString: String? = null
    var city: String? = null

    override fun populate(impl: FlatEntityRepositoryImpl, partial: Boolean): PFGolfClubEntity {
        return try {
            val name = ensureFieldSet("name", this.name)
            val geoLocation = geoLocation?.populate()
            // A missing geoLocation object yields null here, so the coordinate check fails the
            // same way as a missing lat inside it.
            val lat = ensureFieldSet("lat", geoLocation?.lat)
            val lng = ensureFieldSet("lng", geoLocation?.lng)
            // An absent rating falls back to 0.0 and an absent follow flag to false, instead of
            // failing.
            val averageRating = ensureFieldSet("averageRating", this.averageRating, 0.0)
            val followed = ensureFieldSet("followed", this.followed, false)
            val coverPhoto = coverPhoto?.let {
                // logo and coverPhoto hold media references, which populate resolves into an image
                // entity. Only its hd rendition URL is kept, and a missing step anywhere in the
                // chain gives null.
                populate(impl, it, partial) as PFMediaImageEntity?
            }?.image?.hd?.url?.let(Uri::parse)
            val logo = logo?.let {
                populate(impl, it, partial) as PFMediaImageEntity?
            }?.image?.hd?.url?.let(Uri::parse)
            val createdAt = ensureFieldSet("createdAt", this.createdAt)
            val createdAtInstantOpt = ensureFieldSet(
                "createdAtInstantOpt", PFNewApiDateFormatterJsonAdapter.parseToInstant(createdAt)
            )
            val lastModified = PFNewApiDateFormatterJsonAdapter.parseToInstant(this.lastModified)
            val entityId = super.populate(partial)

            val geoLocationEntity = PFGeoLocationData(lat, lng)
            // explicit URLs take precedence over the referenced media images
            PFGolfClubData(
                entityId,
                logoUrl?.let(Uri::parse) ?: logo,
                name,
                teaser,
                locationString,
                city,
                averageRating,
                followed,
                geoLocationEntity,
                coverPhotoUrl?.let(Uri::parse) ?: coverPhoto ?: throw LoadException("field not set: coverPhotoUrl or coverPhoto in GolfClub"),
                createdAtInstantOpt,
                lastModified
            ).also(impl::put)
        } catch (error: Throwable) {
            SentryHelper.diagnose(error, id)
            throw LoadException("PFGolfClubJson of Post failed", error)
        }
    }
}
