/*
 * Immutable pair of integer bounds with value equality; neither bound is checked against the
 * other, so a lower bound above the upper is kept as given.
 */
package de.syvino.app.cat.base.ui.widget.PFBasicCell.SubViews;

final class Range {
    private final int lowerBound;
    private final int upperBound;

    public Range(int lowerBound, int upperBound) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    public final int getLowerBound() {
        return this.lowerBound;
    }

    public final int getUpperBound() {
        return this.upperBound;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal only when both bounds match and the other object is also a Range.
        if ((obj instanceof Range) && this.lowerBound == ((Range) obj).lowerBound && this.upperBound == ((Range) obj).upperBound) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the bounds as lower*31+upper. For example, (2, 5) gives 67, while (5, 2) gives
        // 157.
        return (this.lowerBound * 31) + this.upperBound;
    }

    @Override
    public String toString() {
        // The text labels the pair as GPRange, not Range.
        return "GPRange(lowerBound=" + this.lowerBound + ", upperBound=" + this.upperBound + ")";
    }
}
