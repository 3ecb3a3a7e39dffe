/*
 * Builds a PFTournamentData from one flat tournament JSON object, puts it into the repository and
 * returns it. Only name, start and end go through ensureFieldSet; the golf club reference, cover
 * photo and geo location are optional. Unlike the sibling readers, it carries no creation or
 * modification dates. Failures are reported with the object's id and rethrown as a LoadException.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson

import android.net.Uri

import de.syvino.app.data.api.syvino.PFData.PFTournamentData
import de.syvino.app.data.api.syvino.main.moshi.PFNewApiDateFormatterJsonAdapter
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatBaseObjectEntityJson
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.entity.PFEntity.PFGolfClubEntity
import de.syvino.app.data.entity.PFEntity.PFTournamentEntity
import de.syvino.app.common.LoadException

class PFTournamentJson : FlatBaseObjectEntityJson<PFTournamentEntity>() {
    var name: String? = null
    var start: String? = null
    var end: String? = null
    var coverPhotoUrl: String? = null
    var golfclub: String? = null
    var geoLocation: PFGeoLocationJson? = null

    override fun populate(repository: FlatEntityRepositoryImpl, updateExisting: Boolean): PFTournamentEntity {
        try {
            // required fields are checked before the base entity is populated
            val nameValue = ensureFieldSet("name", name)
            val instantOfStartedAt = ensureFieldSet("startedAtInstantOpt", PFNewApiDateFormatterJsonAdapter.parseToInstant(ensureFieldSet("start", start)))
            // The golf club goes through populateOrNull rather than ensureFieldSet, so it is not a
            // required field. It runs before end is checked, which means the lookup has already
            // happened when a missing end then fails.
            val golfClubEntity = populateOrNull<PFGolfClubEntity>(repository, golfclub, updateExisting)
            val instantOfEndedAt = ensureFieldSet("endedAtInstantOpt", PFNewApiDateFormatterJsonAdapter.parseToInstant(ensureFieldSet("end", end)))
            val pfCme = PFTournamentData (
                super.populate(updateExisting),
                coverPhotoUrl?.let { Uri.parse(it) },
                nameValue,
                instantOfStartedAt,
                instantOfEndedAt,
                golfClubEntity,
                geoLocation?.populate()
            )
            repository.put(pfCme)
            return pfCme
        }
        catch (ex: Throwable) {
            SentryHelper.diagnose(ex, id)
            throw LoadException("PFTournamentJson of Post failed", ex)
        }
    }
}
