/*
 * Builds a PFClubnewsData entity from a decoded clubnews JSON record, registers it with the given
 * repository and returns it. populate runs text, title, golfclub and createdAt through
 * ensureFieldSet, takes the entity id from the base class, parses the optional URLs and resolves
 * the club reference before building the entity. Any throwable is reported via diagnose with this
 * record's id and rethrown as LoadException.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson

import android.net.Uri
import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.PFData.PFClubnewsData
import de.syvino.app.data.api.syvino.main.moshi.PFNewApiDateFormatterJsonAdapter
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatBaseObjectEntityJson
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper.Companion.diagnose
import de.syvino.app.data.entity.PFEntity.PFClubnewsEntity
import de.syvino.app.data.entity.PFEntity.PFGolfClubEntity

class PFClubnewsJson : FlatBaseObjectEntityJson<PFClubnewsEntity>() {
    var sharingUrl: String? = null
    var coverPhotoUrl: String? = null
    var title: String?= null
    var text: String?= null
    /**
     * String reference to the golf club, resolved into a PFGolfClubEntity inside populate.
     */
    var golfclub: String?= null
    var createdAt: String? = null
    var lastModified: String? = null

    override fun populate(impl: FlatEntityRepositoryImpl, deep: Boolean): PFClubnewsEntity {
        try {
            val text = ensureFieldSet("text", this.text)
            val title = ensureFieldSet("title", this.title)
            val golfclubId = ensureFieldSet("golfclub", this.golfclub)

            val createdAt = ensureFieldSet("createdAt", createdAt)
            // Both the raw createdAt string and its parsed instant go through ensureFieldSet,
            // while lastModified below is parsed with no such check.
            val createdAtInstantOpt = ensureFieldSet("createdAtInstantOpt", PFNewApiDateFormatterJsonAdapter.parseToInstant(createdAt))
            val lastModifiedInstantOpt = PFNewApiDateFormatterJsonAdapter.parseToInstant(lastModified)
            val entityId = super.populate(deep)
            val sharingUrl: Uri? = this.sharingUrl?.let { Uri.parse(it) } ?: null
            val coverPhotoUrl: Uri? = this.coverPhotoUrl?.let { Uri.parse(it) } ?: null
            // The inherited populate overload gets the same impl and deep flag and turns the id
            // into the club entity.
            val golfclub: PFGolfClubEntity = populate(impl,golfclubId,deep)

            val clubnewsEntity = PFClubnewsData(entityId, sharingUrl, title, text, coverPhotoUrl, golfclub, createdAtInstantOpt, lastModifiedInstantOpt)
            // put is the last step before returning, so a record that fails above is never stored.
            impl.put(clubnewsEntity)
            return clubnewsEntity
        }
        catch (ex: Throwable) {
            diagnose(ex, id)
            throw LoadException("PFClubnewsJson of Post failed", ex)
        }
    }
}
