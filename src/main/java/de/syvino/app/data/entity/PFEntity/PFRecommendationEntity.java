package de.syvino.app.data.entity.PFEntity;

import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.EntityId;

/**
 * Plain Entity with an author and created and updated values; it implements none of the view-data
 * interfaces.
 */
public interface PFRecommendationEntity extends Entity {
	public PFUserEntity getAuthor();

	public n.b.a.e_2 getCreatedAt();

	@Override
	public EntityId getId();

	@Override
	public long getLastUpdated();

	public n.b.a.e_2 getUpdatedAt();

	public void setAuthor(PFUserEntity author);

	public void setCreatedAt(n.b.a.e_2 createdAt);

	public void setUpdatedAt(n.b.a.e_2 updatedAt);
}
