/*
 * Shared base for media entities, generic over the rendition type T that subclasses fix. Fields
 * are filled after construction through chained setters that return Media<T>. createdAt, creator
 * and scope are required, and their getters throw IllegalStateException naming the field while it
 * is null; sourceId may stay null. Renditions are keyed by rendition size and start as an empty
 * map.
 */
package de.syvino.app.data.api.syvino.main.media;

import de.syvino.app.data.entity.AbstractEntity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;
import de.syvino.app.data.entity.media.MediaEntity;
import de.syvino.app.data.entity.media.MediaScope;
import de.syvino.app.data.entity.media.rendition.Rendition;

import kotlin.collections.MapsKt;

import java.util.Map;

import org.threeten.bp.Instant;

public abstract class Media<T extends Rendition> extends AbstractEntity implements MediaEntity {

    private Instant createdAt;

    private AuthenticatedActorEntity creator;

    /**
     * The wildcard value type lets a map with any subtype of T as values be stored; getRenditions
     * retypes it with an unchecked cast.
     */
    private Map<Rendition.RenditionSize, ? extends T> renditions = MapsKt.emptyMap();

    private MediaScope scope;
    private EntityId sourceId;

    public Media(EntityId entityId) {
        super(entityId);
    }

    @Override
    public Instant getCreatedAt() {
        Instant e = this.createdAt;;
        if(e == null) {
            throw new IllegalStateException("not initialized: createdAt");
        }
        return e;
    }

    @Override
    public AuthenticatedActorEntity getCreator() {
        AuthenticatedActorEntity creatorEntity = this.creator;;
        if(creatorEntity == null) {
            throw new IllegalStateException("not initialized: creator");
        }
        return creatorEntity;
    }

    @Override
    public Map<Rendition.RenditionSize, T> getRenditions() {
        // The double cast through raw Map returns the stored map itself, not a copy, typed as
        // Map<RenditionSize, T>.
        return (Map<Rendition.RenditionSize, T>) (Map) this.renditions;
    }

    @Override
    public MediaScope getScope() {
        MediaScope mediaScope = this.scope;;
        if(mediaScope == null) {
            throw new IllegalStateException("not initialized: scope");
        }
        return mediaScope;
    }

    @Override
    public EntityId getSourceId() {
        return this.sourceId;
    }

    /**
     * The setters return Media<T> rather than the subclass, so a chain on an Image yields
     * Media<ImageRendition> from here on.
     */
    public final Media<T> setCreatedAt(Instant createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public final Media<T> setCreator(AuthenticatedActorEntity creatorEntity) {
        this.creator = creatorEntity;
        return this;
    }

    public final Media<T> setRenditions(Map<Rendition.RenditionSize, ? extends T> map) {
        this.renditions = map;
        return this;
    }

    public final Media<T> setScope(MediaScope mediaScope) {
        this.scope = mediaScope;
        return this;
    }

    public final Media<T> setSourceId(EntityId entityId) {
        this.sourceId = entityId;
        return this;
    }
}
