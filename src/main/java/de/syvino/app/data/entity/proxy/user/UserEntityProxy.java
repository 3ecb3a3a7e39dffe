/*
 * Contract for a user entity view that can be refreshed in place from another user entity through
 * merge.
 */
package de.syvino.app.data.entity.proxy.user;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.user.UserEntity;

public interface UserEntityProxy extends UserEntity {

    @Override
    EntityId getId();

    @Override
    long getLastUpdated();

    void merge(UserEntity source);
}
