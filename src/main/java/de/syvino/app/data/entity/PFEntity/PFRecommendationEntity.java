/*
 * Declares a recommendation record with its author user and created and updated instants, each
 * settable. getLastUpdated is a separate long from Entity and is not derived from updatedAt here.
 */
package de.syvino.app.data.entity.PFEntity;

import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.EntityId;

public interface PFRecommendationEntity extends Entity {
	public PFUserEntity getAuthor();

	public org.threeten.bp.Instant getCreatedAt();

	@Override
	public EntityId getId();

	@Override
	public long getLastUpdated();

	public org.threeten.bp.Instant getUpdatedAt();

	public void setAuthor(PFUserEntity author);

	public void setCreatedAt(org.threeten.bp.Instant createdAt);

	public void setUpdatedAt(org.threeten.bp.Instant updatedAt);
}
