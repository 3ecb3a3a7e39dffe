/*
 * Pairs a golf club entity with an error, and either may be null. The no-argument constructor sets
 * both to null, and hasError looks only at the error.
 */
package de.syvino.app.golfclubfollow;

import de.syvino.app.data.entity.golfclub.GolfClubEntity;

public final class GolfClubChange {

	private final GolfClubEntity entity;
	private final Throwable error;

	public GolfClubChange(GolfClubEntity entity, Throwable error) {
		this.entity = entity;
		this.error = error;
	}

	public GolfClubChange() {
		this(null, null);
	}

	public GolfClubEntity getEntity() {
		return this.entity;
	}

	public boolean hasError() {
		return this.error != null;
	}

}
