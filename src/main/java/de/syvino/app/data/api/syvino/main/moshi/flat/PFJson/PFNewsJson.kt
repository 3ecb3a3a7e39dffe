/*
 * Converts a news JSON object into a PFNewsData entity. It checks the required fields, takes the
 * entity id from the base class and stores the result in the repository. Errors of any kind are
 * reported with the object's id and rethrown as LoadException.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson

import android.net.Uri

import de.syvino.app.data.api.syvino.PFData.PFNewsData
import de.syvino.app.data.api.syvino.main.moshi.PFNewApiDateFormatterJsonAdapter
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatBaseObjectEntityJson
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.entity.PFEntity.PFNewsEntity
import de.syvino.app.common.LoadException

internal class PFNewsJson : FlatBaseObjectEntityJson<PFNewsEntity>() {
    var title: String? = null
    var content: String? = null
    var sharingUrl: String? = null
    var teaser: String? = null
    var imageUrl: String? = null
    var createdAt: String? = null
    var lastModified: String? = null

    override fun populate(impl: FlatEntityRepositoryImpl, partial: Boolean): PFNewsEntity {
        return try {
            // sharingUrl, imageUrl, title and createdAt are required. teaser, content and
            // lastModified may be absent.
            val sharingUrl = ensureFieldSet("sharingUrl", this.sharingUrl)
            val imageUrl = ensureFieldSet("imageUrl", this.imageUrl)
            val title = ensureFieldSet("title", this.title)
            val createdAt = ensureFieldSet("createdAt", this.createdAt)
            val createdAtInstantOpt = ensureFieldSet(
                "createdAtInstantOpt", PFNewApiDateFormatterJsonAdapter.parseToInstant(createdAt)
            )
            val lastModified = PFNewApiDateFormatterJsonAdapter.parseToInstant(this.lastModified)

            val entityId = super.populate(partial)

            // The teaser falls back to content, so a news item with only content still gets a
            // preview text. With both missing, it is null.
            PFNewsData(entityId, sharingUrl.let(Uri::parse), imageUrl.let(Uri::parse), title, teaser ?: content, createdAtInstantOpt, lastModified).also(impl::put)
        } catch (error: Throwable) {
            SentryHelper.diagnose(error, id)
            throw LoadException("PFNewsJson of Post failed", error)
        }
    }
}
