/*
 * Follows the same flow as the tour feed entry, but for tournament news. populate reads the flags,
 * category, interest and entity fields and builds a PFTournamentNewsFeedData around the resolved
 * news entity. It puts that object into impl and passes it to super.parse. Failures go to
 * SentryHelper.diagnose with the entry id before being wrapped in LoadException.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFFeed

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.PFData.PFFeed.PFTournamentNewsFeedData
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.api.syvino.main.moshi.flat.feed.AbstractFeedEntryJson
import de.syvino.app.data.entity.PFEntity.PFFeed.PFTournamentNewsFeedEntity
import de.syvino.app.data.entity.PFEntity.PFTournamentNewsEntity

internal class PFTournamentNewsFeedJson : AbstractFeedEntryJson<PFTournamentNewsFeedEntity>() {
    var category: String? = null
    var entity: String? = null
    var featured: Boolean? = null
    var interest: List<String>? = null
    var promoted: Boolean? = null
    var trending: Boolean? = null

    override fun populate(impl: FlatEntityRepositoryImpl, template: Boolean): PFTournamentNewsFeedEntity {
        try {
            val featured = ensureFieldSet("featured", this.featured)
            val promoted = ensureFieldSet("promoted", this.promoted)
            val trending = ensureFieldSet("trending", this.trending)
            val category = ensureFieldSet("category", this.category)
            val interest = ensureFieldSet("interest", this.interest, emptyList())
            val entity = ensureFieldSet("entity", this.entity)
            val entityId = super.populate(template)
            // The entity string is resolved by the inherited populate overload and cast to
            // PFTournamentNewsEntity. A referenced object of another type raises
            // ClassCastException, which the catch below wraps like any other failure.
            val pfFeedEntity = PFTournamentNewsFeedData(
                    entityId,
                    populate(impl, entity, template) as PFTournamentNewsEntity,
                    featured,
                    promoted,
                    trending,
                    interest,
                    category
            )
            // The entry is stored in impl before super.parse receives it, so parse works on an
            // object the repository already holds.
            impl.put(pfFeedEntity)
            super.parse(impl, pfFeedEntity)
            return pfFeedEntity
        } catch (t: Throwable) {
            SentryHelper.diagnose(t, id)
            throw LoadException("parsing of PFTournamentNewsFeedJson failed", t)
        }
    }

}
