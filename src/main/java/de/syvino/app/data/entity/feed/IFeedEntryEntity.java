/*
 * Common base of the feed entry kinds, giving each one an id, a creation Instant and a last-update
 * time so mixed entries can share one list.
 */
package de.syvino.app.data.entity.feed;

import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.EntityId;

import org.threeten.bp.Instant;

public interface IFeedEntryEntity extends Entity {
    @Override
    EntityId getId();

    Instant getCreatedAt();

    @Override
    long getLastUpdated();
}
