/*
 * Turns a deserialized recommendation detail feed entry into a PFRecommendationDetailFeedData.
 * populate checks the flags, category, interest and entity fields first and then asks the base
 * class for the id. It resolves the entity string into a PFRecommendationDetailEntity and builds
 * the data. The data is stored in impl and then given to the base parse. Errors at any step are
 * sent to SentryHelper and rethrown as LoadException.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFFeed

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.PFData.PFFeed.PFRecommendationDetailFeedData
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.api.syvino.main.moshi.flat.feed.AbstractFeedEntryJson
import de.syvino.app.data.entity.PFEntity.PFFeed.PFRecommendationDetailFeedEntity
import de.syvino.app.data.entity.PFEntity.PFRecommendationDetailEntity

class PFRecommendationDetailFeedJson : AbstractFeedEntryJson<PFRecommendationDetailFeedEntity>() {

    /**
     * The six nullable fields start as null and are read only inside populate, so they must be
     * filled from JSON before it is called.
     */
    var featured: Boolean? = null
    var promoted: Boolean? = null
    var trending: Boolean? = null
    var category: String? = null
    var interest: List<String>? = null
    var entity: String? = null

    override fun populate(impl: FlatEntityRepositoryImpl, refresh: Boolean): PFRecommendationDetailFeedEntity {
        try {
            val featured = ensureFieldSet("featured", featured)
            val promoted = ensureFieldSet("promoted", promoted)
            val trending = ensureFieldSet("trending", trending)
            val category = ensureFieldSet("category", category)
            val interest = ensureFieldSet("interest", interest, emptyList())
            val entity = ensureFieldSet("entity", entity)
            // The base populate is reached only after every field check has returned.
            val id = super.populate(refresh)

            val data = PFRecommendationDetailFeedData(
                id,
                populate(impl, entity, refresh) as PFRecommendationDetailEntity,
                featured,
                promoted,
                trending,
                interest,
                category
            )

            impl.put(data)
            super.parse(impl, data)
            return data
        } catch (e: Throwable) {
            SentryHelper.diagnose(e, id)
            throw LoadException("parsing of PFSocialembedFeedJson failed", e)
        }
    }
}
