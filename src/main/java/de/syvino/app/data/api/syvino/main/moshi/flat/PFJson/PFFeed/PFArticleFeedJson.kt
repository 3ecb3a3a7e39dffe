/*
 * Builds a PFArticleFeedData record from a deserialised article feed entry and registers it with
 * impl. Its six properties start as null, so an absent key stays distinct from false or an empty
 * list; populate checks them before building the base id and resolving the linked article.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFFeed

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.PFData.PFFeed.PFArticleFeedData
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.api.syvino.main.moshi.flat.feed.AbstractFeedEntryJson
import de.syvino.app.data.entity.EntityId
import de.syvino.app.data.entity.PFEntity.PFArticleEntity
import de.syvino.app.data.entity.PFEntity.PFFeed.PFArticleFeedEntity

internal class PFArticleFeedJson : AbstractFeedEntryJson<PFArticleFeedEntity>() {
  var entity: String? = null
  var promoted: Boolean? = null
  var trending: Boolean? = null
  var featured: Boolean? = null
  var category: String? = null
  var interest: List<String>? = null

  override fun populate(
    impl: FlatEntityRepositoryImpl, update: Boolean
  ): PFArticleFeedEntity {
    try {
      // Mandatory fields
      val featuredValue = ensureFieldSet("featured", featured)
      val promotedValue = ensureFieldSet("promoted", promoted)
      val trendingValue = ensureFieldSet("trending", trending)
      val categoryValue = ensureFieldSet("category", category)
      // Only interest gets a third argument, emptyList(); the five other checks pass just the name
      // and value.
      val interestValue = ensureFieldSet("interest", interest, emptyList())
      val entityValue = ensureFieldSet("entity", entity)

      val base: EntityId = super.populate(update)
      return PFArticleFeedData(
        base,
        populate(impl, entityValue, update) as PFArticleEntity,
        featuredValue,
        promotedValue,
        trendingValue,
        interestValue,
        categoryValue
      )
        .also { data ->
          impl.put(data)
          // Runs after impl.put, so the parent's parse receives a record that is already in the
          // repository.
          super.parse(impl, data)
        }
    } catch (e: Throwable) {
      // Any failure is reported with the entry id before being wrapped in LoadException.
      SentryHelper.diagnose(e, id)
      throw LoadException("parsing of PFArticleFeedJson failed", e)
    }
  }
}
