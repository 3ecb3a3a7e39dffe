package de.syvino.app.post.di;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.post.ui.PostDelegate;
import de.syvino.app.post.ui.epoxy.PostEpoxyController;

import g.c.g_2;

/**
 * Supplies the post list controller. Every get() calls createController, which constructs a new
 * PostEpoxyController each time.
 */
public final class PostControllerFactory implements g.c.d_2<PostEpoxyController<?>> {
    private final PostModule module;
    private final i.a.a<ReviewSession> sourceProvider;
    private final i.a.a<PostDelegate> callbacksProvider;

    public PostControllerFactory(PostModule module, i.a.a<ReviewSession> sourceProvider, i.a.a<PostDelegate> callbacksProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
        this.callbacksProvider = callbacksProvider;
    }

    @Override
    public PostEpoxyController<?> get() {
        // Java evaluates arguments left to right, so the session provider is read before the
        // callbacks provider.
        return provideController(module, sourceProvider.get(), callbacksProvider.get());
    }

    public static PostControllerFactory create(PostModule module, i.a.a<ReviewSession> sourceProvider, i.a.a<PostDelegate> callbacksProvider) {
        return new PostControllerFactory(module, sourceProvider, callbacksProvider);
    }

    /**
     * Same pattern as provideCallbacks: the module builds the value, then it is passed to g_2.c
     * with the non-null message.
     */
    public static PostEpoxyController<?> provideController(PostModule module, ReviewSession source, PostDelegate callbacks) {
        PostEpoxyController<?> controller = module.createController(source, callbacks);
        g_2.c(controller, "Cannot return null from a non-@Nullable @Provides method");
        return controller;
    }
}
