package de.syvino.app.data.api.syvino.main.moshi

import de.syvino.app.data.entity.EntityId

/**
 * Intended to be used as base class for EntityJsonObjects.
 * It deals with the common field id.
 */
abstract class BaseObjectEntityJson : EntityJson {
    @get:JvmName("getIdJson") @set:JvmName("setIdJson") var id: String? = null
    override fun getId() = id
    override fun setId(id: String?) { this.id = id }

    protected fun <T> ensureFieldSet(fieldName: String, value: T?, default: T? = null) = de.syvino.app.data.api.syvino.main.moshi.ensureFieldSet(fieldName, value, default)

    /**
     * The id goes through ensureFieldSet with no default.
     */
    protected fun populate(isNew: Boolean): EntityId = EntityId.create(ensureFieldSet("id", id), isNew)
}
