/*
 * Builds a recommendation detail from a flat record that refers by id to a recommendation and to a
 * second entity. Both ids are resolved through the inherited populate overload with the same
 * repository and runCircularTest flag. The resolved recommendation also supplies the detail's
 * creation time, so it has to be resolved before the data object is built. The result is stored in
 * the repository, and any failure is reported with the record id and rethrown as LoadException.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.PFData.PFRecommendationDetailData
import de.syvino.app.data.api.syvino.main.moshi.PFNewApiDateFormatterJsonAdapter
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatBaseObjectEntityJson
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.entity.PFEntity.PFRecommendationDetailEntity
import de.syvino.app.data.entity.PFEntity.PFRecommendationEntity

class PFRecommendationDetailJson : FlatBaseObjectEntityJson<PFRecommendationDetailEntity>() {

    var comment: String? = null

    var entity: String? = null

    var recommendation: String? = null

    var createdAt: String? = null

    var lastModified: String? = null

    override fun populate(repository: FlatEntityRepositoryImpl, runCircularTest: Boolean): PFRecommendationDetailEntity {
        return try {
            val commentOpt = ensureFieldSet("comment", comment)

            val entityIdOpt = ensureFieldSet("entity", entity)

            val recommendationIdOpt = ensureFieldSet("recommendation", recommendation)

            // The recommendation is resolved into a typed local first because it is used twice
            // below: as the linked recommendation and as the source of the creation time.
            val recommendationEntityOpt: PFRecommendationEntity = populate(repository, recommendationIdOpt, runCircularTest)

            val lastModifiedInstantOpt = PFNewApiDateFormatterJsonAdapter.parseToInstant(lastModified)

            return PFRecommendationDetailData(
                    super.populate(runCircularTest),
                    commentOpt,
                    populate(repository, entityIdOpt, runCircularTest),
                    recommendationEntityOpt,
                    // the creation time is taken from the linked recommendation
                    recommendationEntityOpt.createdAt,
                    lastModifiedInstantOpt
            ).also { repository.put(it) }

        } catch (throwable: Throwable) {
            SentryHelper.diagnose(throwable, id)
            throw LoadException("PFRecommendationDetailJson of Post failed", throwable)
        }
    }


}
