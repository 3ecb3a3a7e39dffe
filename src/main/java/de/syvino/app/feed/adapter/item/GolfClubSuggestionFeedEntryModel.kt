/*
 * Wraps a feed entry as a golf club suggestion item, passing the entry's GolfClubEntity data and
 * label to the superclass and hashing its id string into the model id. Equality adds lastUpdated
 * to the superclass check, so a refreshed entry with the same id compares as changed.
 */
package de.syvino.app.feed.adapter.item

import de.syvino.app.cat.base.ui.ReviewSession
import de.syvino.app.cat.base.ui.widget.interaction.ActionTarget
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions
import de.syvino.app.cat.base.ui.widget.item.GolfClubSuggestionItem
import de.syvino.app.ids.FeedLayouts
import de.syvino.app.data.entity.feed.FeedEntryEntity
import de.syvino.app.data.entity.golfclub.GolfClubEntity

class GolfClubSuggestionFeedEntryModel<T>(feed: FeedEntryEntity, feedListener: ReviewSession, clickListener: T) : GolfClubSuggestionItem<T>(
    feed.data.filterIsInstance(GolfClubEntity::class.java),
    feed.id.stringValue.hashCode().toLong(),
    feedListener,
    clickListener,
    feed.label,
    null,
    true,
    false
) where T : ActionTarget, T : EntityActions {

    private val lastUpdated = feed.lastUpdated

    init {
        // Sets the same hashed id passed to the superclass. Distinct id strings can still collide
        // because String.hashCode is only 32 bits; for example, "Aa" and "BB" both hash to 2112.
        id(feed.id.stringValue.hashCode().toLong())
    }

    override fun getDefaultLayout(): Int {
        return FeedLayouts.model_feed_golfclub_suggestion
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as GolfClubSuggestionFeedEntryModel<*>

        return lastUpdated == other.lastUpdated
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + lastUpdated.hashCode()
        return result
    }
}
