/*
 * Converts a flat social embed record into an entity and stores it in the repository, following
 * the same steps as the posting mapper but without a location. The author id is checked, resolved
 * with PFJsonHelper.populateSomeId and checked again. The timestamps go through
 * PFNewApiDateFormatterJsonAdapter, and the URL strings become Uri values only when present.
 * Errors are passed to SentryHelper.diagnose with the record id and rethrown inside a
 * LoadException.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson

import android.net.Uri

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.PFData.PFSocialembedData
import de.syvino.app.data.api.syvino.main.moshi.PFNewApiDateFormatterJsonAdapter
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatBaseObjectEntityJson
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.PFJsonHelper
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.entity.PFEntity.HelperClasses.SocialNetwork
import de.syvino.app.data.entity.PFEntity.PFSocialembedEntity

/**
 * Maps a flat social embed record and registers it. Author and createdAt are required, and the
 * network name is mapped through SocialNetwork.fromValue.
 */
class PFSocialembedJson : FlatBaseObjectEntityJson<PFSocialembedEntity>() {

    var sharingUrl: String? = null

    var text: String? = null

    var network: String? = null

    var author: String? = null

    var imageUrl: String? = null

    var createdAt: String? = null

    var lastModified: String? = null

    override fun populate(repository: FlatEntityRepositoryImpl, runCircularTest: Boolean): PFSocialembedEntity {
        return try {
            // The raw author id and the resolved reference are checked under separate labels,
            // author and someIdOpt.
            val authorSomeIdOpt = ensureFieldSet("author", author).let {
                ensureFieldSet("someIdOpt", PFJsonHelper.populateSomeId(it, repository, runCircularTest))
            }

            val createdAtInstantOpt = ensureFieldSet("createdAtInstantOpt", ensureFieldSet("createdAt", createdAt).let {
                PFNewApiDateFormatterJsonAdapter.parseToInstant(it)
            })

            val lastModifiedInstantOpt = PFNewApiDateFormatterJsonAdapter.parseToInstant(lastModified)

            // network is handed to SocialNetwork.fromValue unchecked, still nullable as it came
            // from the JSON, while text and imageUrl are passed through as they are.
            val entity = PFSocialembedData(
                    super.populate(runCircularTest),
                    sharingUrl?.let { Uri.parse(it) },
                    text,
                    imageUrl?.let { Uri.parse(it) },
                    authorSomeIdOpt,
                    SocialNetwork.Companion.fromValue(network),
                    createdAtInstantOpt,
                    lastModifiedInstantOpt
            )
            // Registering in the same expression makes the returned value the very object that was
            // stored.
            entity.also { repository.put(it) }
        } catch (throwable: Throwable) {
            // diagnose runs before the rethrow, so the report carries this record's id even when
            // the cause came from a nested resolution.
            SentryHelper.diagnose(throwable, id)
            throw LoadException("PFSocialembedJson of Post failed", throwable)
        }
    }



}
