/*
 * Entity that provides a URI for sharing.
 */
package de.syvino.app.data.entity;

import android.net.Uri;

public interface Shareable extends Entity {

	@Override
	EntityId getId();

	@Override
	long getLastUpdated();

	Uri getSharingUrl();
}
