/*
 * Read-only view of a tag: its name, display label, icon address and the tag areas it belongs to,
 * plus its identity and update time.
 */
package de.syvino.app.data.entity.tag;

import android.net.Uri;

import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.EntityId;

import java.util.List;

public interface TagEntity extends Entity {

    Uri getIconUrl();

    String getLabel();

    String getName();

    List<TagType> getTypes();

    @Override
    EntityId getId();

    @Override
    long getLastUpdated();

}
