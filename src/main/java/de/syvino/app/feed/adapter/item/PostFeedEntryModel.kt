/*
 * Shows a post feed entry as a post item and, on each bind, gives the PostView an action state
 * that combines the supplied listener with per-post follow rules. Visibility of comments, menu and
 * text comes straight from the listener, while the follow button is decided once per wrapper from
 * the listener and the post author. Equality covers the whole feed entry plus its lastUpdated
 * value.
 */
package de.syvino.app.feed.adapter.item

import de.syvino.app.cat.base.ui.ReviewSession
import de.syvino.app.cat.base.ui.widget.Bindable
import de.syvino.app.cat.base.ui.widget.PostView
import de.syvino.app.cat.base.ui.widget.item.EntityItem
import de.syvino.app.drawable3.LayoutIds
import de.syvino.app.data.entity.feed.PostFeedEntryEntity
import de.syvino.app.data.entity.post.PostEntity

class PostFeedEntryModel(private val feedEntry: PostFeedEntryEntity,
                         feedListener: ReviewSession,
                         private val listener: PostView.PostActionState,
                         listener2: PostView.PostListener) : EntityItem<PostEntity, PostView.PostListener>(feedEntry.post, feedListener, listener2) {

    private val lastUpdated = feedEntry.lastUpdated

    init {
        id(feedEntry.id.stringValue.hashCode().toLong())
    }

    override fun getDefaultLayout(): Int {
        return LayoutIds.model_post
    }

    /**
     * Casts to PostView, so binding any other Bindable throws ClassCastException. A fresh wrapper
     * is built on every bind, so the follow state is read again from the author each time.
     */
    override fun bind(view: Bindable<PostEntity, PostView.PostListener>) {
        (view as PostView).applyActionState(PostOptionsWrapper(this))
        super.bind(view)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as PostFeedEntryModel

        if (lastUpdated != other.lastUpdated) return false
        if (feedEntry != other.feedEntry) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // toInt keeps only the low 32 bits of lastUpdated, which is enough for a hash because
        // equals still compares the full value.
        result = 31 * result + lastUpdated.toInt()
        result = 31 * result + feedEntry.hashCode()
        return result
    }

    class PostOptionsWrapper(model: PostFeedEntryModel) : PostView.PostActionState {
        private val listener = model.listener
        private val canFollow = if (listener.isFollowVisible() == true) {
            model.feedEntry.post.author.let { user ->
                !user.isMe() && user.isFollowed() != true
            }
        } else {
            false
        }

        override fun isCommentVisible(): Boolean? {
            return listener.isCommentVisible()
        }

        override fun isFollowVisible(): Boolean {
            return canFollow
        }

        override fun isMenuVisible(): Boolean? {
            return listener.isMenuVisible()
        }

        override fun isCommentsVisible(): Boolean {
            return listener.isCommentsVisible()
        }

        override fun getText(): String? {
            return listener.getText()
        }
    }
}
