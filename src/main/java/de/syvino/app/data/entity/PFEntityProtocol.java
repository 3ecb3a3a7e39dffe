/*
 * Combines the Entity contract with InfoData's info accessors, narrowing them to typed category,
 * action and location values. Adds created and updated Instants with setters.
 */
package de.syvino.app.data.entity;

import de.syvino.app.data.entity.PFEntity.HelperClasses.InfoData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFCategory;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFGeoLocation;

import org.threeten.bp.Instant;

public interface PFEntityProtocol extends Entity, InfoData {

	Instant getCreatedAt();

	@Override
	EntityId getId();

	@Override
	Boolean getInfo_authorFollowed();

	@Override
	PFCategory getInfo_category();

	@Override
	Instant getInfo_date();

	@Override
	PFAction getInfo_interestsAuthorAction();

	@Override
	String getInfo_interestsAuthorName();

	@Override
	PFGeoLocation getInfo_interestsOptionLocation();

	@Override
	long getLastUpdated();

	void setCreatedAt(Instant time);

	void setUpdatedAt(Instant time);

	Instant getUpdatedAt();
}
