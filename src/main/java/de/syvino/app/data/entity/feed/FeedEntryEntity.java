/*
 * Feed entry with a label and a list of arbitrary entities; FeedEntryUtil inspects that list to
 * detect an entry holding a single review.
 */
package de.syvino.app.data.entity.feed;

import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.EntityId;

import java.util.List;

import org.threeten.bp.Instant;

public interface FeedEntryEntity extends IFeedEntryEntity {

    @Override
    EntityId getId();

    String getLabel();

    @Override
    Instant getCreatedAt();

    @Override
    long getLastUpdated();

    List<Entity> getData();
}
