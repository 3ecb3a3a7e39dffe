/*
 * Produces a MediaUploader2 on demand. It asks the provider for an ApiComponent and passes it to
 * PostCreationModule.providePresenter. Nothing is cached here, so each get repeats both the
 * provider lookup and the module call.
 */
package de.syvino.app.ui.post.di;

import de.syvino.app.di.provider.ApiComponent;
import de.syvino.app.media.upload.MediaUploader2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostCreationModule_ProvidePresenterFactory implements Factory<MediaUploader2> {
    private final PostCreationModule module;
    private final Provider<ApiComponent> provider;

    public PostCreationModule_ProvidePresenterFactory(PostCreationModule module, Provider<ApiComponent> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static PostCreationModule_ProvidePresenterFactory create(PostCreationModule module, Provider<ApiComponent> provider) {
        return new PostCreationModule_ProvidePresenterFactory(module, provider);
    }

    public static MediaUploader2 proxyProvidePresenter(PostCreationModule instance, ApiComponent apiComponent) {
        MediaUploader2 presenter = instance.providePresenter(apiComponent);
        // A null from the module method throws a NullPointerException with this message instead of
        // reaching callers.
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    @Override
    public MediaUploader2 get() {
        return proxyProvidePresenter(this.module, this.provider.get());
    }
}
