/*
 * Stores each dependency of a PostActivity by writing it straight into one field through a static
 * method, replacing any earlier value. injectMembers always throws, so whatever builds the
 * activity must call the static methods itself. They do not depend on each other and may run in
 * any order.
 */
package de.syvino.app.post.ui;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.data.entity.post.PostEntityRepository;
import de.syvino.app.events.post.PostActions;
import de.syvino.app.common.session.CurrentUser;
import de.syvino.app.post.ui.epoxy.PostEpoxyController;

public final class PostActivityMembersInjector implements dagger.MembersInjector<PostActivity> {
    public static void injectTracker(PostActivity instance, CurrentUser tracker) {
        instance.tracker = tracker;
    }

    /**
     * The argument named imageLoader is stored in baseDelegate.
     */
    public static void injectImageLoader(PostActivity instance, EntityActions imageLoader) {
        instance.baseDelegate = imageLoader;
    }

    public static void injectPostRepository(PostActivity instance, PostEntityRepository postRepository) {
        instance.postEntityRepository = postRepository;
    }

    public static void injectController(PostActivity instance, PostEpoxyController<?> controller) {
        instance.postEpoxyController = controller;
    }

    public static void injectNavigator(PostActivity instance, PostActions navigator) {
        instance.postManager = navigator;
    }

    public static void injectViewContext(PostActivity instance, ReviewSession viewContext) {
        instance.viewContext = viewContext;
    }

    @Override
    public void injectMembers(PostActivity instance) {
        throw new UnsupportedOperationException("the component calls the static inject methods");
    }
}
