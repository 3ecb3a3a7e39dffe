/*
 * Iterable entity store with lookup by id and a refresh flag, and merging of single entities or
 * whole collections.
 */
package de.syvino.app.data.entity;

public interface EntityCollection<T extends Entity> extends Iterable<T>, kotlin.jvm.internal.markers.KMappedMarker {

    T get(final EntityId id, final boolean refresh);

    T getOrThrow(final EntityId id, final boolean refresh);

    void merge(final T entity);

    void merge(final EntityCollection<?> apiResponse);
}
