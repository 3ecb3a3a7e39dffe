/*
 * Base contract: every entity has an EntityId and a last-updated timestamp.
 */
package de.syvino.app.data.entity;

public interface Entity {

	EntityId getId();

	long getLastUpdated();
}
