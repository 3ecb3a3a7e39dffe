/*
 * Builds a PFChannelContentFeedData record from a deserialised channel content feed entry and
 * stores it in the repository. populate checks the six JSON-filled properties, lets the parent
 * build the base id, resolves the referenced PFChannelContentEntity, then puts the record into
 * impl and hands it to the parent's parse, so parse always sees a stored record.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFFeed

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.PFData.PFFeed.PFChannelContentFeedData
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.api.syvino.main.moshi.flat.feed.AbstractFeedEntryJson
import de.syvino.app.data.entity.EntityId
import de.syvino.app.data.entity.PFEntity.PFChannelContentEntity
import de.syvino.app.data.entity.PFEntity.PFFeed.PFChannelContentFeedEntity

internal class PFChannelContentFeedJson : AbstractFeedEntryJson<PFChannelContentFeedEntity>() {
  var entity: String? = null
  var promoted: Boolean? = null
  var trending: Boolean? = null
  var featured: Boolean? = null
  var category: String? = null
  var interest: List<String>? = null

  override fun populate(
    impl: FlatEntityRepositoryImpl, update: Boolean
  ): PFChannelContentFeedEntity {
    try {
      // Mandatory fields
      val featuredValue = ensureFieldSet("featured", featured)
      val promotedValue = ensureFieldSet("promoted", promoted)
      val trendingValue = ensureFieldSet("trending", trending)
      val categoryValue = ensureFieldSet("category", category)
      val interestValue = ensureFieldSet("interest", interest, emptyList())
      val entityValue = ensureFieldSet("entity", entity)

      val base: EntityId = super.populate(update)
      // The data object is the return value; the also block only adds side effects and returns the
      // same instance.
      return PFChannelContentFeedData(
        base,
        populate(impl, entityValue, update) as PFChannelContentEntity,
        featuredValue,
        promotedValue,
        trendingValue,
        interestValue,
        categoryValue
      )
        .also { data ->
          impl.put(data)
          super.parse(impl, data)
        }
    } catch (e: Throwable) {
      // Reports the failure with the entry id, then rethrows it wrapped in LoadException with the
      // cause kept.
      SentryHelper.diagnose(e, id)
      throw LoadException("parsing of PFChannelContentFeedJson failed", e)
    }
  }
}
