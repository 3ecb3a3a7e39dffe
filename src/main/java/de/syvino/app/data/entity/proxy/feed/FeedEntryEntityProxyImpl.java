/*
 * Stores a feed entry as its creation time, its label and the ids of the entities in its data
 * list, all taken from the origin and replaced by each merge. getData turns these ids back into
 * entities through the injected AnyEntityCollection, so the entry can refer to entities of any
 * type without holding them.
 */
package de.syvino.app.data.entity.proxy.feed;

import de.syvino.app.data.entity.AnyEntityCollection;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.feed.FeedEntryEntity;
import de.syvino.app.data.entity.proxy.AbstractEntityProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.threeten.bp.Instant;

public final class FeedEntryEntityProxyImpl extends AbstractEntityProxy<FeedEntryEntity> implements FeedEntryEntityProxy {

    private Instant createdAt;
    private String label;
    /**
     * The ids may be of mixed entity types; each id carries its own new-API flag, which is used
     * during lookup.
     */
    private List<EntityId> data;
    private final AnyEntityCollection centralEntityRepository;

    @Override
    public Instant getCreatedAt() {
        return this.createdAt;
    }

    // Resolves each stored id through the central repository, using the API flag carried by the id.
    @Override
    public List<Entity> getData() {
        Iterable<EntityId> dataIds = this.data;
        // The id list is an ArrayList in both the constructor and merge, so the capacity equals
        // the number of ids.
        List<Entity> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dataIds, 10));
        Iterator<EntityId> iterator = dataIds.iterator();

        while(iterator.hasNext()) {
            EntityId it = iterator.next();
            // The cast narrows the lookup result to Entity; ids with and without the new-API flag
            // go to the same repository and differ only in the second argument.
            Entity entity = (Entity)this.centralEntityRepository.getOrThrow(it, it.isNewApi());
            result.add(entity);
        }

        return result;
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    @Override
    public void merge(FeedEntryEntity other) {
        // The base merge runs first; then the data ids, creation time and label are overwritten,
        // so an entry merged from an empty data list ends with zero ids.
        super.merge(other);
        Iterable<? extends Entity> otherData = other.getData();
        List<EntityId> dataIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(otherData, 10));
        Iterator<? extends Entity> iterator = otherData.iterator();

        while(iterator.hasNext()) {
            Entity entity = iterator.next();
            EntityId entityId = entity.getId();
            dataIds.add(entityId);
        }

        this.data = dataIds;
        this.createdAt = other.getCreatedAt();
        this.label = other.getLabel();
    }

    /**
     * Builds the same state that merge produces, with the repository stored first.
     */
    public FeedEntryEntityProxyImpl(FeedEntryEntity origin, AnyEntityCollection centralEntityRepository) {
        super(origin);
        this.centralEntityRepository = centralEntityRepository;
        this.createdAt = origin.getCreatedAt();
        this.label = origin.getLabel();
        Iterable<? extends Entity> originData = origin.getData();
        List<EntityId> dataIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(originData, 10));
        Iterator<? extends Entity> iterator = originData.iterator();

        while(iterator.hasNext()) {
            Entity entity = iterator.next();
            EntityId entityId = entity.getId();
            dataIds.add(entityId);
        }

        this.data = dataIds;
    }
}
