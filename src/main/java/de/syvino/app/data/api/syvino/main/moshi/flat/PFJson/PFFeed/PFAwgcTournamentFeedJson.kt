/*
 * Maps a deserialised Awgc tournament feed entry onto a PFAwgcTournamentFeedData record and saves
 * it in the repository. Field checks run first, then the parent builds the base id, the linked
 * entity is resolved, and the record is put into impl and passed to the parent's parse; any
 * throwable along the way becomes a LoadException.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFFeed

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.PFData.PFFeed.PFAwgcTournamentFeedData
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.api.syvino.main.moshi.flat.feed.AbstractFeedEntryJson
import de.syvino.app.data.entity.EntityId
import de.syvino.app.data.entity.PFEntity.PFAwgcTournamentEntity
import de.syvino.app.data.entity.PFEntity.PFFeed.PFAwgcTournamentFeedEntity

internal class PFAwgcTournamentFeedJson : AbstractFeedEntryJson<PFAwgcTournamentFeedEntity>() {
  var entity: String? = null
  var promoted: Boolean? = null
  var trending: Boolean? = null
  var featured: Boolean? = null
  var category: String? = null
  var interest: List<String>? = null

  override fun populate(
    impl: FlatEntityRepositoryImpl, update: Boolean
  ): PFAwgcTournamentFeedEntity {
    try {
      // Mandatory fields
      val featuredValue = ensureFieldSet("featured", featured)
      val promotedValue = ensureFieldSet("promoted", promoted)
      val trendingValue = ensureFieldSet("trending", trending)
      val categoryValue = ensureFieldSet("category", category)
      val interestValue = ensureFieldSet("interest", interest, emptyList())
      val entityValue = ensureFieldSet("entity", entity)

      // Called after every field check, so the parent's base id is built only once all six checks
      // have returned.
      val base: EntityId = super.populate(update)
      // The inherited resolver's result is cast to PFAwgcTournamentEntity; a mismatch throws
      // ClassCastException inside the try and is wrapped like any other failure.
      return PFAwgcTournamentFeedData(
        base,
        populate(impl, entityValue, update) as PFAwgcTournamentEntity,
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
      SentryHelper.diagnose(e, id)
      throw LoadException("parsing of PFAwgcTournamentFeedJson failed", e)
    }
  }
}
