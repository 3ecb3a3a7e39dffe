/*
 * Stores each dependency of a ReviewActivity by writing it straight into one field through a
 * static method, replacing any earlier value. injectMembers always throws, so the caller must use
 * the static methods, which are independent and may run in any order.
 */
package de.syvino.app.review.ui;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.data.entity.review.ReviewEntityType;
import de.syvino.app.events.review.ReviewActions;
import de.syvino.app.common.session.CurrentUser;
import de.syvino.app.review.ui.epoxy.ReviewEpoxyController;

import dagger.MembersInjector;

public final class ReviewActivityMembersInjector implements MembersInjector<ReviewActivity> {
    /**
     * The CurrentUser argument lands in the field entityCache.
     */
    public static void injectTracker(ReviewActivity instance, CurrentUser tracker) {
        instance.entityCache = tracker;
    }

    /**
     * The argument named imageLoader is stored in baseDelegate.
     */
    public static void injectImageLoader(ReviewActivity instance, EntityActions imageLoader) {
        instance.baseDelegate = imageLoader;
    }

    /**
     * The value stored in reviewEntityRepository has type ReviewEntityType.
     */
    public static void injectReviewRepository(ReviewActivity instance, ReviewEntityType reviewRepository) {
        instance.reviewEntityRepository = reviewRepository;
    }

    public static void injectController(ReviewActivity instance, ReviewEpoxyController<?> controller) {
        instance.reviewEpoxyController = controller;
    }

    public static void injectNavigator(ReviewActivity instance, ReviewActions navigator) {
        instance.reviewManager = navigator;
    }

    public static void injectViewContext(ReviewActivity instance, ReviewSession viewContext) {
        instance.viewContext = viewContext;
    }

    @Override
    public void injectMembers(ReviewActivity instance) {
        throw new UnsupportedOperationException("the component calls the static inject methods");
    }
}
