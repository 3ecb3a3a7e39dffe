/*
 * Turns a decoded gallery JSON object into a PFGalleryData entity and stores it in the repository
 * passed to populate. Required fields are checked first, then the base class supplies the entity
 * id, and the finished entity is put into impl and returned. Any throwable from these steps is
 * reported through SentryHelper with the object's id and rethrown wrapped in a LoadException.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson

import android.net.Uri

import de.syvino.app.data.api.syvino.PFData.PFGalleryData
import de.syvino.app.data.api.syvino.main.moshi.PFNewApiDateFormatterJsonAdapter
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatBaseObjectEntityJson
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.entity.PFEntity.PFGalleryEntity
import de.syvino.app.common.LoadException

internal class PFGalleryJson : FlatBaseObjectEntityJson<PFGalleryEntity>() {
    var description: String? = null
    var name: String? = null
    var sharingUrl: String? = null
    var teaser: String? = null
    var coverPhotoUrl: String? = null
    var createdAt: String? = null
    var lastModified: String? = null

    override fun populate(impl: FlatEntityRepositoryImpl, partial: Boolean): PFGalleryEntity {
        return try {
            val sharingUrl = ensureFieldSet("sharingUrl", this.sharingUrl).let(Uri::parse)
            val coverPhotoUrl = ensureFieldSet("coverPhotoUrl", this.coverPhotoUrl).let(Uri::parse)
            val name = ensureFieldSet("name", this.name)
            val teaser = ensureFieldSet("teaser", this.teaser)
            val createdAt = ensureFieldSet("createdAt", this.createdAt)
            // createdAt must be present and must also parse to an instant. lastModified below is
            // optional and goes through parseToInstant without a check.
            val createdAtInstantOpt = ensureFieldSet(
                "createdAtInstantOpt", PFNewApiDateFormatterJsonAdapter.parseToInstant(createdAt)
            )
            val lastModified = PFNewApiDateFormatterJsonAdapter.parseToInstant(this.lastModified)


            // This runs only after every required field has passed, so a missing field throws
            // before the base id is taken.
            val entityId = super.populate(partial)

            PFGalleryData(entityId, sharingUrl, coverPhotoUrl, name, teaser, this.description, createdAtInstantOpt, lastModified).also(impl::put)
        } catch (error: Throwable) {
            SentryHelper.diagnose(error, id)
            throw LoadException("PFTournamentNewsJson of Post failed", error)
        }
    }
}
