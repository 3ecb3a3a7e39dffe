/*
 * Immutable result of a page detail request, carrying either the loaded page or the error. In the
 * masked constructor bit 1 nulls the page and bit 2 nulls the error, so the no-argument form, with
 * mask 3, holds neither.
 */
package de.syvino.app.feed;

import de.syvino.app.data.entity.PFEntity.PFPageEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PageUpdate {
    private final PFPageEntity page;
    private final Throwable error;

    public PageUpdate(PFPageEntity page, Throwable error) {
        this.page = page;
        this.error = error;
    }

    // Constructor taking a mask of the arguments that keep their default value
    public PageUpdate(PFPageEntity page, Throwable error, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : page, (mask & 2) != 0 ? null : error);
    }

    public PageUpdate() {
        this(null, null, 3, null);
    }

    public final PFPageEntity getPage() {
        return this.page;
    }

    public final Throwable getError() {
        return this.error;
    }

    public final boolean hasError() {
        return this.error != null;
    }
}
