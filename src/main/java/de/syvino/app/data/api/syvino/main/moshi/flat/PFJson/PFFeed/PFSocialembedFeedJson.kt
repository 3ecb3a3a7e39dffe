/*
 * Builds a PFSocialembedFeedData from a deserialized social embed feed entry. The fields are
 * checked and the id is fetched from the base populate. The entity string is resolved and cast to
 * PFSocialembedEntity. The data goes into impl before the base parse sees it, and any thrown error
 * is reported, then wrapped in LoadException.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFFeed

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.PFData.PFFeed.PFSocialembedFeedData
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.api.syvino.main.moshi.flat.feed.AbstractFeedEntryJson
import de.syvino.app.data.entity.PFEntity.PFFeed.PFSocialembedFeedEntity
import de.syvino.app.data.entity.PFEntity.PFSocialembedEntity

class PFSocialembedFeedJson : AbstractFeedEntryJson<PFSocialembedFeedEntity>() {

    var featured: Boolean? = null
    var promoted: Boolean? = null
    var trending: Boolean? = null
    var category: String? = null
    /**
     * Passed to ensureFieldSet with an empty list as fallback, unlike the other five fields.
     */
    var interest: List<String>? = null
    var entity: String? = null

    override fun populate(impl: FlatEntityRepositoryImpl, refresh: Boolean): PFSocialembedFeedEntity {
        try {
            val featured = ensureFieldSet("featured", featured)
            val promoted = ensureFieldSet("promoted", promoted)
            val trending = ensureFieldSet("trending", trending)
            val category = ensureFieldSet("category", category)
            val interest = ensureFieldSet("interest", interest, emptyList())
            val entity = ensureFieldSet("entity", entity)
            val id = super.populate(refresh)

            val data = PFSocialembedFeedData(
                id,
                populate(impl, entity, refresh) as PFSocialembedEntity,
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
            // Throwable catches Errors as well as Exceptions, so both are reported here and
            // wrapped.
            SentryHelper.diagnose(e, id)
            throw LoadException("parsing of PFSocialembedFeedJson failed", e)
        }
    }
}
