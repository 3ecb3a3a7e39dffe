/*
 * Renders a single review from a feed entry in a ReviewItemView. The review is pulled from the
 * entry's data at construction, and bind hands the view the click model plus a binding context
 * that supplies the session, the review and the callbacks; unbind clears the view. Unlike the
 * other feed models here, the model id comes from the review's id rather than the feed entry's.
 */
package de.syvino.app.feed.adapter.item

import de.syvino.app.cat.base.ui.ReviewSession
import de.syvino.app.cat.base.ui.epoxy.BaseEpoxyModel
import de.syvino.app.cat.base.ui.widget.Bindable
import de.syvino.app.cat.base.ui.widget.review.ReviewItemView
import de.syvino.app.ids.FeedLayouts
import de.syvino.app.data.entity.feed.FeedEntryEntity
import de.syvino.app.data.entity.review.ReviewEntity

class ReviewFeedEntryModel(private val feedEntry: FeedEntryEntity,
                           private val feedListener: ReviewSession,
                           private val clickListener: ReviewItemView.ReviewItemModel,
                           private val callbacks: ReviewItemView.ReviewItemListener) : BaseEpoxyModel<ReviewItemView>() {

    /**
     * Only the first data element is used: an empty list, or a first element that is not a
     * ReviewEntity, makes the constructor throw IllegalArgumentException.
     */
    private val review: ReviewEntity = feedEntry.data.firstOrNull() as? ReviewEntity
            ?: throw IllegalArgumentException("data was not review entity")

    private val lastUpdated = feedEntry.lastUpdated

    init {
        id(review.id.stringValue.hashCode().toLong())
    }

    override fun bind(view: ReviewItemView) {
        view.bind(clickListener)
        view.bind(object : Bindable.BindingContext<ReviewEntity, ReviewItemView.ReviewItemListener> {
            override fun getView(): ReviewSession {
                return feedListener
            }

            override fun getData(): ReviewEntity {
                return review
            }

            override fun getCallbacks(): ReviewItemView.ReviewItemListener {
                return this@ReviewFeedEntryModel.callbacks
            }
        })
    }

    override fun getDefaultLayout(): Int {
        return FeedLayouts.model_review
    }

    override fun unbind(view: ReviewItemView) {
        view.clear()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ReviewFeedEntryModel

        if (lastUpdated != other.lastUpdated) return false
        // Compares the full entry as well, so any difference in the entry's own equality counts as
        // a change even when lastUpdated is the same.
        if (feedEntry != other.feedEntry) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + lastUpdated.toInt()
        result = 31 * result + feedEntry.hashCode()
        return result
    }
}
