/*
 * Base entity that stores an EntityId and bases its hashing on that id.
 */
package de.syvino.app.data.entity;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractEntity implements Entity {

	public AbstractEntity(final EntityId id) {
		this.id = id;
	}

	@Override
	public boolean equals(Object obj) {
		return Intrinsics.areEqual(this.id, obj);
	}

	@Override
	public EntityId getId() {
		return this.id;
	}

	@Override
	public long getLastUpdated() {
		// Each call returns the current clock time, so two calls can give different values.
		return System.currentTimeMillis();
	}

	@Override
	public int hashCode() {
		// The id must not be null, or hashing throws a NullPointerException.
		return this.id.hashCode();
	}

	private final EntityId id;
}
