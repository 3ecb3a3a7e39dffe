/*
 * A MediaItem identified by a String id rather than an EntityId.
 */
package de.syvino.app.data.entity.PFEntity;

import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaItem;

public interface PFStringIdEntity extends MediaItem{
    String getId();
}
