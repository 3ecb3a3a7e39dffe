/*
 * Holds the fields read for an album and turns them into a PFAlbumData entity, which is stored in
 * the repository passed in. Name, author and createdAt pass through ensureFieldSet; URLs are
 * parsed only when present; description and teaser pass through unchanged.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson

import android.net.Uri

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.PFData.PFAlbumData
import de.syvino.app.data.api.syvino.main.moshi.PFNewApiDateFormatterJsonAdapter
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatBaseObjectEntityJson
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.PFJsonHelper
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.entity.PFEntity.PFAlbumEntity

internal class PFAlbumJson : FlatBaseObjectEntityJson<PFAlbumEntity>() {

    var sharingUrl: String? = null
    var name: String? = null
    var coverPhotoUrl: String? = null
    var description: String? = null
    var teaser: String? = null
    var location: String? = null
    var author: String? = null
    var createdAt: String? = null
    var lastModified: String? = null
    var geoLocation: PFGeoLocationJson? = null


    /**
     * Any throwable raised while building, including from the helper calls, is reported with the
     * album id and wrapped in a LoadException; impl.put is reached only on success.
     */
    override fun populate(impl: FlatEntityRepositoryImpl, refresh: Boolean): PFAlbumEntity = try {
        PFAlbumData(
            super.populate(refresh),
            sharingUrl?.run { Uri.parse(this) },
            coverPhotoUrl?.run { Uri.parse(this) },
            ensureFieldSet("name", name),
            description,
            teaser,
            ensureFieldSet("someIdOpt",
                PFJsonHelper.populateSomeId(ensureFieldSet("author", author), impl, refresh)
            ),
            ensureFieldSet("createdAtInstantOpt",
                PFNewApiDateFormatterJsonAdapter.parseToInstant(ensureFieldSet("createdAt", createdAt))
            ),
            PFNewApiDateFormatterJsonAdapter.parseToInstant(lastModified)
        ).also { impl.put(it) }
    } catch (t: Throwable) {
        SentryHelper.diagnose(t, id)
        throw LoadException("PFAlbumJson of Post failed", t)
    }
}
