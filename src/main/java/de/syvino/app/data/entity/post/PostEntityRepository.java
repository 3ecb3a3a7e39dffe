/*
 * Typed collection of posts, adding nothing to EntityCollection.
 */
package de.syvino.app.data.entity.post;

import de.syvino.app.data.entity.EntityCollection;

public interface PostEntityRepository extends EntityCollection<PostEntity> {
}
