package de.syvino.app.data.entity.user;

import de.syvino.app.data.entity.EntityCollection;

/**
 * Marker type that tells a user collection apart from other entity collections.
 */
public interface UserEntityType extends EntityCollection<UserEntity> {
    // just a semantic type
}
