/*
 * Creates a PFReviewFeedData from a deserialized review feed entry. Each field is checked, the id
 * is taken from the base populate, and the entity reference is resolved to a PFReviewEntity. The
 * built data is stored in impl and then passed to the base parse. Failures are diagnosed with the
 * id and surface as LoadException.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFFeed

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.PFData.PFFeed.PFReviewFeedData
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.api.syvino.main.moshi.flat.feed.AbstractFeedEntryJson
import de.syvino.app.data.entity.PFEntity.PFFeed.PFReviewFeedEntity
import de.syvino.app.data.entity.PFEntity.PFReviewEntity

class PFReviewFeedJson : AbstractFeedEntryJson<PFReviewFeedEntity>() {

    var featured: Boolean? = null
    var promoted: Boolean? = null
    var trending: Boolean? = null
    var category: String? = null
    var interest: List<String>? = null
    var entity: String? = null

    /**
     * refresh goes to both the base populate and the entity lookup, so both use the same setting
     * within one call.
     */
    override fun populate(impl: FlatEntityRepositoryImpl, refresh: Boolean): PFReviewFeedEntity {
        try {
            val featured = ensureFieldSet("featured", featured)
            val promoted = ensureFieldSet("promoted", promoted)
            val trending = ensureFieldSet("trending", trending)
            val category = ensureFieldSet("category", category)
            val interest = ensureFieldSet("interest", interest, emptyList())
            val entity = ensureFieldSet("entity", entity)
            val id = super.populate(refresh)

            val data = PFReviewFeedData(
                id,
                populate(impl, entity, refresh) as PFReviewEntity,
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
            // The original exception stays as the cause of the LoadException after
            // SentryHelper.diagnose has received it together with id.
            throw LoadException("parsing of PFReviewFeedJson failed", e)
        }
    }
}
