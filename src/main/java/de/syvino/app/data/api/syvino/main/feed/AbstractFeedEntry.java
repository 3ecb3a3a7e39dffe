package de.syvino.app.data.api.syvino.main.feed;

import de.syvino.app.data.entity.AbstractEntity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.feed.IFeedEntryEntity;

import n.b.a.e_2;

/**
 * createdAt must be set before getCreatedAt, which throws while it is null.
 */
public abstract class AbstractFeedEntry extends AbstractEntity implements IFeedEntryEntity {

    private e_2 createdAt;

    public AbstractFeedEntry(EntityId id) {
        super(id);
    }

    public e_2 getCreatedAt() {
        e_2 createdAt = this.createdAt;
        if (createdAt != null) {
            return createdAt;
        }
        throw new IllegalStateException("not initialized: " + "createdAt");
    }

    /**
     * Returns the base type, so chaining loses the subclass type.
     */
    public AbstractFeedEntry setCreatedAt$syvino_api_release(e_2 createdAt) {
        this.createdAt = createdAt;
        return this;
    }
}
