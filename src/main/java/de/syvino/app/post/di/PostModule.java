/*
 * Builds the post screen's delegate and list controller for the dependency factories.
 * createCallbacks wraps an EntityActions and an InteractionListener in a new PostActionsDelegate.
 * createController builds a new PostEpoxyController from the activity's application context, the
 * session and a delegate.
 */
package de.syvino.app.post.di;

import android.content.Context;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.cat.base.ui.widget.interaction.InteractionListener;
import de.syvino.app.post.ui.PostActivity;
import de.syvino.app.post.ui.PostDelegate;
import de.syvino.app.post.ui.epoxy.PostEpoxyController;
import de.syvino.app.ui.base.ActivityModule;

import kotlin.jvm.internal.Intrinsics;

public final class PostModule extends ActivityModule<PostActivity> {
    /**
     * Kept here for its application context; the superclass also receives the same activity.
     */
    private final PostActivity activity;

    public PostModule(PostActivity postActivity) {
        super(postActivity);
        activity = postActivity;
    }

    public final PostDelegate createCallbacks(EntityActions entityCallbacks, InteractionListener decorations) {
        return new PostActionsDelegate(entityCallbacks, decorations);
    }

    public final PostEpoxyController<?> createController(ReviewSession source, PostDelegate callbacks) {
        Context applicationContext = activity.getApplicationContext();
        // Throws if the application context is null, naming the expression in the message, before
        // any controller is built.
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "postActivity.applicationContext");
        return new PostEpoxyController<>(applicationContext, source, callbacks);
    }
}
