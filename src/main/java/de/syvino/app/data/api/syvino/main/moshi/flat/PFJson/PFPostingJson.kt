/*
 * Turns a flat posting record, whose string fields the JSON adapter has filled, into a posting
 * entity and stores it in the repository. populate resolves the location and author references
 * through PFJsonHelper.populateSomeId and parses both timestamps with
 * PFNewApiDateFormatterJsonAdapter. It turns the URL strings into Uri values and combines all of
 * these with the base-object data from super.populate into a PFPostingData. Any throwable along
 * the way goes to SentryHelper.diagnose with the record id and is rethrown wrapped in a
 * LoadException.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson

import android.net.Uri

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.PFData.PFPostingData
import de.syvino.app.data.api.syvino.main.moshi.PFNewApiDateFormatterJsonAdapter
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatBaseObjectEntityJson
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.PFJsonHelper
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.entity.PFEntity.PFPostingEntity

class PFPostingJson : FlatBaseObjectEntityJson<PFPostingEntity>() {

    var sharingUrl: String? = null

    var mediaUrl: String? = null

    var text: String? = null

    var youtubeVideoId: String? = null

    var author: String? = null

    var location: String? = null

    var createdAt: String? = null

    var lastModified: String? = null

    override fun populate(repository: FlatEntityRepositoryImpl, runCircularTest: Boolean): PFPostingEntity {
        return try {
            // Location gets no ensureFieldSet check, unlike the author, so whatever populateSomeId
            // returns for it goes into the posting as is.
            val postingLocationOpt = PFJsonHelper.populateSomeId(location, repository, runCircularTest)

            // The raw author id and the reference resolved from it each pass through
            // ensureFieldSet under their own labels, author and someIdOpt, so the raw field and
            // the resolved reference are checked separately.
            val authorSomeIdOpt = ensureFieldSet("author", author).let {
                ensureFieldSet("someIdOpt", PFJsonHelper.populateSomeId(it, repository, runCircularTest))
            }

            val createdAtInstantOpt = ensureFieldSet("createdAtInstantOpt", ensureFieldSet("createdAt", createdAt).let {
                PFNewApiDateFormatterJsonAdapter.parseToInstant(it)
            })

            // lastModified gets no ensureFieldSet check, and its parse result is passed on as
            // returned.
            val lastModifiedInstantOpt = PFNewApiDateFormatterJsonAdapter.parseToInstant(lastModified)

            val entity = PFPostingData(
                    super.populate(runCircularTest),
                    sharingUrl?.let { Uri.parse(it) },
                    mediaUrl?.let { Uri.parse(it) },
                    text,
                    youtubeVideoId,
                    authorSomeIdOpt,
                    postingLocationOpt,
                    createdAtInstantOpt,
                    lastModifiedInstantOpt
            ).also {
                // The posting is registered with the repository before populate returns it, and
                // also hands back the same object that was stored.
                repository.put(it)
            }

            entity

        } catch (throwable: Throwable) {
            SentryHelper.diagnose(throwable, id)
            throw LoadException("PFTournamentNewsJson of Post failed", throwable)
        }
    }


}
