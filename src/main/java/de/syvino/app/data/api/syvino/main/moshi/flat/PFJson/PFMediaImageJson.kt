/*
 * Builds an image entity from a map of named renditions, converting each known rendition to its
 * helper data and registering the entity in the repository.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson

import de.syvino.app.data.api.syvino.PFData.HelperClasses.PFImageRenditionProtocolData
import de.syvino.app.data.api.syvino.PFData.PFMediaImageData
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatBaseObjectEntityJson
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.entity.PFEntity.PFMediaImageEntity
import de.syvino.app.common.LoadException

internal class PFMediaImageJson : FlatBaseObjectEntityJson<PFMediaImageEntity>() {
    var renditions: Map<String, PFImageRenditionHelperProtocolJson>? = null

    override fun populate(impl: FlatEntityRepositoryImpl, partial: Boolean): PFMediaImageEntity {
        return try {
            // The map itself is required, but single renditions are not. An empty map gives an
            // entity with all six slots null.
            val renditions = ensureFieldSet("renditions", renditions)
            val entityId = super.populate(partial)

            // Only the six keys below are read, in the order the constructor expects. Any other
            // key in the map is ignored.
            val rendition = PFImageRenditionProtocolData(
                renditions["fullhd"]?.populate(),
                renditions["hd"]?.populate(),
                renditions["thumb"]?.populate(),
                renditions["master"]?.populate(),
                renditions["avatar"]?.populate(),
                renditions["avatar_s"]?.populate()
            )

            // also puts the entity into impl and still returns it as the result of populate.
            PFMediaImageData(entityId, rendition).also(impl::put)
        } catch (error: Throwable) {
            SentryHelper.diagnose(error, id)
            throw LoadException("PFMediaImageJson of Post failed", error)
        }
    }
}
