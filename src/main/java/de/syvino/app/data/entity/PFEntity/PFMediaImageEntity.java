/*
 * One image modelled as both a MediaItem, so it can sit in a getMediaView_data list, and an Entity
 * with its own id. Its source is held in a PFMediaSourceEntity.
 */
package de.syvino.app.data.entity.PFEntity;

import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaItem;
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaType2;

public interface PFMediaImageEntity extends MediaItem, Entity{

    @Override
    EntityId getId();

    @Override
    long getLastUpdated();

    PFMediaSourceEntity getImage();

    void setImage(PFMediaSourceEntity PFMediaSourceEntity);

    @Override
    MediaType2 getType();
}
