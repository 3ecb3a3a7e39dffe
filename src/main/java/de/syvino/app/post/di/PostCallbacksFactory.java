/*
 * Supplies the post screen's PostDelegate to the dependency graph. get pulls one EntityActions and
 * one InteractionListener from the providers, has PostModule.createCallbacks wrap them, and
 * rejects a null result.
 */
package de.syvino.app.post.di;

import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.cat.base.ui.widget.interaction.InteractionListener;
import de.syvino.app.post.ui.PostDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PostCallbacksFactory implements Factory<PostDelegate> {
    private final PostModule module;
    private final Provider<EntityActions> entityCallbacksProvider;
    private final Provider<InteractionListener> decorationsProvider;

    public PostCallbacksFactory(PostModule module, Provider<EntityActions> entityCallbacksProvider, Provider<InteractionListener> decorationsProvider) {
        this.module = module;
        this.entityCallbacksProvider = entityCallbacksProvider;
        this.decorationsProvider = decorationsProvider;
    }

    @Override
    public PostDelegate get() {
        // Each call reads both providers again and builds a new delegate. Whether the providers
        // reuse their objects depends on them.
        return provideCallbacks(module, entityCallbacksProvider.get(), decorationsProvider.get());
    }

    public static PostCallbacksFactory create(PostModule module, Provider<EntityActions> entityCallbacksProvider, Provider<InteractionListener> decorationsProvider) {
        return new PostCallbacksFactory(module, entityCallbacksProvider, decorationsProvider);
    }

    /**
     * Needs no factory instance. checkNotNull throws NullPointerException with the message if the
     * module returns null, so a returned delegate is never null.
     */
    public static PostDelegate provideCallbacks(PostModule module, EntityActions entityCallbacks, InteractionListener decorations) {
        PostDelegate callbacks = module.createCallbacks(entityCallbacks, decorations);
        Preconditions.checkNotNull(callbacks, "Cannot return null from a non-@Nullable @Provides method");
        return callbacks;
    }
}
