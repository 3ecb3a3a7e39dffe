/*
 * Describes a feed category as a string key plus three ints: a localized-name int, and two more
 * named color and backgroundColor. CategoryAction hands the key and the localized-name int to
 * PFFeedabelImp. Instances compare and hash by all four fields.
 */
package de.syvino.app.data.entity.PFEntity.HelperClasses;

import kotlin.jvm.internal.Intrinsics;

public final class PFCategory {
    private final int backgroundColor;
    private final int color;
    private final int localizedName;
    /**
     * Not final but has no setter, so after construction it never changes.
     */
    private String value;

    public final int getBackgroundColor() {
        return this.backgroundColor;
    }

    public final int getColor() {
        return this.color;
    }

    public final int getLocalizedName() {
        return this.localizedName;
    }

    public final String getValue() {
        return this.value;
    }

    public PFCategory(String value, int localizedName, int color, int backgroundColor) {
        this.value = value;
        this.localizedName = localizedName;
        this.color = color;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof PFCategory) {
            PFCategory that = (PFCategory) o;
            // Intrinsics.areEqual treats two null values as equal, so categories without a key can
            // still match.
            return Intrinsics.areEqual(value, that.value) &&
                    localizedName == that.localizedName &&
                    color == that.color &&
                    backgroundColor == that.backgroundColor;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null value hashes as 0, so value null, localizedName 2, color 0, backgroundColor 0
        // gives ((0*31+2)*31+0)*31+0 = 1922.
        int result = value != null ? value.hashCode() : 0;
        result = 31 * result + localizedName;
        result = 31 * result + color;
        result = 31 * result + backgroundColor;
        return result;
    }

    @Override
    public String toString() {
        return "PFCategory(value=" + value + ", localizedName=" + localizedName + ", color=" + color + ", backgroundColor=" + backgroundColor + ')';
    }
}
