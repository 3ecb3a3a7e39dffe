/*
 * Wraps SearchActivityModule.createPresenter as a Dagger Factory for SearchStateProvider. The
 * factory holds the module and three Providers. Each get() pulls a value from every Provider,
 * passes them through the static proxy to the module, and rejects a null result. Because
 * createPresenter builds a new implementation on every call, each get() yields a separate
 * presenter.
 */
package de.syvino.app.ui.search.presenter;

import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.cat.base.ui.widget.interaction.InteractionListener;
import de.syvino.app.data.api.syvino.main.SyviNoApi;
import de.syvino.app.ui.search.SearchStateProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * This class provides the {@link de.syvino.app.ui.search.SearchStateProvider} dependency.
 *
 */
public final class SearchPresenter_Factory implements Factory<SearchStateProvider> {
    private final SearchActivityModule module;

    /**
     * Providers are read only when get() runs, not at construction, so the values they return can
     * differ between calls.
     */
    private final Provider<SyviNoApi> api;

    private final Provider<EntityActions> helper;

    private final Provider<InteractionListener> view;

    public SearchPresenter_Factory(SearchActivityModule module,
                                   Provider<SyviNoApi> api,
                                   Provider<EntityActions> helper,
                                   Provider<InteractionListener> view) {
        this.module = module;
        this.api = api;
        this.helper = helper;
        this.view = view;
    }

    public static SearchPresenter_Factory create(SearchActivityModule module,
                                                 Provider<SyviNoApi> api,
                                                 Provider<EntityActions> helper,
                                                 Provider<InteractionListener> view) {
        return new SearchPresenter_Factory(module, api, helper, view);
    }

    /**
     * Proxies {@link SearchActivityModule#createPresenter}.
     */
    public static SearchStateProvider proxyProvidePresenter(SearchActivityModule instance,
                                                            SyviNoApi api,
                                                            EntityActions helper,
                                                            InteractionListener view) {
        // Works without a factory instance. A null from createPresenter throws a
        // NullPointerException with this message instead of reaching the caller.
        return Preconditions.checkNotNull(
                instance.createPresenter(api, helper, view),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SearchStateProvider get() {
        // Dependencies are fetched in the order api, helper, view, and each Provider.get may
        // create its dependency at that moment.
        return proxyProvidePresenter(module,
                this.api.get(),
                this.helper.get(),
                this.view.get());
    }
}
