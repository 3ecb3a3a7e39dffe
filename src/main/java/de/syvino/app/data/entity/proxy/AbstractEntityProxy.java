/*
 * Base for entity proxies: it copies the wrapped entity's id and update time at construction, then
 * keeps its own update time, which merge resets to now.
 */
package de.syvino.app.data.entity.proxy;

import de.syvino.app.data.entity.AbstractEntity;
import de.syvino.app.data.entity.Entity;

public abstract class AbstractEntityProxy<T extends Entity> extends AbstractEntity {

	private final Entity entity;

	public AbstractEntityProxy(Entity entity) {
		super(entity.getId());
		this.entity = entity;
		_lastUpdated = entity.getLastUpdated();
	}

	/**
	 * Marks this proxy as updated now.
	 */
	public void merge(T otherEntity) {
		// otherEntity is never read; only the timestamp changes, in wall-clock milliseconds.
		_lastUpdated = System.currentTimeMillis();
	}

	@Override
	public long getLastUpdated() {
		return _lastUpdated;
	}

	public final long get_lastUpdated() {
		return _lastUpdated;
	}

	public final void set_lastUpdated(long lastUpdated) {
		_lastUpdated = lastUpdated;
	}

	private long _lastUpdated;
}
