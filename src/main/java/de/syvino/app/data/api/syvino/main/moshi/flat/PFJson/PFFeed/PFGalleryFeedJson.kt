/*
 * Maps one gallery feed entry from JSON to a PFGalleryFeedData, returned as the
 * PFGalleryFeedEntity, in the same order as the other feed entry types. That order is field
 * checks, the id from the base populate, the entity resolved to a PFGalleryEntity, storage in
 * impl, then the base parse.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFFeed

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.PFData.PFFeed.PFGalleryFeedData
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.api.syvino.main.moshi.flat.feed.AbstractFeedEntryJson
import de.syvino.app.data.entity.PFEntity.PFFeed.PFGalleryFeedEntity
import de.syvino.app.data.entity.PFEntity.PFGalleryEntity

class PFGalleryFeedJson : AbstractFeedEntryJson<PFGalleryFeedEntity>() {

    var featured: Boolean? = null
    var promoted: Boolean? = null
    var trending: Boolean? = null
    var category: String? = null
    var interest: List<String>? = null
    var entity: String? = null


    override fun populate(impl: FlatEntityRepositoryImpl, isRefresh: Boolean): PFGalleryFeedEntity {
        return try {
            val featured = ensureFieldSet("featured", featured)
            val promoted = ensureFieldSet("promoted", promoted)
            val trending = ensureFieldSet("trending", trending)
            val category = ensureFieldSet("category", category)
            // Unlike the other five fields, interest is checked with an empty list as a third
            // argument.
            val interests = ensureFieldSet("interest", interest, emptyList())
            val entity = ensureFieldSet("entity", entity)


            val id = super.populate(isRefresh)
            PFGalleryFeedData(
                id,
                populate(impl, entity, isRefresh) as PFGalleryEntity,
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
            // The inherited id is used here, because the local id exists only inside the try block
            // and may not have been set when the error occurred.
            SentryHelper.diagnose(e, id)
            throw LoadException("parsing of PFSocialembedFeedJson failed", e)
        }
    }
}
