package de.syvino.app.data.api.syvino.main

import android.net.Uri
import de.syvino.app.data.entity.AnyEntityCollection
import de.syvino.app.data.entity.Entity
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFHorizontalViewProtocol

data class PFBasicHorizontalCellData(
    private val title: Int,
    private var items: List<PFHorizontalViewProtocol>,
    private val identifier: String?,
    private val iconUri: Int
) : PFBasicHorizontalCellProtocol, IterableData<Entity> {

    override fun getTitle() = title
    override fun getItems() = items
    override fun getIdentifier() = identifier
    override fun getIconUri() = iconUri

    override fun apply(collection: AnyEntityCollection) {
        // Replaces each item with the collection's entity for the same id, keeping the item when none
        // is stored; the cast throws if that entity is not a PFHorizontalViewProtocol.
        items = items.map {
            collection.get(it.id, isNewApi)?.let { entity -> entity as PFHorizontalViewProtocol } ?: it
        }
    }

    override fun getData(): List<PFHorizontalViewProtocol> = items

    override fun getContentType(): String = KEY

    override fun getLabel(): String? = identifier

    /**
     * Throws when identifier is null; cells sharing an identifier get the same model id.
     */
    override fun getModelId(): Long = label!!.hashCode().toLong()

    override fun getIsNewApi(): Boolean = true

    override fun getUrl(): Uri? = null

    companion object {
        const val KEY = "PFBasicHorizontalCellData_label"
    }
}
