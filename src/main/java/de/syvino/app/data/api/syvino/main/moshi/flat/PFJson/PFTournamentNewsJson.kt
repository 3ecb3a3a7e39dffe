/*
 * Builds a PFTournamentNewsData from one flat tournament news JSON object, puts it into the
 * repository and returns it. Title, text, the tournament id and createdAt are required. The
 * tournament id is resolved into a PFTournamentEntity through populate, using the same repository
 * and updateExisting flag. Failures are reported with the object's id and rethrown as a
 * LoadException.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson

import android.net.Uri

import de.syvino.app.data.api.syvino.PFData.PFTournamentNewsData
import de.syvino.app.data.api.syvino.main.moshi.PFNewApiDateFormatterJsonAdapter
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatBaseObjectEntityJson
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.entity.PFEntity.PFTournamentEntity
import de.syvino.app.data.entity.PFEntity.PFTournamentNewsEntity
import de.syvino.app.common.LoadException

class PFTournamentNewsJson : FlatBaseObjectEntityJson<PFTournamentNewsEntity>() {
    var createdAt: String? = null
    var lastModified: String? = null
    var sharingUrl: String? = null
    var coverPhotoUrl: String? = null
    var title: String? = null
    var text: String? = null
    var tournament: String? = null

    override fun populate(repository: FlatEntityRepositoryImpl, updateExisting: Boolean): PFTournamentNewsEntity {
        try {
            // required fields are checked before the base entity is populated
            val titleValue = ensureFieldSet("title", title)
            val textValue = ensureFieldSet("text", text)
            val tournamentValue = ensureFieldSet("tournament", tournament)
            // createdAt is checked as a raw string and again, under createdAtInstantOpt, as the
            // parsed instant; lastModified on the next line is optional.
            val instantOfPfType = ensureFieldSet("createdAtInstantOpt", PFNewApiDateFormatterJsonAdapter.parseToInstant(ensureFieldSet("createdAt", createdAt)))
            val lastModifiedInstant = PFNewApiDateFormatterJsonAdapter.parseToInstant(lastModified)
            val pfTournamentNews = PFTournamentNewsData(
                super.populate(updateExisting),
                sharingUrl?.let { Uri.parse(it) },
                coverPhotoUrl?.let { Uri.parse(it) },
                titleValue,
                textValue,
                populate<PFTournamentEntity>(repository, tournamentValue, updateExisting),
                instantOfPfType,
                lastModifiedInstant
            )

            repository.put(pfTournamentNews)
            return pfTournamentNews
        }
        catch (ex: Throwable) {
            SentryHelper.diagnose(ex, id)
            throw LoadException("PFTournamentNewsJson of Post failed", ex)
        }
    }
}
