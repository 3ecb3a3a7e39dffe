/*
 * A list item model that binds an entity through a layout id it is given. Before the base binding
 * runs, it gives any ActorItemView the follow-state provider. Two models are equal only if the
 * base class, the entity and the entity's lastUpdated snapshot all match.
 */
package de.syvino.app.entitylist.epoxy

import de.syvino.app.cat.base.ui.ReviewSession
import de.syvino.app.cat.base.ui.widget.Bindable
import de.syvino.app.cat.base.ui.widget.item.EntityItem
import de.syvino.app.data.entity.Entity
import de.syvino.app.entitylist.view.ActorItemView

internal class EntityItemModel<T : Entity, S : Any>(
        private val entity: T,
        session: ReviewSession,
        private val layoutId: Int,
        config: S,
        private val followState: ActorItemView.FollowStateProvider
) : EntityItem<T, S>(entity, session, config) {

    /**
     * The snapshot is taken at construction, so it stays fixed even if the entity changes later.
     */
    private val lastUpdated: Long = entity.lastUpdated

    /**
     * The follow state is set before super.bind so that the follow button is ready when the view
     * binds.
     */
    override fun bind(bindable: Bindable<T, S>) {
        if (bindable is ActorItemView) {
            bindable.setFollowState(followState)
        }
        super.bind(bindable)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        if (!super.equals(other)) return false

        other as EntityItemModel<*, *>

        if (lastUpdated != other.lastUpdated) return false
        if (entity != other.entity) return false

        return true
    }

    override fun getDefaultLayout(): Int {
        return layoutId
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // toInt keeps only the low 32 bits of the Long timestamp.
        result = 31 * result + lastUpdated.toInt()
        result = 31 * result + entity.hashCode()
        return result
    }
}
