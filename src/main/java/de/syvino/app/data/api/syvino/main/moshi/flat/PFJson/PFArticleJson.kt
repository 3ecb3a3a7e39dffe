/*
 * Turns a decoded news item into a PFArticleData, stores it in the repository and returns it as a
 * PFArticleEntity. populate checks the required title and createdAt and parses both dates first.
 * Only then does it call the base populate for the id, build the entity from the optional fields
 * and put it into the repository.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson

import android.net.Uri

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.PFData.PFArticleData
import de.syvino.app.data.api.syvino.main.moshi.PFNewApiDateFormatterJsonAdapter
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatBaseObjectEntityJson
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.entity.PFEntity.PFArticleEntity

class PFArticleJson : FlatBaseObjectEntityJson<PFArticleEntity>() {

    var title: String? = null

    /**
     * The URL to this news item.
     */
    var sharingUrl: String? = null

    /**
     * A news item teaser image.
     */
    var coverPhotoUrl: String? = null

    /**
     * The news item teaser text.
     */
    var teaser: String? = null

    var text: String? = null

    var createdAt: String? = null

    var lastModified: String? = null

    override fun populate(repository: FlatEntityRepositoryImpl, deep: Boolean): PFArticleEntity {
        return try {
            val title = ensureFieldSet("title", title)
            // createdAt is checked twice, once as a raw string and again after parsing, so a value
            // that is present but cannot be parsed is reported under createdAtInstantOpt.
            val createdAtInstantOpt = ensureFieldSet("createdAtInstantOpt",
                    PFNewApiDateFormatterJsonAdapter.parseToInstant(ensureFieldSet("createdAt", createdAt)))
            val lastModifiedInstantOpt = PFNewApiDateFormatterJsonAdapter.parseToInstant(lastModified)
            // The required checks and the parsing run before the base populate, so a bad payload
            // fails before any id is obtained.
            val id = super.populate(deep)
            val sharingUrl = sharingUrl?.let { Uri.parse(it) }
            val coverPhotoUrl = coverPhotoUrl?.let { Uri.parse(it) }
            val text = text
            val teaser = teaser
            val entity = PFArticleData(id,
                    sharingUrl,
                    coverPhotoUrl,
                    title,
                    text,
                    teaser,
                    createdAtInstantOpt,
                    lastModifiedInstantOpt)
            repository.put(entity)
            entity
        } catch (t: Throwable) {
            // This is the inherited id property, because the local id is out of scope in catch.
            // The original throwable becomes the cause of the LoadException.
            SentryHelper.diagnose(t, id)
            throw LoadException("PFArticleJson of Post failed", t)
        }
    }
}
