package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson

import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.PFJsonHelper
import de.syvino.app.data.entity.EntityId
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaItem
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaViewData
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction
import de.syvino.app.data.entity.PFEntity.HelperClasses.TextViewData
import de.syvino.app.data.entity.feed.IFeedEntryEntity

import org.threeten.bp.Instant

/**
 * Feed ad that acts as a feed entry, a media view and a text view at the same time.
 */
internal data class GPFeedAdEntity(

    val id: String,

    val media: GPFeedAdMediaEntity,
    val tracking: GPFeedAdTrackingEntity,
    val link: GPFeedAdLinkEntity,
    val title: String,
    val teaser: String,
    val button: String,
    val position: Int
) : IFeedEntryEntity, MediaViewData, TextViewData {
    // The raw ad id is wrapped as a pseudo entity id
    override fun getId(): EntityId = EntityId.of(id, isPseudo = true)

    /**
     * Computed again on every read, so the value is not fixed when the ad is parsed.
     */
    override val createdAt: Instant
        get() = Instant.now()
    /**
     * Always 0, so this entry never reports a last-update time.
     */
    override val lastUpdated: Long
        get() = 0L

    /**
     * Parsed again from media on every read.
     */
    override val mediaView_data: List<MediaItem>
        get() = PFJsonHelper.adMediaParser(media)

    // Only image ads open the ad link when the media is tapped
    override val mediaView_action: PFAction
        get() = if (media.type == GPAdMediaType.image) onTapAction else PFAction.NoneAction

    override val textView_header: String
        get() = title

    override val textView_text: String
        get() = teaser

    override val textView_action: PFAction.AdAction
        get() = onTapAction

    /**
     * Built fresh on each read. Tapping the text and tapping an image both lead to this link.
     */
    val onTapAction: PFAction.AdAction
        get() = PFAction.AdAction(link.url, link.external)
}
