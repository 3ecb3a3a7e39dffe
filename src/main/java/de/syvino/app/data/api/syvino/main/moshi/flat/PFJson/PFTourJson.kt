/*
 * Builds a PFTourData from one flat tour JSON object, puts it into the repository and returns it.
 * The name, the four counters, the author and createdAt are required. The author id is resolved
 * through PFJsonHelper.populateSomeId against the same repository before super.populate supplies
 * the base fields. Any throwable is reported to SentryHelper.diagnose with the object's id and
 * rethrown as a LoadException wrapping it.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson

import android.net.Uri

import de.syvino.app.data.api.syvino.PFData.PFTourData
import de.syvino.app.data.api.syvino.main.moshi.PFNewApiDateFormatterJsonAdapter
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatBaseObjectEntityJson
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.PFJsonHelper
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.entity.PFEntity.PFTourEntity
import de.syvino.app.common.LoadException

class PFTourJson : FlatBaseObjectEntityJson<PFTourEntity>() {
    var createdAt: String? = null
    var lastModified: String? = null
    var sharingUrl: String? = null
    var coverPhotoUrl: String? = null
    var description: String? = null
    var name: String? = null
    var commentsCount: Int? = null
    var likesCount: Int? = null
    var postsCount: Int? = null
    var views: Int? = null
    var author: String? = null

    override fun populate(repository: FlatEntityRepositoryImpl, updateExisting: Boolean): PFTourEntity {
        try {
            // required fields are checked before the base entity is populated
            val nameValue = ensureFieldSet("name", name)
            val commentsCountValue = ensureFieldSet("commentsCount", commentsCount)
            val likesCountValue = ensureFieldSet("likesCount", likesCount)
            val postsCountValue = ensureFieldSet("postsCount", postsCount)
            val viewsValue = ensureFieldSet("views", views)
            val authorValue = ensureFieldSet("author", author)
            // The author is resolved with the same repository and updateExisting flag, before
            // super.populate runs. Its result is checked again under the label someIdOpt, which is
            // separate from the check on the raw author string.
            val someIdValue = ensureFieldSet("someIdOpt", PFJsonHelper.populateSomeId(authorValue, repository, updateExisting))
            // createdAt is checked once as a string under its JSON name, then again as the parsed
            // instant under createdAtInstantOpt.
            val instantOfPfType = ensureFieldSet("createdAtInstantOpt", PFNewApiDateFormatterJsonAdapter.parseToInstant(ensureFieldSet("createdAt", createdAt)))
            // lastModified is optional and goes unchecked to parseToInstant.
            val lastModifiedInstant = PFNewApiDateFormatterJsonAdapter.parseToInstant(lastModified)
            val pfTour = PFTourData(
                super.populate(updateExisting),
                sharingUrl?.let { Uri.parse(it) },
                coverPhotoUrl?.let { Uri.parse(it) },
                description,
                nameValue,
                commentsCountValue,
                likesCountValue,
                postsCountValue,
                viewsValue,
                someIdValue,
                instantOfPfType,
                lastModifiedInstant
            )

            repository.put(pfTour)
            return pfTour
        }
        catch (ex: Throwable) {
            // Because Throwable is caught, a failure from the author lookup also reaches the
            // caller as a LoadException.
            SentryHelper.diagnose(ex, id)
            throw LoadException("PFBagJson of Post failed", ex)
        }
    }
}
