/*
 * Base for entities read from the API; it passes the EntityId up to AbstractEntity and refuses
 * merging.
 */
package de.syvino.app.data.api.syvino.main;

import de.syvino.app.data.entity.AbstractEntity;
import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.EntityId;

public abstract class AbstractApiEntity<T extends Entity> extends AbstractEntity {
    public AbstractApiEntity(EntityId entityId) {
        super(entityId);
    }

    /**
     * Final and always throws, so no subclass can merge another entity into an API entity.
     */
    public final void merge(T entity) {
        throw new UnsupportedOperationException("not supported by API implementation");
    }
}
