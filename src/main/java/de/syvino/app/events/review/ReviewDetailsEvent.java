package de.syvino.app.events.review;

import de.syvino.app.data.entity.review.ReviewEntity;

/**
 * Carries the review fetched by loadReview on the review-updated source.
 */
public final class ReviewDetailsEvent {
    private final ReviewEntity review;

    public ReviewDetailsEvent(ReviewEntity review) {
        this.review = review;
    }

    public final ReviewEntity getReview() {
        return this.review;
    }
}
