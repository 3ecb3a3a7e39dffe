/*
 * Minimal video media entity wrapping one mutable URL entity: its id is parsed from a fixed string
 * with errors ignored, its type is always VIDEO and its last-updated time is always 0.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses

import de.syvino.app.data.entity.EntityId
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaType2
import de.syvino.app.data.entity.PFEntity.PFMediaVideoEntity
import de.syvino.app.data.entity.PFEntity.PFUrlStringEntity

data class TempClass1(
        private var media: PFUrlStringEntity?
) : PFMediaVideoEntity {
    override fun getMedia() = media
    override fun setMedia(media: PFUrlStringEntity?) { this.media = media }
    override fun getId(): EntityId = EntityId.fromString("video:id:ad", ignoreError = true)
    override fun getType(): MediaType2 = MediaType2.VIDEO
    override fun getLastUpdated(): Long = 0
}
