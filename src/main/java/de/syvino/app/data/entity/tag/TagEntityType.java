package de.syvino.app.data.entity.tag;

import de.syvino.app.data.entity.EntityCollection;

/**
 * Marker type that tells a tag collection apart from other entity collections.
 */
public interface TagEntityType extends EntityCollection<TagEntity> {
    // just a semantic type
}
