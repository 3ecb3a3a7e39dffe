/*
 * Carries only an EntityId, passed to AbstractEntity, and adds no fields or methods of its own.
 */
package de.syvino.app.data.api.syvino.PFData;

import de.syvino.app.data.entity.AbstractEntity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.PFAuthorEntity;

public final class PFAuthorData extends AbstractEntity implements PFAuthorEntity {
    public PFAuthorData(EntityId entityId) {
        super(entityId);
    }
}
