/*
 * Maps one club news feed entry from JSON to a PFClubnewsFeedData. populate checks every required
 * field, takes the id from the base populate and resolves the linked entity by its entity string.
 * It then stores the result in impl and passes it to the base parse. Any failure on this path is
 * reported through SentryHelper and rethrown as LoadException.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFFeed

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.PFData.PFFeed.PFClubnewsFeedData
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.api.syvino.main.moshi.flat.feed.AbstractFeedEntryJson
import de.syvino.app.data.entity.PFEntity.PFClubnewsEntity
import de.syvino.app.data.entity.PFEntity.PFFeed.PFClubnewsFeedEntity

class PFClubnewsFeedJson : AbstractFeedEntryJson<PFClubnewsFeedEntity>() {

    var featured: Boolean? = null
    var promoted: Boolean? = null
    var trending: Boolean? = null
    var category: String? = null
    var interest: List<String>? = null
    var entity: String? = null

    override fun populate(impl: FlatEntityRepositoryImpl, isRefresh: Boolean): PFClubnewsFeedEntity {
        return try {
            // All fields are checked before super.populate runs, so an entry missing any of them
            // fails before the base step is reached.
            val featured = ensureFieldSet("featured", featured)
            val promoted = ensureFieldSet("promoted", promoted)
            val trending = ensureFieldSet("trending", trending)
            val category = ensureFieldSet("category", category)
            val interests = ensureFieldSet("interest", interest, emptyList())
            val entity = ensureFieldSet("entity", entity)

            val id = super.populate(isRefresh)
            PFClubnewsFeedData(
                id,
                populate(impl, entity, isRefresh) as PFClubnewsEntity,
                featured,
                promoted,
                trending,
                interests,
                category
            ).also {
                impl.put(it)
                super.parse(impl, it)
            }
        } catch (e: Throwable) {
            // This id is the inherited member, not the local one, which is out of scope in the
            // catch block.
            SentryHelper.diagnose(e, id)
            throw LoadException("parsing of PFClubnewsFeedJson failed", e)
        }
    }
}
