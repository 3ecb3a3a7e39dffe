/*
 * Wraps a feed entry as a user suggestion item: the entry's UserEntity data become the suggested
 * users, its label becomes the title, and its hashed id string becomes the model id. The host must
 * be an InteractionListener, ActionTarget and EntityActions at once. lastUpdated is added to the
 * superclass equality so that a refreshed entry counts as changed.
 */
package de.syvino.app.feed.adapter.item

import de.syvino.app.cat.base.ui.ReviewSession
import de.syvino.app.cat.base.ui.widget.interaction.ActionTarget
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions
import de.syvino.app.cat.base.ui.widget.interaction.InteractionListener
import de.syvino.app.cat.base.ui.widget.item.UserSuggestionModel
import de.syvino.app.ids.FeedLayouts
import de.syvino.app.data.entity.feed.FeedEntryEntity
import de.syvino.app.data.entity.user.UserEntity

class UserSuggestionFeedEntryModel<T>(feed: FeedEntryEntity, feedListener: ReviewSession, clickListener: T) :
    UserSuggestionModel<T>(
        users = feed.data.filterIsInstance(UserEntity::class.java),
        id = feed.id.stringValue.hashCode().toLong(),
        session = feedListener,
        host = clickListener,
        title = feed.label,
        null,
        unused = true,
        interactive = true

    ) where T : InteractionListener, T : ActionTarget, T : EntityActions {

    private val lastUpdated = feed.lastUpdated

    init {
        id(feed.id.stringValue.hashCode().toLong())
    }

    override fun getDefaultLayout(): Int {
        return FeedLayouts.model_feed_user_suggestion
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as UserSuggestionFeedEntryModel<*>

        return lastUpdated == other.lastUpdated
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + lastUpdated.hashCode()
        return result
    }
}
