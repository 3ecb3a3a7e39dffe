/*
 * Epoxy model for a single review item that hands the review listener to a ReviewItemView before
 * the base binding runs. Equality and hashing extend the base with the lastUpdated value captured
 * at construction and the review itself, so a changed timestamp makes otherwise equal models
 * differ.
 */
package de.syvino.app.review.ui.epoxy

import de.syvino.app.cat.base.ui.ReviewSession
import de.syvino.app.cat.base.ui.widget.Bindable
import de.syvino.app.cat.base.ui.widget.item.EntityItem
import de.syvino.app.cat.base.ui.widget.review.ReviewItemView
import de.syvino.app.data.entity.review.ReviewEntity
import de.syvino.app.drawables2.EpoxyLayouts

class ReviewEpoxyModel<S>(private val review: ReviewEntity, session: ReviewSession, private val listener: ReviewItemView.ReviewItemModel, config: S) :
    EntityItem<ReviewEntity, S>(review, session, config) {

    /**
     * Captured once at construction and compared in equals, so an update to the review's
     * lastUpdated gives a model that differs from the old one.
     */
    private val lastUpdated = review.lastUpdated

    override fun getDefaultLayout() = EpoxyLayouts.model_review

    override fun bind(view: Bindable<ReviewEntity, S>) {
        if (view is ReviewItemView) {
            // Any other Bindable receives only the base binding.
            view.bind(listener)
        }
        super.bind(view)
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o?.javaClass != javaClass) return false
        if (!super.equals(o)) return false

        val other = o as ReviewEpoxyModel<*>

        if (lastUpdated != other.lastUpdated) return false
        return review == other.review

    }

    override fun hashCode(): Int {
        var result: Int = super.hashCode()
        // toInt narrows the value, but equal values still hash equally, which is all that
        // consistency with equals requires.
        result = 31 * result + lastUpdated.toInt()
        result = 31 * result + review.hashCode()
        return result
    }

}
