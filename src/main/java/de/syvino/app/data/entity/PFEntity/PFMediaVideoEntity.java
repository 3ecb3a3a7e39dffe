/*
 * Declares a video media item that is also an entity. Only the linked PFUrlStringEntity has a
 * setter; the id, timestamp and media type are read-only here.
 */
package de.syvino.app.data.entity.PFEntity;

import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaItem;
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaType2;

public interface PFMediaVideoEntity extends MediaItem, Entity {
	@Override
	EntityId getId();

	@Override
	long getLastUpdated();

	PFUrlStringEntity getMedia();
	@Override
	public MediaType2 getType();

	void setMedia(PFUrlStringEntity media);

}
