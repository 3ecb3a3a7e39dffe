/*
 * Carries the bucket lists from a discover call to subscribers of the exploration event.
 */
package de.syvino.app.explore.repo;

import de.syvino.app.data.api.syvino.main.ApiView;
import de.syvino.app.data.api.syvino.main.IterableData;
import de.syvino.app.data.entity.Entity;

import java.util.List;

public final class DiscoverResult {

    private final List<IterableData<Entity>> buckets;

    /**
     * The types argument is accepted but not stored. Only the buckets are kept, cast to the
     * invariant list type and not copied.
     */
    public DiscoverResult(List<? extends ApiView> types, List<? extends IterableData<Entity>> buckets) {
        this.buckets = (List)buckets;
    }

    public final List<IterableData<Entity>> getBuckets() {
        return this.buckets;
    }
}
