/*
 * Maps a decoded deal JSON record to a PFDealData entity, registers it with the repository and
 * returns it. populate runs name, category, votes, start, end, creator and createdAt through
 * ensureFieldSet and parses the three timestamps to instants. It resolves the creator and location
 * references through PFJsonHelper.populateSomeId, takes the entity id from the base class and maps
 * the category string to a PFServiceType. The deep flag is forwarded to every nested resolution.
 * Any failure is reported via diagnose with the record id and rethrown as LoadException, so
 * callers see only that one exception type.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson

import android.net.Uri
import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.PFData.PFDealData
import de.syvino.app.data.api.syvino.main.moshi.PFNewApiDateFormatterJsonAdapter
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatBaseObjectEntityJson
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.PFJsonHelper
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper.Companion.diagnose
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFServiceType
import de.syvino.app.data.entity.PFEntity.PFDealEntity

class PFDealJson : FlatBaseObjectEntityJson<PFDealEntity>() {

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
     * Nested geo location object, converted by its own populate when present, otherwise the deal
     * carries none.
     */
    var geoLocation: PFGeoLocationJson? = null
    var start: String? = null
    var end: String? = null
    var creator: String? = null
    var createdAt: String? = null
    var lastModified: String? = null

    override fun populate(impl: FlatEntityRepositoryImpl, deep: Boolean): PFDealEntity {
        try {
            val name                      = ensureFieldSet("name", this.name)
            val category                  = ensureFieldSet("category", this.category)
            val votes                     = ensureFieldSet("votes", this.votes)
            val start                     = ensureFieldSet("start", this.start)
            val startedAtInstantOpt       = ensureFieldSet("startedAtInstantOpt", PFNewApiDateFormatterJsonAdapter.parseToInstant(start))
            val end                       = ensureFieldSet("end", this.end)
            val endedAtInstantOpt         = ensureFieldSet("endedAtInstantOpt", PFNewApiDateFormatterJsonAdapter.parseToInstant(end))
            // Location is optional: it is resolved without ensureFieldSet, so a deal may end up
            // with no location id.
            val someIdOpt                 = PFJsonHelper.populateSomeId(location, impl, deep)
            val creator                   = ensureFieldSet("creator", this.creator)
            // The creator is checked twice: the raw reference must be set, and the value returned
            // by populateSomeId goes through the check as well.
            val creatorId                 = ensureFieldSet("someIdOpt", PFJsonHelper.populateSomeId(creator, impl, deep))
            val createdAt                 = ensureFieldSet("createdAt", this.createdAt)
            val createdAtInstantOpt       = ensureFieldSet("createdAtInstantOpt", PFNewApiDateFormatterJsonAdapter.parseToInstant(createdAt))
            val lastModifiedInstantOpt = PFNewApiDateFormatterJsonAdapter.parseToInstant(lastModified)
            // The base id is requested only after all required fields have been checked, so an
            // incomplete record fails without reaching this call.
            val entityId = super.populate(deep)
            val sharingUrl        = this.sharingUrl?.let{ Uri.parse(it) } ?: null
            val coverPhotoUrl     = this.coverPhotoUrl?.let { Uri.parse(it) } ?: null
            val website           = this.website?.let { Uri.parse(it) } ?: null
            val description       = this.description ?: null
            val contact           = this.contact ?: null
            val geoLocation       = this.geoLocation?.populate() ?: null
            // Inside its own initializer the name still refers to the type, so fromValue is called
            // on the type; from here on PFServiceType means this local value.
            val PFServiceType = PFServiceType.fromValue(category)
            // Arguments are positional and must follow the PFDealData constructor order, which is
            // not the PFEventData order. If votes is still null here, the !! throws
            // NullPointerException, and the catch wraps that in LoadException like any other
            // failure.
            val dealEntity = PFDealData(entityId,
                                            sharingUrl,
                                            coverPhotoUrl,
                                            name,
                                            votes!!,
                                            startedAtInstantOpt,
                                            endedAtInstantOpt,
                                            website,
                                            description,
                                            contact,
                                            creatorId,
                                            PFServiceType,
                                            geoLocation,
                                            someIdOpt,
                                            createdAtInstantOpt,
                                            lastModifiedInstantOpt
                                        )
            // Storing is the final step, so nothing is put for a record that fails anywhere above.
            impl.put(dealEntity)
            return dealEntity

        }
        catch (ex: Throwable) {
            // diagnose gets the inherited id so the report can be tied to the failing record
            // before the LoadException is thrown.
            diagnose(ex, id)
            throw LoadException("PFTournamentNewsJson of Post failed", ex)
        }
    }
}
