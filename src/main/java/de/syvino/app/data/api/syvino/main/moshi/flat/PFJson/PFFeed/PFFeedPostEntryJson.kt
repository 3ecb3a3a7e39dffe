/*
 * Maps one post feed entry from JSON to a PFPostFeedData, returned as PFFeedPostEntity. Its
 * populate checks the six fields, gets the id from the base class and resolves the post entity. It
 * puts the result into impl and then runs the base parse on it, so the object is already in impl
 * during that step.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFFeed

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.PFData.PFFeed.PFPostFeedData
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.api.syvino.main.moshi.flat.feed.AbstractFeedEntryJson
import de.syvino.app.data.entity.PFEntity.PFFeed.PFFeedPostEntity
import de.syvino.app.data.entity.PFEntity.PFPostEntity

class PFFeedPostEntryJson : AbstractFeedEntryJson<PFFeedPostEntity>() {

    var featured: Boolean? = null
    var promoted: Boolean? = null
    var trending: Boolean? = null
    var category: String? = null
    var interest: List<String>? = null
    var entity: String? = null


    override fun populate(impl: FlatEntityRepositoryImpl, isRefresh: Boolean): PFFeedPostEntity {
        return try {
            val featured = ensureFieldSet("featured", featured)
            val promoted = ensureFieldSet("promoted", promoted)
            val trending = ensureFieldSet("trending", trending)
            val category = ensureFieldSet("category", category)
            val interests = ensureFieldSet("interest", interest, emptyList())
            val entity = ensureFieldSet("entity", entity)


            val id = super.populate(isRefresh)
            PFPostFeedData(
                id,
                populate(impl, entity, isRefresh) as PFPostEntity,
                featured,
                promoted,
                trending,
                interests,
                category
            ).also {
                impl.put(it)
                super.parse(impl, it)
            }
        } catch (e: Throwable) {
            // Catching Throwable also catches the ClassCastException from a wrong entity type and
            // any error from impl.put or super.parse, so every failure leaves as LoadException
            // with the original as cause.
            SentryHelper.diagnose(e, id)
            throw LoadException("parsing of PFFeedPostEntryJson failed", e)
        }
    }
}
