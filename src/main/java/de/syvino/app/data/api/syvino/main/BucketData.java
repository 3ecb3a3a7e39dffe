/*
 * Holds a list of buckets with a content type and an API-generation flag, and applies itself to a
 * collection by letting each bucket apply itself in list order.
 */
package de.syvino.app.data.api.syvino.main;

import de.syvino.app.data.entity.AnyEntityCollection;

import java.util.Iterator;
import java.util.List;

public final class BucketData<T> implements DataStructure {
    private final List<IterableData<T>> buckets;
    private final String contentType;
    private final boolean isNewApi;

    public BucketData(String contentType, List<? extends IterableData<T>> buckets, boolean isNewApi) {
        this.contentType = contentType;
        // The unchecked cast only widens the element type; the caller's list is kept by reference,
        // not copied, so later changes to it show here.
        this.buckets = (List<IterableData<T>>) (List) buckets;
        this.isNewApi = isNewApi;
    }

    @Override
    public void apply(AnyEntityCollection collection) {
        Iterator<IterableData<T>> iterator = this.buckets.iterator();
        while (iterator.hasNext()) {
            iterator.next().apply(collection);
        }
    }

    public final List<IterableData<T>> getBuckets() {
        return this.buckets;
    }

    public final String getContentType() {
        return this.contentType;
    }

    @Override
    public boolean getIsNewApi() {
        return this.isNewApi;
    }

    public final boolean isNewApi() {
        return this.isNewApi;
    }
}
