/*
 * Maps one event feed entry from JSON to a PFEventFeedData, which is stored in impl and returned
 * as the PFEventFeedEntity. The fields are checked first, then the base populate gives the id and
 * the linked entity is resolved. The stored object then goes through the base parse; errors are
 * diagnosed with the id and rethrown as LoadException.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFFeed

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.PFData.PFFeed.PFEventFeedData
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.api.syvino.main.moshi.flat.feed.AbstractFeedEntryJson
import de.syvino.app.data.entity.PFEntity.PFEventEntity
import de.syvino.app.data.entity.PFEntity.PFFeed.PFEventFeedEntity

class PFEventFeedJson : AbstractFeedEntryJson<PFEventFeedEntity>() {

    var featured: Boolean? = null
    var promoted: Boolean? = null
    var trending: Boolean? = null
    var category: String? = null
    var interest: List<String>? = null
    var entity: String? = null


    override fun populate(impl: FlatEntityRepositoryImpl, isRefresh: Boolean): PFEventFeedEntity {
        return try {
            val featured = ensureFieldSet("featured", featured)
            val promoted = ensureFieldSet("promoted", promoted)
            val trending = ensureFieldSet("trending", trending)
            val category = ensureFieldSet("category", category)
            val interests = ensureFieldSet("interest", interest, emptyList())
            val entity = ensureFieldSet("entity", entity)


            val id = super.populate(isRefresh)
            // The entity string is resolved through the inherited populate overload; a result that
            // is not a PFEventEntity makes the cast throw, and the catch below wraps that like any
            // other error.
            PFEventFeedData(
                id,
                populate(impl, entity, isRefresh) as PFEventEntity,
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
            SentryHelper.diagnose(e, id)
            throw LoadException("parsing of PFSocialembedFeedJson failed", e)
        }
    }
}
