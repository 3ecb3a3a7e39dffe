/*
 * Holds a generic feed entry: a label that may be null and a list of entities, both set through
 * chained setters, plus the creation time inherited from AbstractFeedEntry.
 */
package de.syvino.app.data.api.syvino.main.feed;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.feed.FeedEntryEntity;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class FeedEntry extends AbstractFeedEntry implements FeedEntryEntity {

    private List<? extends Entity> data;
    private String label;

    public FeedEntry(EntityId id) {
        super(id);
        // data starts from CollectionsKt.emptyList() so getData has a value before setData is called.
        this.data = CollectionsKt.emptyList();
    }

    /**
     * Returns the stored list reference as is, cast to List<Entity> without copying it or checking
     * its elements.
     */
    public List<Entity> getData() {
        return (List<Entity>) this.data;
    }

    public String getLabel() {
        return this.label;
    }

    public final FeedEntry setData(List<? extends Entity> list) {
        this.data = list;
        return this;
    }

    public final FeedEntry setLabel(String str) {
        this.label = str;
        return this;
    }
}
