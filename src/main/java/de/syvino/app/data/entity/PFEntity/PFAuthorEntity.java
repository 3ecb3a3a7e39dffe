/*
 * Declares nothing beyond the id and last-update time it redeclares from Entity.
 */
package de.syvino.app.data.entity.PFEntity;

import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.EntityId;

public interface PFAuthorEntity extends Entity {


    @Override
    EntityId getId();
    @Override
    long getLastUpdated();
}
