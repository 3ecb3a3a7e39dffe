/*
 * Describes a bucketed result as a list of paged sections plus a content type, tied at the type
 * level to BucketData of the same entity type.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat;

import de.syvino.app.data.api.syvino.main.BucketData;
import de.syvino.app.data.entity.Entity;

import java.util.List;

public final class FlatBucketDataJson<T extends Entity> extends FlatDataStructureJson<BucketData<T>> {
    /**
     * Each bucket is a full paged structure with its own label, next value and data strings.
     */
    private List<FlatPagedDataJson<T>> buckets;
    private String contentType;

    public final List<FlatPagedDataJson<T>> getBuckets() {
        return this.buckets;
    }

    public final String getContentType() {
        return this.contentType;
    }

    public final void setBuckets(List<FlatPagedDataJson<T>> list) {
        this.buckets = list;
    }

    public final void setContentType(String str) {
        this.contentType = str;
    }
}
