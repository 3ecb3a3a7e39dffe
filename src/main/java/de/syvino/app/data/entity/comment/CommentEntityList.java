/*
 * Typed collection of CommentEntity items, built on the EntityCollection contract.
 */
package de.syvino.app.data.entity.comment;

import de.syvino.app.data.entity.EntityCollection;

public interface CommentEntityList extends EntityCollection<CommentEntity> {
}
