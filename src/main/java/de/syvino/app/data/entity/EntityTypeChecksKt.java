/*
 * Static checks that an entity, or an EntityId, has one of the EntityTypes it is allowed to have.
 */
package de.syvino.app.data.entity;

import kotlin.collections.ArraysKt;

public final class EntityTypeChecksKt {

    public static final Entity checkEntityType(final Entity entity, final EntityType... entityTypes) {
        // Types are compared by contains on the given array, so passing no types always throws;
        // for example, checkEntityType(e) with an empty varargs array rejects every entity.
        if (!ArraysKt.contains(entityTypes, entity.getId().getEntityType())) {
            throw new EntityException("unexpected Entity type: " + entity.getId().getEntityType(), null);
        }
        return entity;
    }

    /**
     * Returns the id unchanged on success, so the check can wrap an argument inline.
     */
    public static final EntityId checkEntityIdType(final EntityId entityId, final EntityType... entityTypes) {
        if (!ArraysKt.contains(entityTypes, entityId.getEntityType())) {
            throw new EntityException("unexpected Entity type: " + entityId.getEntityType(), null);
        }
        return entityId;
    }

    /**
     * Same test as the checks above, but returns false instead of throwing.
     */
    public static final boolean hasEntityType(final EntityId entityId, final EntityType... entityTypes) {
        return ArraysKt.contains(entityTypes, entityId.getEntityType());
    }
}
