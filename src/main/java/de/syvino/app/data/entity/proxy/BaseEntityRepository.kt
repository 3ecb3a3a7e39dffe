/*
 * Keeps entities of the given entity types in a map keyed by EntityId and answers lookups from it.
 * Merging a collection passes on only those entities whose id has one of those types.
 */
package de.syvino.app.data.entity.proxy

import de.syvino.app.data.entity.Entity
import de.syvino.app.data.entity.EntityCollection
import de.syvino.app.data.entity.EntityId
import de.syvino.app.data.entity.EntityType
import de.syvino.app.data.entity.hasEntityType

abstract class BaseEntityRepository<T : Entity>(private vararg val entityTypes : EntityType) : EntityCollection<T> {
    lateinit var entityProxyFactory: EntityProxyFactory

    protected val entities = HashMap<EntityId, T>()

    /**
     * usePredecessors is ignored; lookup is by exact id only.
     */
    override fun get(id: EntityId, usePredecessors: Boolean) = entities[id]

    override fun getOrThrow(id: EntityId, usePredecessors: Boolean): T {
        return entities[id] ?: throw IllegalArgumentException("no such entity: $id")
    }

    override fun iterator(): MutableIterator<T> = this.entities.values.iterator()

    override fun merge(collection: EntityCollection<*>) {
        collection.forEach { entity ->
            if (entity.id.hasEntityType(*entityTypes)) {
                // The cast is unchecked and erased, so it cannot fail here; entities of other
                // types are only logged and skipped.
                @Suppress("UNCHECKED_CAST")
                merge(entity as T)
            } else {
                timber.log.Timber.w("cannot merge, illegal Entity type: " + entity.id.entityType)
            }
        }
    }
}
