/*
 * Wraps a page entity as a list item that uses the page detail layout, and counts two items as
 * equal only when the base item, the entity and the entity's last-updated value all match, so a
 * new timestamp makes the item count as changed.
 */
package de.syvino.app.ui.page.epoxy

import de.syvino.app.R
import de.syvino.app.cat.base.ui.ReviewSession
import de.syvino.app.cat.base.ui.widget.item.EntityItem
import de.syvino.app.data.entity.PFEntity.PFPageEntity

class PageEpoxyModel<S : Any>(private val entity: PFPageEntity,
                                  session: ReviewSession,
                                  viewContext: S)
    :
        EntityItem<PFPageEntity, S>(entity, session, viewContext) {

    /**
     * Read once when the item is built, so equals and hashCode compare the value the entity had at
     * that moment.
     */
    private val lastUpdated = entity.lastUpdated

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as PageEpoxyModel<*>

        if (lastUpdated != other.lastUpdated) return false
        if (entity != other.entity) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + lastUpdated.toInt()
        result = 31 * result + entity.hashCode()
        return result
    }
    override fun getDefaultLayout(): Int {
        return R.layout.model_page_detail
    }


}
