/*
 * Typed collection of media items, adding nothing to EntityCollection.
 */
package de.syvino.app.data.entity.media;

import de.syvino.app.data.entity.EntityCollection;

public interface MediaEntityRepository extends EntityCollection<MediaEntity> {
}
