/*
 * Represents an anonymous account as an entity whose isAnonymous is fixed at true and whose
 * privateId is set through a chainable setter and may be null.
 */
package de.syvino.app.data.api.syvino.main.user;

import de.syvino.app.data.entity.AbstractEntity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.user.AnonymousUserEntity;

public final class AnonymousUser extends AbstractEntity implements AnonymousUserEntity {
    private String privateId;

    public AnonymousUser(EntityId id) {
        super(id);
    }

    @Override
    public boolean isAnonymous() {
        return true;
    }

    @Override
    public String getPrivateId() {
        return this.privateId;
    }

    public final AnonymousUser setPrivateId(String privateId) {
        this.privateId = privateId;
        return this;
    }

    @Override
    public boolean isMe() {
        // Always throws, so this type gives no answer to whether it is the current user.
        throw new UnsupportedOperationException("not supported by API AnonymousUser implementation");
    }
}
