/*
 * Maps a deserialized product tag feed entry to a PFProductTagFeedData. The entry's flags,
 * category, interest and entity reference are checked, and the id comes from the base class. The
 * referenced entity is resolved as a PFProductTagEntity. The result is put into impl and passed to
 * the base parse, with every error reported and wrapped in LoadException.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFFeed

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.PFData.PFFeed.PFProductTagFeedData
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.api.syvino.main.moshi.flat.feed.AbstractFeedEntryJson
import de.syvino.app.data.entity.PFEntity.PFFeed.PFProductTagFeedEntity
import de.syvino.app.data.entity.PFEntity.PFProductTagEntity

class PFProductTagFeedJson : AbstractFeedEntryJson<PFProductTagFeedEntity>() {

    var featured: Boolean? = null
    var promoted: Boolean? = null
    var trending: Boolean? = null
    var category: String? = null
    var interest: List<String>? = null
    var entity: String? = null

    /**
     * Returns PFProductTagFeedData under the PFProductTagFeedEntity return type, so the data class
     * must be a subtype of that entity type.
     */
    override fun populate(impl: FlatEntityRepositoryImpl, refresh: Boolean): PFProductTagFeedEntity {
        try {
            val featured = ensureFieldSet("featured", featured)
            val promoted = ensureFieldSet("promoted", promoted)
            val trending = ensureFieldSet("trending", trending)
            val category = ensureFieldSet("category", category)
            val interest = ensureFieldSet("interest", interest, emptyList())
            val entity = ensureFieldSet("entity", entity)
            val id = super.populate(refresh)

            // The as cast throws ClassCastException when the resolved entity is of another type.
            // Catching Throwable turns that, like any other error here, into a LoadException with
            // the original as cause.
            val data = PFProductTagFeedData(
                id,
                populate(impl, entity, refresh) as PFProductTagEntity,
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
