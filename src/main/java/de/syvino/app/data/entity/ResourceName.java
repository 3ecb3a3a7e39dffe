/*
 * Parcelable name that exposes an entity id string, its EntityType, a full string form and an API
 * flag.
 */
package de.syvino.app.data.entity;

import android.os.Parcelable;

public interface ResourceName extends Parcelable {

	String getEntityId();

	EntityType getEntityType();

	String getStringValue();

	boolean isNewApi();
}
