package de.syvino.app.post.di;

import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.cat.base.ui.widget.interaction.InteractionListener;
import de.syvino.app.post.ui.PostDelegate;

import g.c.g_2;

/**
 * Supplies a PostDelegate through PostModule. Every get() reads both providers and calls
 * createCallbacks again, which builds a new PostActionsDelegate each time.
 */
public final class PostCallbacksFactory implements g.c.d_2<PostDelegate> {
    private final PostModule module;
    private final i.a.a<EntityActions> entityCallbacksProvider;
    private final i.a.a<InteractionListener> decorationsProvider;

    public PostCallbacksFactory(PostModule module, i.a.a<EntityActions> entityCallbacksProvider, i.a.a<InteractionListener> decorationsProvider) {
        this.module = module;
        this.entityCallbacksProvider = entityCallbacksProvider;
        this.decorationsProvider = decorationsProvider;
    }

    @Override
    public PostDelegate get() {
        return provideCallbacks(module, entityCallbacksProvider.get(), decorationsProvider.get());
    }

    public static PostCallbacksFactory create(PostModule module, i.a.a<EntityActions> entityCallbacksProvider, i.a.a<InteractionListener> decorationsProvider) {
        return new PostCallbacksFactory(module, entityCallbacksProvider, decorationsProvider);
    }

    public static PostDelegate provideCallbacks(PostModule module, EntityActions entityCallbacks, InteractionListener decorations) {
        PostDelegate callbacks = module.createCallbacks(entityCallbacks, decorations);
        g_2.c(callbacks, "Cannot return null from a non-@Nullable @Provides method");
        return callbacks;
    }
}
