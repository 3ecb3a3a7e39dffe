/*
 * Turns flat entity JSON into domain entities by id, caching built entities beside the raw JSON
 * map given to the constructor. get checks the cache first and otherwise asks the matching raw
 * JSON to populate itself, passing this repository so the JSON can look up entities it refers to.
 * size, contains and iteration see only the cache, which fills only through put(Entity); both
 * merge methods, bulk put and remove throw.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.EntityCollection;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public final class FlatEntityRepositoryImpl implements EntityCollection<Entity> {
    private final HashMap<EntityId, Entity> entities;
    private final Map<String, FlatEntityJson<? extends Entity>> rawEntities;

    public FlatEntityRepositoryImpl(Map<String, ? extends FlatEntityJson<? extends Entity>> map) {
        // Kept by reference, not copied; the cast only widens the declared type.
        this.rawEntities = (Map<String, FlatEntityJson<? extends Entity>>) (Map) map;
        this.entities = new HashMap<>();
    }

    /**
     * Clears only the cache; raw JSON stays, so later get calls rebuild entities from it.
     */
    public void clear() {
        this.entities.clear();
    }

    public boolean contains(EntityId entityId) {
        return this.entities.containsKey(entityId);
    }

    @Override
    public Iterator<Entity> iterator() {
        return this.entities.values().iterator();
    }

    @Override
    public void merge(Entity entity) {
        throw new UnsupportedOperationException("not supported");
    }

    @Override
    public void merge(EntityCollection<?> entityCollection) {
        throw new UnsupportedOperationException("not supported");
    }

    public void put(Entity entity) {
        this.entities.put(entity.getId(), entity);
    }

    public void put(EntityCollection<?> entityCollection) {
        throw new UnsupportedOperationException("not supported");
    }

    public void remove(EntityId entityId) {
        throw new UnsupportedOperationException("not available");
    }

    public int size() {
        return this.entities.size();
    }

    @Override
    public Entity get(EntityId entityId, boolean z) {
        Entity entity = this.entities.get(entityId);
        if (entity == null) {
            // fall back to building the entity from its raw JSON
            FlatEntityJson<? extends Entity> json = this.rawEntities.get(entityId.getStringValue());
            // Raw JSON is keyed by getStringValue(), so the constructor's map needs that string
            // form as keys. The result is not stored here, so repeated gets for an uncached id
            // repopulate unless a put happens between; an id in neither map gives null.
            entity = json != null ? json.populate(this, z) : null;
        }
        return entity;
    }

    @Override
    public Entity getOrThrow(EntityId entityId, boolean z) {
        Entity entity = get(entityId, z);
        if (entity != null) {
            return entity;
        }
        throw new NoSuchElementException("not found in repository: " + entityId);
    }
}
