/*
 * Collection of mixed feed entries, typed by their common IFeedEntryEntity base.
 */
package de.syvino.app.data.entity.feed;

import de.syvino.app.data.entity.EntityCollection;

public interface IFeedEntryEntityList extends EntityCollection<IFeedEntryEntity> {
}
