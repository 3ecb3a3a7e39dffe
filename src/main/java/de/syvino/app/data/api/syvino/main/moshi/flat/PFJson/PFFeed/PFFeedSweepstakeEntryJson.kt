/*
 * Maps one sweepstake feed entry from JSON to a PFSweepstakeFeedData, returned as the
 * PFSweepstakeFeedEntity. Required fields are checked first, then the base populate supplies the
 * id and the entity string is resolved to a PFSweepstakeEntity. The built object is stored in impl
 * before the base parse sees it. Any error is reported through SentryHelper with the entry id and
 * rethrown as LoadException.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFFeed

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.PFData.PFFeed.PFSweepstakeFeedData
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.api.syvino.main.moshi.flat.feed.AbstractFeedEntryJson
import de.syvino.app.data.entity.PFEntity.PFFeed.PFSweepstakeFeedEntity
import de.syvino.app.data.entity.PFEntity.PFSweepstakeEntity

class PFFeedSweepstakeEntryJson : AbstractFeedEntryJson<PFSweepstakeFeedEntity>() {

    var featured: Boolean? = null
    var promoted: Boolean? = null
    var trending: Boolean? = null
    var category: String? = null
    var interest: List<String>? = null
    var entity: String? = null


    override fun populate(impl: FlatEntityRepositoryImpl, isRefresh: Boolean): PFSweepstakeFeedEntity {
        return try {
            val featured = ensureFieldSet("featured", featured)
            val promoted = ensureFieldSet("promoted", promoted)
            val trending = ensureFieldSet("trending", trending)
            val category = ensureFieldSet("category", category)
            val interests = ensureFieldSet("interest", interest, emptyList())
            val entity = ensureFieldSet("entity", entity)


            val id = super.populate(isRefresh)
            PFSweepstakeFeedData(
                id,
                populate(impl, entity, isRefresh) as PFSweepstakeEntity,
                featured,
                promoted,
                trending,
                interests,
                category
            ).also {
                // impl.put comes before super.parse, so the base step works on an object already
                // stored in impl.
                impl.put(it)
                super.parse(impl, it)
            }
        } catch (e: Throwable) {
            SentryHelper.diagnose(e, id)
            throw LoadException("parsing of PFFeedSweepstakeEntryJson failed", e)
        }
    }
}
