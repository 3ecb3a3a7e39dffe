/*
 * Supplies the creation time shared by feed entries: subclasses inherit setCreatedAt and
 * getCreatedAt. The getter throws IllegalStateException until a non-null Instant has been set.
 */
package de.syvino.app.data.api.syvino.main.feed;

import de.syvino.app.data.entity.AbstractEntity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.feed.IFeedEntryEntity;

import org.threeten.bp.Instant;

public abstract class AbstractFeedEntry extends AbstractEntity implements IFeedEntryEntity {

    private Instant createdAt;

    public AbstractFeedEntry(EntityId id) {
        super(id);
    }

    public Instant getCreatedAt() {
        Instant createdAt = this.createdAt;
        if (createdAt != null) {
            return createdAt;
        }
        throw new IllegalStateException("not initialized: " + "createdAt");
    }

    /**
     * Not final, and it returns AbstractFeedEntry, so chaining after it loses the subclass type.
     */
    public AbstractFeedEntry setCreatedAt(Instant createdAt) {
        this.createdAt = createdAt;
        return this;
    }
}
