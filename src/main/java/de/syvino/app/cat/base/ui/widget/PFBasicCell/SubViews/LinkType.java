/*
 * Base type for link kinds, identified only by a string value. Equality and hash code come from
 * that value, so instances of different subclasses with the same value compare equal.
 */
package de.syvino.app.cat.base.ui.widget.PFBasicCell.SubViews;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class LinkType {
    private final String value;

    private LinkType(String value) {
        this.value = value;
    }

    /**
     * Compares values only; the runtime subclass is not checked.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LinkType)) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.value, (Object) ((LinkType) obj).value);
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing the same value, so equal types land in the same hash bucket.
        return this.value.hashCode();
    }

    /**
     * The marker argument is ignored; this constructor only exposes the private one to subclasses.
     */
    public LinkType(String value, DefaultConstructorMarker marker) {
        this(value);
    }
}
