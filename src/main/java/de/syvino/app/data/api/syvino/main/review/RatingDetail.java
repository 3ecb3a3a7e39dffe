/*
 * Holds one rating row of a review as three strings (label, name, rating), filled through
 * chainable setters, and serves ReviewRating through getLabel and getRating.
 */
package de.syvino.app.data.api.syvino.main.review;

import de.syvino.app.data.entity.review.ReviewEntity.ReviewEntityTypes.ReviewRating;

public final class RatingDetail implements ReviewRating {
    private String label;
    private String name;
    private String rating;

    /**
     * Each getter here copies its field into a local, returns it when set and otherwise throws
     * IllegalStateException, so a read before the matching setter fails instead of yielding null.
     */
    @Override
    public String getLabel() {
        String label = this.label;
        if (label != null) {
            return label;
        }
        throw new IllegalStateException("not initialized: label");
    }

    public final RatingDetail setLabel(String label) {
        this.label = label;
        return this;
    }

    public String getName() {
        String name = this.name;
        if (name != null) {
            return name;
        }
        throw new IllegalStateException("not initialized: name");
    }

    public final RatingDetail setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public String getRating() {
        String rating = this.rating;
        if (rating != null) {
            return rating;
        }
        throw new IllegalStateException("not initialized: rating");
    }

    public final RatingDetail setRating(String rating) {
        this.rating = rating;
        return this;
    }
}
