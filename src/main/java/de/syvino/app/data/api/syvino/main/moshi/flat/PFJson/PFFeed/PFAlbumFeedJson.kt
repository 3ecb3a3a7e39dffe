/*
 * Turns one deserialised album feed entry into a PFAlbumFeedData record and stores it in the
 * repository. populate checks the JSON-filled properties, builds the base id through the parent,
 * resolves the referenced album, then puts the record into impl before handing it to the parent's
 * parse.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFFeed

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.PFData.PFFeed.PFAlbumFeedData
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.api.syvino.main.moshi.flat.feed.AbstractFeedEntryJson
import de.syvino.app.data.entity.EntityId
import de.syvino.app.data.entity.PFEntity.PFAlbumEntity
import de.syvino.app.data.entity.PFEntity.PFFeed.PFAlbumFeedEntity

internal class PFAlbumFeedJson : AbstractFeedEntryJson<PFAlbumFeedEntity>() {
  var entity: String? = null
  var promoted: Boolean? = null
  var trending: Boolean? = null
  var featured: Boolean? = null
  var category: String? = null
  var interest: List<String>? = null

  override fun populate(
    impl: FlatEntityRepositoryImpl, update: Boolean
  ): PFAlbumFeedEntity {
    try {
      // Mandatory fields
      val featuredValue = ensureFieldSet("featured", featured)
      val promotedValue = ensureFieldSet("promoted", promoted)
      val trendingValue = ensureFieldSet("trending", trending)
      val categoryValue = ensureFieldSet("category", category)
      val interestValue = ensureFieldSet("interest", interest, emptyList())
      val entityValue = ensureFieldSet("entity", entity)

      val base: EntityId = super.populate(update)
      // The three-argument populate inside this call is the inherited overload, not this method;
      // the cast makes a non-album entity throw ClassCastException, which the catch below handles.
      return PFAlbumFeedData(
        base,
        populate(impl, entityValue, update) as PFAlbumEntity,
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
      // Every throwable, cast failures included, is reported with the entry id, then rethrown as
      // LoadException keeping the original cause.
      SentryHelper.diagnose(e, id)
      throw LoadException("parsing of PFAlbumFeedJson failed", e)
    }
  }
}
