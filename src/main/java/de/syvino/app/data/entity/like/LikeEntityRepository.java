/*
 * Typed collection of likes, with no members beyond those of EntityCollection.
 */
package de.syvino.app.data.entity.like;

import de.syvino.app.data.entity.EntityCollection;
import de.syvino.app.data.entity.comment.LikeEntity;

public interface LikeEntityRepository extends EntityCollection<LikeEntity> {
}
