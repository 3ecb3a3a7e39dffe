/*
 * Builds an image entity from a flat record. The renditions map is translated first. Then the
 * image is created under its base id, stored in the repository, and given the shared media fields
 * by MediaJson.parse before its renditions are attached.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.media

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.main.media.Image
import de.syvino.app.data.api.syvino.main.media.Media
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.media.rendition.ImageRenditionJson
import de.syvino.app.data.entity.media.ImageEntity
import de.syvino.app.data.entity.media.rendition.ImageRendition
import de.syvino.app.data.entity.media.rendition.Rendition.RenditionSize

internal class ImageJson : MediaJson<ImageEntity>() {
    var renditions: Map<String, ImageRenditionJson>? = null

    override fun populate(json: FlatEntityRepositoryImpl, create: Boolean): ImageEntity {
        return try {
            val renditionMap =
                LinkedHashMap<RenditionSize, ImageRendition>()
            // The with block just yields the checked map itself; the renditions field is required,
            // but an empty map is accepted and yields an image with no renditions.
            for ((key, value) in with(
                ensureFieldSet(
                    "renditions",
                    renditions
                )
            ) { this }) {
                // Seven size keys are recognised; any other key, such as "4k", is dropped rather
                // than failing the parse, and the LinkedHashMap keeps the recognised sizes in the
                // record's order.
                val renditionKey = when (key) {
                    "master" -> RenditionSize.MASTER
                    "fullhd" -> RenditionSize.FULL_HD
                    "hd" -> RenditionSize.HD
                    "vga" -> RenditionSize.VGA
                    "avatar" -> RenditionSize.AVATAR
                    "avatar_s" -> RenditionSize.AVATAR_SMALL
                    "thumb" -> RenditionSize.THUMBNAIL
                    else -> null
                }
                if (renditionKey != null) {
                    renditionMap[renditionKey] = value.populate()
                }
            }
            val id = super.populate(create)
            val image: Media<ImageRendition> = Image(id)
            json.put(image)
            super.parse(json, image, create)
            image.setRenditions(renditionMap) as ImageEntity
        } catch (t: Throwable) {
            throw LoadException("parsing of ImageMedia failed", t)
        }
    }
}
