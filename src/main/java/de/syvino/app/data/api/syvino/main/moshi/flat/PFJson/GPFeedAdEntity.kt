/*
 * Adapts one parsed ad into the app's feed entry, media view and text view contracts, so it can be
 * shown among ordinary feed items. The nested media, tracking and link objects hold the parsed
 * data, and each getter reads from them on every call instead of storing derived values. The text
 * action and, for image media, the media action resolve to the same ad action built from the link.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson

import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.PFJsonHelper
import de.syvino.app.data.entity.EntityId
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaItem
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaViewData
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction
import de.syvino.app.data.entity.PFEntity.HelperClasses.TextViewData
import de.syvino.app.data.entity.feed.IFeedEntryEntity

import org.threeten.bp.Instant

data class GPFeedAdEntity(

    @get:JvmName("getAdId") val id: String,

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
     * Creation time is taken at each call, so two reads of the same ad differ.
     */
    override fun getCreatedAt(): Instant = Instant.now()
    override fun getLastUpdated(): Long = 0L

    /**
     * Media items are rebuilt from the media object by PFJsonHelper on every call.
     */
    override fun getMediaView_data(): List<MediaItem> = PFJsonHelper.adMediaParser(media)

    // Only image ads open the ad link when the media is tapped
    override fun getMediaView_action(): PFAction = if (media.type == GPAdMediaType.image) onTapAction else PFAction.NoneAction.INSTANCE

    override fun getTextView_header(): String = title

    override fun getTextView_text(): String = teaser

    override fun getTextView_action(): PFAction.AdAction = onTapAction

    /**
     * A fresh AdAction is created from the link's url and external flag on each access.
     */
    val onTapAction: PFAction.AdAction
        get() = PFAction.AdAction(link.url, link.external)
}
