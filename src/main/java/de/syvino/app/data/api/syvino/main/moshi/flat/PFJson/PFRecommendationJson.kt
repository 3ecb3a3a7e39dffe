/*
 * Builds a recommendation entity from a flat record holding an author id and two timestamps, then
 * stores it in the repository. The author id is checked with ensureFieldSet and resolved through
 * the inherited populate overload. createdAt is checked both as a string and as a parsed instant,
 * while lastModified is parsed as given. Failures are reported to SentryHelper with the record id
 * and rethrown as LoadException.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.PFData.PFRecommendationData
import de.syvino.app.data.api.syvino.main.moshi.PFNewApiDateFormatterJsonAdapter
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatBaseObjectEntityJson
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.entity.PFEntity.PFRecommendationEntity

class PFRecommendationJson : FlatBaseObjectEntityJson<PFRecommendationEntity>() {

    var createdAt: String? = null

    var lastModified: String? = null

    var author: String? = null

    override fun populate(repository: FlatEntityRepositoryImpl, runCircularTest: Boolean): PFRecommendationEntity {
        return try {
            val authorOpt = ensureFieldSet("author", author)

            val createdAtInstantOpt = ensureFieldSet("createdAtInstantOpt", ensureFieldSet("createdAt", createdAt).let {
                PFNewApiDateFormatterJsonAdapter.parseToInstant(it)
            })

            val lastModifiedInstantOpt = PFNewApiDateFormatterJsonAdapter.parseToInstant(lastModified)

            PFRecommendationData(
                    super.populate(runCircularTest),
                    populate(repository, authorOpt, runCircularTest),
                    createdAtInstantOpt,
                    lastModifiedInstantOpt
            ).also {
                repository.put(it)
            }

        } catch (throwable: Throwable) {
            SentryHelper.diagnose(throwable, id)
            throw LoadException("parsing of PFRecommendationJson failed", throwable)
        }
    }

}
