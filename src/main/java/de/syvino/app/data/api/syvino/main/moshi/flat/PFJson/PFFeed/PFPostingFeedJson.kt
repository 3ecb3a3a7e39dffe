/*
 * Converts a deserialized posting feed entry into a PFPostingFeedData kept in impl. populate runs
 * the field checks, then the base populate for the id, then the entity lookup. Only after all of
 * them does it build, store and parse the result. A failure before impl.put leaves nothing stored
 * by this method, and the catch reports it and throws LoadException.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFFeed

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.PFData.PFFeed.PFPostingFeedData
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.api.syvino.main.moshi.flat.feed.AbstractFeedEntryJson
import de.syvino.app.data.entity.PFEntity.PFFeed.PFPostingFeedEntity
import de.syvino.app.data.entity.PFEntity.PFPostingEntity

class PFPostingFeedJson : AbstractFeedEntryJson<PFPostingFeedEntity>() {

    var featured: Boolean? = null
    var promoted: Boolean? = null
    var trending: Boolean? = null
    var category: String? = null
    var interest: List<String>? = null
    /**
     * Reference string handed to the three-argument populate overload, whose result is cast to
     * PFPostingEntity.
     */
    var entity: String? = null

    override fun populate(impl: FlatEntityRepositoryImpl, refresh: Boolean): PFPostingFeedEntity {
        try {
            val featured = ensureFieldSet("featured", featured)
            val promoted = ensureFieldSet("promoted", promoted)
            val trending = ensureFieldSet("trending", trending)
            val category = ensureFieldSet("category", category)
            val interest = ensureFieldSet("interest", interest, emptyList())
            val entity = ensureFieldSet("entity", entity)
            val id = super.populate(refresh)

            val data = PFPostingFeedData(
                id,
                populate(impl, entity, refresh) as PFPostingEntity,
                featured,
                promoted,
                trending,
                interest,
                category
            )

            // data is put into impl before super.parse runs, and this method does not undo the put
            // if parse throws.
            impl.put(data)
            super.parse(impl, data)
            return data
        } catch (e: Throwable) {
            SentryHelper.diagnose(e, id)
            throw LoadException("parsing of PFSocialembedFeedJson failed", e)
        }
    }
}
