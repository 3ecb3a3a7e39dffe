/*
 * Holds a page record read from the API in nullable fields and turns it into a PFPageEntity.
 * populate first checks or defaults the fields, parses createdAt and lastModified to Instants and
 * the URL strings to Uri, then gets the EntityId from the base class. It builds a PFPageData in
 * the constructor's argument order and registers it with the repository passed in before returning
 * it. Any failure along the way is reported through SentryHelper with the page id and rethrown as
 * LoadException, so callers only have to handle that one type.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson

import android.net.Uri

import de.syvino.app.data.api.syvino.PFData.PFPageData
import de.syvino.app.data.api.syvino.main.moshi.PFNewApiDateFormatterJsonAdapter
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatBaseObjectEntityJson
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.entity.EntityId
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFGeoLocation
import de.syvino.app.data.entity.PFEntity.HelperClasses.PageCategory
import de.syvino.app.data.entity.PFEntity.PFPageEntity
import de.syvino.app.common.LoadException

import org.threeten.bp.Instant

class PFPageJson : FlatBaseObjectEntityJson<PFPageEntity>() {

    var category: String? = null
    var city: String? = null
    var country: String? = null
    var coverPhotoUrl: String? = null
    var createdAt: String? = null
    var dealsCount: Int? = null
    var description: String? = null
    var email: String? = null
    var eventsCount: Int? = null
    var featured: Boolean? = null
    /**
     * Unlike the other flags this one is not nullable and starts as false, so an absent value
     * reaches the entity as false without any check.
     */
    var followed: Boolean = false
    var followersCount: Int? = null
    /**
     * Converted by its own populate further down, and a missing location stays null in the entity.
     */
    var geoLocation: PFGeoLocationJson? = null
    var instagram: String? = null
    var lastModified: String? = null
    var logoUrl: String? = null
    var mediaCount: Int? = null
    var name: String? = null
    var phone: String? = null
    var postalCode: String? = null
    var postsCount: Int? = null
    var premium: Boolean? = null
    var published: Boolean? = null
    var sharingUrl: String? = null
    var slug: String? = null
    var street: String? = null
    var teaser: String? = null
    var videoUrl: String? = null
    var website: String? = null


    /** Legt auf Basis der eingelesenen Daten das Entity an und hängt es in der implProvider ein **/
    override fun populate(impl: FlatEntityRepositoryImpl, populateSubentities: Boolean): PFPageEntity {
        try {
            // The counters pass 0 as the fallback argument, so the entity always receives non-null
            // Ints here.
            val followersCount: Int = ensureFieldSet("followersCount", this.followersCount, 0)

            val postsCount: Int = ensureFieldSet("postsCount", this.postsCount, 0)

            val eventsCount: Int = ensureFieldSet("eventsCount", this.eventsCount, 0)

            val dealsCount: Int = ensureFieldSet("dealsCount", this.dealsCount, 0)

            val mediaCount: Int = ensureFieldSet("mediaCount", this.mediaCount, 0)


            // The flags are handled the same way, with false as the fallback argument.
            val featured: Boolean = ensureFieldSet("featured", this.featured, false)
            val premium: Boolean = ensureFieldSet("premium", this.premium, false)

            val published: Boolean = ensureFieldSet("published", this.published, false)


            // name and createdAt use the form without a fallback, which yields a non-null String.
            val name: String = ensureFieldSet("name", this.name)

            val createdAt: String = ensureFieldSet("createdAt", this.createdAt)
            // The parse result is checked under its own label, createdAtInstantOpt, separately
            // from the check on the raw createdAt string.
            val createdAtInstant: Instant = ensureFieldSet(
                "createdAtInstantOpt",
                PFNewApiDateFormatterJsonAdapter.parseToInstant(createdAt)
            )

            // lastModified is optional, so its parsed value stays nullable and is passed on
            // unchecked.
            val lastModifiedInstant: Instant? = PFNewApiDateFormatterJsonAdapter.parseToInstant(this.lastModified)

            // alle üblichen Werte in das PFEntity umwandeln:
            val id: EntityId = super.populate(populateSubentities)
            // sharingUrl is required, while the cover and logo URLs below simply stay null when
            // absent.
            val sharingUrl = Uri.parse(ensureFieldSet("sharingUrl", this.sharingUrl))
            val coverPictureURL = this.coverPhotoUrl?.let { Uri.parse(it) }
            val logoURL = this.logoUrl?.let { Uri.parse(it) }

            val geoLocation: PFGeoLocation? = this.geoLocation?.populate()
            // The raw category string is passed to PageCategory.fromValue as it is, including
            // null.
            val category: PageCategory = PageCategory.Companion.fromValue(this.category)

            // Aufbauen des Entities
            val entity = PFPageData(
                id,
                sharingUrl,
                coverPictureURL,
                logoURL,
                this.followed,
                this.slug,
                this.description,
                this.videoUrl,
                this.street,
                this.postalCode,
                this.city,
                this.country,
                this.phone,
                this.email,
                this.website,
                this.instagram,
                followersCount,
                postsCount,
                eventsCount,
                dealsCount,
                mediaCount,
                this.teaser,
                featured,
                premium,
                published,
                name,
                geoLocation,
                category,
                createdAtInstant,
                lastModifiedInstant
            )

            // The entity is registered with the repository, and the same object is returned.
            impl.put(entity)

            return entity
        } catch (ex: Throwable) {
            // this.id is used rather than the EntityId because the failure can happen before
            // super.populate has produced that value.
            SentryHelper.diagnose(ex, this.id)
            throw LoadException("PFPageJson of Post failed", ex)
        }
    }

}
