/*
 * Builds a review entity from a flat record with an author id and a golf club id, and registers it
 * in the repository. Both ids pass through ensureFieldSet before the inherited populate overload
 * resolves them. createdAt is checked both as a string and as a parsed instant, and lastModified
 * is parsed without a check. Any throwable is reported with the record id and rethrown as a
 * LoadException wrapping it.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson

import android.net.Uri

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.PFData.PFReviewData
import de.syvino.app.data.api.syvino.main.moshi.PFNewApiDateFormatterJsonAdapter
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatBaseObjectEntityJson
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.entity.PFEntity.PFReviewEntity

class PFReviewJson : FlatBaseObjectEntityJson<PFReviewEntity>() {

    var sharingUrl: String? = null

    var text: String? = null

    var author: String? = null

    var golfclub: String? = null

    var createdAt: String? = null

    var lastModified: String? = null

    override fun populate(repository: FlatEntityRepositoryImpl, runCircularTest: Boolean): PFReviewEntity {
        return try {
            val authorOpt = ensureFieldSet("author", author)

            // The golf club id is checked up front alongside the author, but both ids are resolved
            // only later, inside the constructor call.
            val golfclubOpt = ensureFieldSet("golfclub", golfclub)

            val createdAtInstantOpt = ensureFieldSet("createdAtInstantOpt", ensureFieldSet("createdAt", createdAt).let {
                PFNewApiDateFormatterJsonAdapter.parseToInstant(it)
            })

            val lastModifiedOpt = PFNewApiDateFormatterJsonAdapter.parseToInstant(lastModified)

            PFReviewData(
                    super.populate(runCircularTest),
                    sharingUrl?.let { Uri.parse(it) },
                    text,
                    populate(repository, authorOpt, runCircularTest),
                    populate(repository, golfclubOpt, runCircularTest),
                    createdAtInstantOpt,
                    lastModifiedOpt
            ).also {
                repository.put(it)
            }

        } catch (throwable: Throwable) {
            SentryHelper.diagnose(throwable, id)
            throw LoadException("PFBagJson of Post failed", throwable)
        }
    }

}
