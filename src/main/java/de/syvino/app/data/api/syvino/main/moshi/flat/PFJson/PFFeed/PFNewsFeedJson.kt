/*
 * Builds a PFNewsFeedData from a deserialized feed entry. populate checks each field, takes the id
 * from the base populate and resolves entity to a PFNewsEntity. It then stores the result in impl
 * and hands it to the base parse. Any failure is reported and rethrown as LoadException.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFFeed

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.PFData.PFFeed.PFNewsFeedData
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.api.syvino.main.moshi.flat.feed.AbstractFeedEntryJson
import de.syvino.app.data.entity.PFEntity.PFFeed.PFNewsFeedEntity
import de.syvino.app.data.entity.PFEntity.PFNewsEntity

class PFNewsFeedJson : AbstractFeedEntryJson<PFNewsFeedEntity>() {

    var featured: Boolean? = null
    var promoted: Boolean? = null
    var trending: Boolean? = null
    var category: String? = null
    var interest: List<String>? = null
    var entity: String? = null

    override fun populate(impl: FlatEntityRepositoryImpl, refresh: Boolean): PFNewsFeedEntity {
        try {
            val featured = ensureFieldSet("featured", featured)
            val promoted = ensureFieldSet("promoted", promoted)
            val trending = ensureFieldSet("trending", trending)
            val category = ensureFieldSet("category", category)
            // interest is the only field given a fallback, an empty list.
            val interest = ensureFieldSet("interest", interest, emptyList())
            val entity = ensureFieldSet("entity", entity)
            val id = super.populate(refresh)

            val data = PFNewsFeedData(
                id,
                populate(impl, entity, refresh) as PFNewsEntity,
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
            // The local id from the try block is out of scope in catch, so this id is a member
            // reachable from the class, not the value super.populate returned.
            SentryHelper.diagnose(e, id)
            throw LoadException("parsing of PFNewsFeedJson failed", e)
        }
    }
}
