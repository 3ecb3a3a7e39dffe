/*
 * Turns a feed entry into a tournament list item: the entry's data is filtered down to
 * AWGCTournament values, and its id string is hashed into a numeric model id. Its lastUpdated
 * value is kept so that equality changes whenever the entry is refreshed.
 */
package de.syvino.app.feed.adapter.item

import android.content.Context
import de.syvino.app.cat.base.ui.ReviewSession
import de.syvino.app.cat.base.ui.widget.awgc.TournamentItem
import de.syvino.app.ids.FeedLayouts
import de.syvino.app.data.api.syvino.main.moshi.flat.awgc.AWGCTournament
import de.syvino.app.data.entity.feed.FeedEntryEntity

class AWGFeedEntryModel(feed: FeedEntryEntity, feedListener: ReviewSession, context: Context) : TournamentItem(
    feed.id.stringValue.hashCode().toLong(),
    feed.data.filterIsInstance<AWGCTournament>(),
    context,
    feedListener
) {
    /**
     * Captured at construction; equals and hashCode fold it in on top of the superclass
     * comparison.
     */
    private val lastUpdated = feed.lastUpdated

    init {
        id(feed.id.stringValue.hashCode().toLong())
    }


    override fun getDefaultLayout(): Int {
        return FeedLayouts.model_awgc_exploration
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as AWGFeedEntryModel

        if (lastUpdated != other.lastUpdated) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + lastUpdated.hashCode()
        return result
    }

}
