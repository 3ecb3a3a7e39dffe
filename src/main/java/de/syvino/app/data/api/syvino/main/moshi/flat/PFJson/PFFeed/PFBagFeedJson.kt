/*
 * Converts a deserialised bag feed entry into a PFBagFeedData record and registers it with impl.
 * The steps run in a fixed order: field checks, base id from the parent, entity resolution,
 * impl.put, then the parent's parse, all inside one try that reports and wraps any throwable.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFFeed

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.PFData.PFFeed.PFBagFeedData
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.api.syvino.main.moshi.flat.feed.AbstractFeedEntryJson
import de.syvino.app.data.entity.EntityId
import de.syvino.app.data.entity.PFEntity.PFBagEntity
import de.syvino.app.data.entity.PFEntity.PFFeed.PFBagFeedEntity

internal class PFBagFeedJson : AbstractFeedEntryJson<PFBagFeedEntity>() {
  /**
   * Every property defaults to null, so a key missing from the payload leaves null for the checks
   * in populate to see.
   */
  var entity: String? = null
  var promoted: Boolean? = null
  var trending: Boolean? = null
  var featured: Boolean? = null
  var category: String? = null
  var interest: List<String>? = null

  override fun populate(
    impl: FlatEntityRepositoryImpl, update: Boolean
  ): PFBagFeedEntity {
    try {
      // Mandatory fields
      val featuredValue = ensureFieldSet("featured", featured)
      val promotedValue = ensureFieldSet("promoted", promoted)
      val trendingValue = ensureFieldSet("trending", trending)
      val categoryValue = ensureFieldSet("category", category)
      val interestValue = ensureFieldSet("interest", interest, emptyList())
      val entityValue = ensureFieldSet("entity", entity)

      val base: EntityId = super.populate(update)
      return PFBagFeedData(
        base,
        populate(impl, entityValue, update) as PFBagEntity,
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
      // The id sent with the diagnosis comes from the parent class; the LoadException message
      // names this class so failures can be told apart.
      SentryHelper.diagnose(e, id)
      throw LoadException("parsing of PFBagFeedJson failed", e)
    }
  }
}
