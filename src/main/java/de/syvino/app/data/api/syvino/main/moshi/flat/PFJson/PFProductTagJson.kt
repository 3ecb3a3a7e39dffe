/*
 * Builds a product tag entity from a flat record and registers it in the repository. The icon URL,
 * name and createdAt pass through ensureFieldSet, the other strings are taken as they are, and the
 * URL strings become Uri values. Failures are reported to SentryHelper with the record id and
 * rethrown as LoadException.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson

import android.net.Uri

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.PFData.PFProductTagData
import de.syvino.app.data.api.syvino.main.moshi.PFNewApiDateFormatterJsonAdapter
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatBaseObjectEntityJson
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.entity.PFEntity.PFProductTagEntity

class PFProductTagJson : FlatBaseObjectEntityJson<PFProductTagEntity>() {

    var sharingUrl: String? = null

    var imageUrl: String? = null

    var iconUrl: String? = null

    var name: String? = null

    var teaser: String? = null

    var createdAt: String? = null

    var lastModified: String? = null

    override fun populate(repository: FlatEntityRepositoryImpl, runCircularTest: Boolean): PFProductTagEntity {
        return try {

            // The icon URL is checked before it is parsed. sharingUrl and imageUrl below are
            // parsed only when present and otherwise stay null.
            val iconUrlOpt = ensureFieldSet("iconUrl", iconUrl).let { Uri.parse(it) }

            val nameOpt = ensureFieldSet("name", name)

            // createdAt is checked twice, once as the raw string and again as the parsed instant,
            // under separate labels.
            val createdAtInstantOpt = ensureFieldSet("createdAtInstantOpt", ensureFieldSet("createdAt", createdAt).let {
                PFNewApiDateFormatterJsonAdapter.parseToInstant(it)
            })

            val lastModifiedOpt = PFNewApiDateFormatterJsonAdapter.parseToInstant(lastModified)

            // The try expression's value is this data object, because also returns its receiver
            // after the put.
            PFProductTagData(
                    super.populate(runCircularTest),
                    sharingUrl?.let { Uri.parse(it) },
                    imageUrl?.let { Uri.parse(it) },
                    iconUrlOpt,
                    teaser,
                    nameOpt,
                    createdAtInstantOpt,
                    lastModifiedOpt
            ).also {
                repository.put(it)
            }
        } catch (throwable: Throwable) {
            SentryHelper.diagnose(throwable, id)
            throw LoadException("PFTournamentNewsJson of Post failed", throwable)
        }
    }

}
