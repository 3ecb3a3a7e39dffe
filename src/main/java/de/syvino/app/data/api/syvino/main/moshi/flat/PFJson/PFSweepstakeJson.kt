/*
 * Turns one flat sweepstake JSON object, whose fields arrive as nullable strings, into a
 * PFSweepstakeData that is put into the repository and returned. populate first checks the
 * required fields and parses the dates into instants. It then builds the data from the base fields
 * of super.populate plus those values, parsing the URL strings into Uris. Any throwable raised
 * along the way is reported to SentryHelper.diagnose with the object's id and rethrown as a
 * LoadException that wraps it.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson

import android.net.Uri

import de.syvino.app.data.api.syvino.PFData.PFSweepstakeData
import de.syvino.app.data.api.syvino.main.moshi.PFNewApiDateFormatterJsonAdapter
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatBaseObjectEntityJson
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.entity.PFEntity.HelperClasses.CampaignType
import de.syvino.app.data.entity.PFEntity.PFSweepstakeEntity
import de.syvino.app.common.LoadException

class PFSweepstakeJson : FlatBaseObjectEntityJson<PFSweepstakeEntity>() {
    var name: String? = null
    var category: String? = null
    var start: String? = null
    var end: String? = null
    var createdAt: String? = null
    var lastModified: String? = null
    var coverPhotoUrl: String? = null
    var sharingUrl: String? = null
    var teaser: String? = null
    var avatar: String? = null

    override fun populate(repository: FlatEntityRepositoryImpl, updateExisting: Boolean): PFSweepstakeEntity {
        try {
            // required fields are checked before the base entity is populated
            val nameValue = ensureFieldSet("name", name)
            val categoryValue = ensureFieldSet("category", category)
            // Each date is checked twice. The inner ensureFieldSet looks at the raw string under
            // its JSON name, and the outer one looks at what parseToInstant returns under a
            // separate label, so the label in a failure tells the raw string apart from its parsed
            // result.
            val instantOfStartedAt = ensureFieldSet("startedAtInstantOpt", PFNewApiDateFormatterJsonAdapter.parseToInstant(ensureFieldSet("start", start)))
            val instantOfEndedAt = ensureFieldSet("endedAtInstantOpt", PFNewApiDateFormatterJsonAdapter.parseToInstant(ensureFieldSet("end", end)))
            val pfTypeInstant = ensureFieldSet("createdAtInstantOpt", PFNewApiDateFormatterJsonAdapter.parseToInstant(ensureFieldSet("createdAt", createdAt)))
            // lastModified is optional: it goes to parseToInstant unchecked, and the result is
            // passed on as it is.
            val lastModifiedInstant = PFNewApiDateFormatterJsonAdapter.parseToInstant(lastModified)

            val pfCme = PFSweepstakeData (
                super.populate(updateExisting),
                sharingUrl?.let { Uri.parse(it) },
                teaser,
                nameValue,
                instantOfStartedAt,
                instantOfEndedAt,
                coverPhotoUrl?.let { Uri.parse(it) },
                avatar?.let { Uri.parse(it) },
                CampaignType.Companion.fromValue(categoryValue),
                pfTypeInstant,
                lastModifiedInstant
            )

            // The object is stored before it is returned, so a failing put lands in the catch
            // below and nothing is returned.
            repository.put(pfCme)
            return pfCme
        }
        catch (ex: Throwable) {
            SentryHelper.diagnose(ex, id)
            throw LoadException("parsing of PFSweepstakeJson failed", ex)
        }
    }
}
