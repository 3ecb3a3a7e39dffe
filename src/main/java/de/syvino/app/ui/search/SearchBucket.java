/*
 * Carries one search section: the ApiView list, the BucketData for entities of type T, and an
 * optional error. Only the views and the bucket have getters. The error can be reached only
 * through the hasError test.
 */
package de.syvino.app.ui.search;

import de.syvino.app.data.api.syvino.main.ApiView;
import de.syvino.app.data.api.syvino.main.BucketData;
import de.syvino.app.data.entity.Entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class SearchBucket<T extends Entity> {
    private final List<ApiView> apiViews;
    private final BucketData<T> bucket;
    private final Throwable error;

    public final List<ApiView> getApiViews() {
        return this.apiViews;
    }

    public final BucketData<T> getBucket() {
        return this.bucket;
    }

    /**
     * True whenever a non-null error was passed, even if a bucket was passed as well.
     */
    public final boolean hasError() {
        return this.error != null;
    }

    public SearchBucket(List<? extends ApiView> apiViews, String query, BucketData<T> bucket, Throwable error) {
        this.apiViews = (List<ApiView>) apiViews;
        this.bucket = bucket;
        this.error = error;
    }

    // Default-argument constructor: mask bits 2, 4 and 8 replace query, bucket and error with null.
    public SearchBucket(List list, String query, BucketData bucket, Throwable error, int defaultsMask, DefaultConstructorMarker marker) {
        this(list, (defaultsMask & 2) != 0 ? null : query, (defaultsMask & 4) != 0 ? null : bucket, (defaultsMask & 8) != 0 ? null : error);
    }
}
