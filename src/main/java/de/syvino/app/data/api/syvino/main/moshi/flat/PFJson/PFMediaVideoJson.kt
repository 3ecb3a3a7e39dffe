/*
 * Builds a video entity from a map of named renditions and registers it in the repository before
 * returning it.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson

import de.syvino.app.data.api.syvino.PFData.HelperClasses.PFVideoRenditionProtocolData
import de.syvino.app.data.api.syvino.PFData.PFMediaVideoData
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatBaseObjectEntityJson
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.entity.PFEntity.PFMediaVideoEntity
import de.syvino.app.common.LoadException

internal class PFMediaVideoJson : FlatBaseObjectEntityJson<PFMediaVideoEntity>() {

    var renditions: Map<String, PFVideoRenditionHelperProtocolJson>? = null

    override fun populate(impl: FlatEntityRepositoryImpl, partial: Boolean): PFMediaVideoEntity {
        return try {
            // The map must be present. A missing key only leaves its rendition null.
            val renditions = ensureFieldSet("renditions", renditions)
            val entityId = super.populate(partial)


            // Only fullhd, hd and master are read, in that order. Any other key is ignored.
            val entity = PFMediaVideoData(
                entityId, PFVideoRenditionProtocolData(
                renditions["fullhd"]?.populate(),
                renditions["hd"]?.populate(),
                renditions["master"]?.populate()
            ))
            // The entity is put into impl first and then returned, which has the same effect the
            // other parsers get from also(impl::put).
            impl.put(entity)

            entity
        } catch (error: Throwable) {
            SentryHelper.diagnose(error, id)
            throw LoadException("PFMediaVideoJson of Post failed", error)
        }
    }
}
