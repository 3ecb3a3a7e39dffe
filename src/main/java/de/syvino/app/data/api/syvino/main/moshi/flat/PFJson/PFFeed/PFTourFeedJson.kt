/*
 * Turns a parsed tour feed entry into a PFTourFeedData. populate reads the six JSON fields through
 * ensureFieldSet, takes the id from the base class and resolves the referenced tour entity. It
 * then stores the result in the repository and hands it to the base parse step. Any Throwable
 * along the way is reported to SentryHelper with the entry id and rethrown as LoadException.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFFeed

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.PFData.PFFeed.PFTourFeedData
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.api.syvino.main.moshi.flat.feed.AbstractFeedEntryJson
import de.syvino.app.data.entity.PFEntity.PFFeed.PFTourFeedEntity
import de.syvino.app.data.entity.PFEntity.PFTourEntity

internal class PFTourFeedJson : AbstractFeedEntryJson<PFTourFeedEntity>() {
    /**
     * These properties start at null, and Moshi leaves a property at null when its key is missing
     * from the JSON; populate reads them only through ensureFieldSet.
     */
    var category: String? = null
    var entity: String? = null
    var featured: Boolean? = null
    var interest: List<String>? = null
    var promoted: Boolean? = null
    var trending: Boolean? = null

    override fun populate(impl: FlatEntityRepositoryImpl, template: Boolean): PFTourFeedEntity {
        try {
            val featured = ensureFieldSet("featured", this.featured)
            val promoted = ensureFieldSet("promoted", this.promoted)
            val trending = ensureFieldSet("trending", this.trending)
            val category = ensureFieldSet("category", this.category)
            val interest = ensureFieldSet("interest", this.interest, emptyList())
            val entity = ensureFieldSet("entity", this.entity)
            // All field reads run before super.populate and impl.put, so an exception from any of
            // them stops the entry before anything is stored.
            val entityId = super.populate(template)
            val pfFeedEntity = PFTourFeedData(
                    entityId,
                    populate(impl, entity, template) as PFTourEntity,
                    featured,
                    promoted,
                    trending,
                    interest,
                    category
            )
            impl.put(pfFeedEntity)
            super.parse(impl, pfFeedEntity)
            return pfFeedEntity
        } catch (t: Throwable) {
            SentryHelper.diagnose(t, id)
            throw LoadException("parsing of PFTourFeedJson failed", t)
        }
    }

}
