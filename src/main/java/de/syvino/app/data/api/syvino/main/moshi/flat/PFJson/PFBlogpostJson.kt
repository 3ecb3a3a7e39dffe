/*
 * Turns a decoded blog post into a PFBlogpostData, then stores and returns it. sharingUrl, title,
 * createdAt and author are required. The author reference is resolved through
 * PFJsonHelper.populateSomeId before the base populate supplies the id. The cover photo, text and
 * lastModified stay optional.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson

import android.net.Uri

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.PFData.PFBlogpostData
import de.syvino.app.data.api.syvino.main.moshi.PFNewApiDateFormatterJsonAdapter
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatBaseObjectEntityJson
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.PFJsonHelper
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.entity.PFEntity.PFBlogpostEntity

class PFBlogpostJson : FlatBaseObjectEntityJson<PFBlogpostEntity>() {

    /**
     * The URL to this blog post.
     */
    var sharingUrl: String? = null

    var title: String? = null

    /**
     * A reference to the creator of the content.
     */
    var author: String? = null

    /**
     * The cover photo of the blog post.
     */
    var coverPhotoUrl: String? = null

    var text: String? = null

    var createdAt: String? = null

    var lastModified: String? = null

    override fun populate(repository: FlatEntityRepositoryImpl, deep: Boolean): PFBlogpostEntity {
        return try {
            val sharingUrl = ensureFieldSet("sharingUrl", sharingUrl)
            val title = ensureFieldSet("title", title)
            // Parsing the checked createdAt and checking the result again also catches values that
            // are present but unparseable.
            val createdAtInstantOpt = ensureFieldSet("createdAtInstantOpt",
                    PFNewApiDateFormatterJsonAdapter.parseToInstant(ensureFieldSet("createdAt", createdAt)))
            val lastModifiedInstantOpt = PFNewApiDateFormatterJsonAdapter.parseToInstant(lastModified)
            val author = ensureFieldSet("author", author)
            // The author is resolved with the same repository and deep flag, and a null result is
            // reported under someIdOpt. The entity receives this result instead of the raw author
            // string.
            val someIdOpt = ensureFieldSet("someIdOpt", PFJsonHelper.populateSomeId(author, repository, deep))

            val id = super.populate(deep)
            // sharingUrl was checked non-null above, so it is parsed directly, unlike the optional
            // cover photo.
            val sharingUrl2 = Uri.parse(sharingUrl)
            val coverPhotoUrl2 = coverPhotoUrl?.let { Uri.parse(it) }
            val text2 = text
            val entity = PFBlogpostData(id,
                    sharingUrl2,
                    someIdOpt,
                    coverPhotoUrl2,
                    title, text2,
                    createdAtInstantOpt,
                    lastModifiedInstantOpt)
            repository.put(entity)
            entity
        } catch (t: Throwable) {
            // Any throwable from the steps above, including a failed author lookup, is reported
            // with the inherited id and rethrown as a LoadException.
            SentryHelper.diagnose(t, id)
            throw LoadException("PFBlogpostJson of Post failed", t)
        }
    }
}
