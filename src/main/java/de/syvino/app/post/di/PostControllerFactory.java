/*
 * Supplies the post screen's PostEpoxyController. get reads a ReviewSession and a PostDelegate
 * from their providers and has PostModule.createController build the controller, which must not be
 * null.
 */
package de.syvino.app.post.di;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.post.ui.PostDelegate;
import de.syvino.app.post.ui.epoxy.PostEpoxyController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PostControllerFactory implements Factory<PostEpoxyController<?>> {
    private final PostModule module;
    private final Provider<ReviewSession> sourceProvider;
    private final Provider<PostDelegate> callbacksProvider;

    public PostControllerFactory(PostModule module, Provider<ReviewSession> sourceProvider, Provider<PostDelegate> callbacksProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
        this.callbacksProvider = callbacksProvider;
    }

    @Override
    public PostEpoxyController<?> get() {
        // Both providers are read before the module is called, and each call yields a new
        // controller because createController constructs one every time.
        return provideController(module, sourceProvider.get(), callbacksProvider.get());
    }

    /**
     * Same as calling the constructor, with no caching.
     */
    public static PostControllerFactory create(PostModule module, Provider<ReviewSession> sourceProvider, Provider<PostDelegate> callbacksProvider) {
        return new PostControllerFactory(module, sourceProvider, callbacksProvider);
    }

    /**
     * Same pattern as provideCallbacks: the module builds the value, then it is passed to checkNotNull
     * with the non-null message.
     */
    public static PostEpoxyController<?> provideController(PostModule module, ReviewSession source, PostDelegate callbacks) {
        PostEpoxyController<?> controller = module.createController(source, callbacks);
        Preconditions.checkNotNull(controller, "Cannot return null from a non-@Nullable @Provides method");
        return controller;
    }
}
