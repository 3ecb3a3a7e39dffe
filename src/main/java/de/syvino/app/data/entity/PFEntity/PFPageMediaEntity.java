/*
 * Declares one media entry of a page: an author user, an image source and a text, each settable,
 * plus the entity id and update timestamp.
 */
package de.syvino.app.data.entity.PFEntity;

import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.EntityId;

public interface PFPageMediaEntity extends Entity {
	public PFUserEntity getAuthor();

	@Override
	public EntityId getId();

	public PFMediaSourceEntity getImage();

	@Override
	public long getLastUpdated();

	public String getText();

	public void setAuthor(PFUserEntity author);

	public void setImage(PFMediaSourceEntity image);

	public void setText(String text);
}
