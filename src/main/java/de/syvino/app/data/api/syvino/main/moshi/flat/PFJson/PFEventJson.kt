/*
 * Turns a decoded event JSON record into a PFEventData entity, registers it through impl.put and
 * returns it. populate checks name, votes, category, start, end, creator and createdAt with
 * ensureFieldSet and parses the start, end, created and modified timestamps to instants. It
 * resolves the location and creator references with PFJsonHelper.populateSomeId and maps the
 * category to a PFEventType. The base class supplies the entity id, and deep is passed on to each
 * nested resolution. Every throwable raised on this path is sent to diagnose with the record id
 * and surfaces to the caller as LoadException.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson

import android.net.Uri
import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.PFData.PFEventData
import de.syvino.app.data.api.syvino.main.moshi.PFNewApiDateFormatterJsonAdapter
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatBaseObjectEntityJson
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.PFJsonHelper
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper.Companion.diagnose
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFEventType
import de.syvino.app.data.entity.PFEntity.PFEventEntity

class PFEventJson : FlatBaseObjectEntityJson<PFEventEntity>() {

    var sharingUrl: String? = null
    var coverPhotoUrl: String? = null
    var name: String? = null
    var votes: Int? = null
    var location: String? = null
    var website: String? = null
    var description: String? = null
    var contact: String? = null
    var category: String? = null
    /**
     * Optional nested location object, converted through its own populate only when the JSON
     * contains it.
     */
    var geoLocation: PFGeoLocationJson? = null
    var start: String? = null
    var end: String? = null
    var creator: String? = null
    var createdAt: String? = null
    var lastModified: String? = null

    override fun populate(impl: FlatEntityRepositoryImpl, deep: Boolean): PFEventEntity {
            try {
            val name                      = ensureFieldSet("name", this.name)
            val votes                     = ensureFieldSet("votes", this.votes)
            val category                  = ensureFieldSet("category", this.category)
            val start                     = ensureFieldSet("start", this.start)
            // A start value is needed both as a raw string and as a parsed instant, and the same
            // holds for end below.
            val startedAtInstantOpt       = ensureFieldSet("startedAtInstantOpt", PFNewApiDateFormatterJsonAdapter.parseToInstant(start))
            val end                       = ensureFieldSet("end", this.end)
            val endedAtInstantOpt         = ensureFieldSet("endedAtInstantOpt", PFNewApiDateFormatterJsonAdapter.parseToInstant(end))
            // No ensureFieldSet here, so an event without a location still loads, with whatever
            // populateSomeId returns for a null reference.
            val someIdOpt                 = PFJsonHelper.populateSomeId(location, impl, deep)
            val creator                   = ensureFieldSet("creator", this.creator)
            // The creator reference and its resolved id both pass through ensureFieldSet.
            val creatorId                 = ensureFieldSet("someIdOpt", PFJsonHelper.populateSomeId(creator, impl, deep))
            val createdAt                 = ensureFieldSet("createdAt", this.createdAt)
            val createdAtInstantOpt       = ensureFieldSet("createdAtInstantOpt", PFNewApiDateFormatterJsonAdapter.parseToInstant(createdAt))
            // lastModified is optional: it is parsed without a check, and the result goes into the
            // entity as is.
            val lastModifiedInstantOpt = PFNewApiDateFormatterJsonAdapter.parseToInstant(lastModified)
            // The entity id comes from the base class only after the required checks above have
            // run.
            val entityId = super.populate(deep)
            val sharingUrl        = this.sharingUrl?.let{ Uri.parse(it) } ?: null
            val coverPhotoUrl     = this.coverPhotoUrl?.let { Uri.parse(it) } ?: null
            val website           = this.website?.let { Uri.parse(it) } ?: null
            val description       = this.description ?: null
            val contact           = this.contact ?: null
            val geoLocation       = this.geoLocation?.populate() ?: null
            // The right-hand PFEventType is still the type, because the local value is not in
            // scope inside its own initializer; below this line the name means the local value.
            val PFEventType       = PFEventType.fromValue(category)

            // Positional arguments follow the PFEventData constructor, where website, description
            // and contact come before name, unlike the PFDealData order. A null votes makes the !!
            // throw NullPointerException, which the catch converts to LoadException.
            val eventEntity = PFEventData(
                                            entityId,
                                            sharingUrl,
                                            coverPhotoUrl,
                                            website,
                                            description,
                                            contact,
                                            name,
                                            votes!!,
                                            startedAtInstantOpt,
                                            endedAtInstantOpt,
                                            creatorId,
                                            PFEventType,
                                            geoLocation,
                                            someIdOpt,
                                            createdAtInstantOpt,
                                            lastModifiedInstantOpt
                                        )
            // The entity is put only once every step above has succeeded, and the same object is
            // then returned.
            impl.put(eventEntity)
            return eventEntity

            }catch (ex : Throwable){
                // Reports the failure with this record's id before the LoadException wraps the
                // original throwable as its cause.
                diagnose(ex, id)
                throw LoadException("PFTournamentNewsJson of Post failed", ex)
            }

    }
}
