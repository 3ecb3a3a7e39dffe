/*
 * Maps one deal feed entry from JSON to a PFDealFeedData, with the same steps as the other feed
 * entry types. Required fields are checked, the base populate yields the id and the entity string
 * is resolved to a PFDealEntity. The result is put into impl and then handed to the base parse.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFFeed

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.PFData.PFFeed.PFDealFeedData
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.api.syvino.main.moshi.flat.feed.AbstractFeedEntryJson
import de.syvino.app.data.entity.PFEntity.PFDealEntity
import de.syvino.app.data.entity.PFEntity.PFFeed.PFDealFeedEntity

class PFDealFeedJson : AbstractFeedEntryJson<PFDealFeedEntity>() {

    /**
     * Each field is nullable, so a value absent from the JSON stays null until ensureFieldSet
     * checks it in populate.
     */
    var featured: Boolean? = null
    var promoted: Boolean? = null
    var trending: Boolean? = null
    var category: String? = null
    var interest: List<String>? = null
    var entity: String? = null


    override fun populate(impl: FlatEntityRepositoryImpl, isRefresh: Boolean): PFDealFeedEntity {
        return try {
            val featured = ensureFieldSet("featured", featured)
            val promoted = ensureFieldSet("promoted", promoted)
            val trending = ensureFieldSet("trending", trending)
            val category = ensureFieldSet("category", category)
            // Only interest is given a third argument, an empty list.
            val interests = ensureFieldSet("interest", interest, emptyList())
            val entity = ensureFieldSet("entity", entity)


            val id = super.populate(isRefresh)
            PFDealFeedData(
                id,
                populate(impl, entity, isRefresh) as PFDealEntity,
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
