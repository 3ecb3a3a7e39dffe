/*
 * Mutable view of a tag entity that can take in another tag's values through merge.
 */
package de.syvino.app.data.entity.proxy.tag;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.tag.TagEntity;

public interface TagEntityProxy extends TagEntity {

    @Override
    EntityId getId();

    @Override
    long getLastUpdated();

    void merge(TagEntity source);
}
