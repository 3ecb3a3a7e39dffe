package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses

import de.syvino.app.data.entity.EntityId
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaType2
import de.syvino.app.data.entity.PFEntity.PFMediaVideoEntity
import de.syvino.app.data.entity.PFEntity.PFUrlStringEntity

data class TempClass1(
        override var media: PFUrlStringEntity?
) : PFMediaVideoEntity {
    /**
     * Every instance reports this same fixed id, and lastUpdated is always 0.
     */
    override val id: EntityId
        get() = EntityId.fromString("video:id:ad", ignoreError = true)
    override val type: MediaType2
        get() = MediaType2.VIDEO
    override val lastUpdated: Long
        get() = 0
}
