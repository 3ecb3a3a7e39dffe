/*
 * Dagger factory that supplies the comment proxy repository by calling
 * EntityModule.provideCommentProxy on every get, with no caching here. Preconditions turns a null
 * result into a NullPointerException carrying the message shown.
 */
package de.syvino.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.syvino.app.data.entity.proxy.comment.CommentProxyRepository;

public final class CommentFactory implements Factory<CommentProxyRepository> {
    private final EntityModule module;

    public CommentFactory(EntityModule module) {
        this.module = module;
    }

    public static CommentFactory create(EntityModule module) {
        return new CommentFactory(module);
    }

    public static CommentProxyRepository provideCommentProxy(EntityModule instance) {
        CommentProxyRepository repo = instance.provideCommentProxy();
        Preconditions.checkNotNull(repo, "Cannot return null from a non-@Nullable @Provides method");
        return repo;
    }

    @Override
    public CommentProxyRepository get() {
        return provideCommentProxy(module);
    }
}
