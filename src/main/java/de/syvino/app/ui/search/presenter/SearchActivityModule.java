/*
 * Supplies the search screen's SearchStateProvider. The module keeps the SearchActivity it was
 * built with and passes it to a new SearchStateProviderImpl, together with the API, helper and
 * listener handed in by the caller.
 */
package de.syvino.app.ui.search.presenter;

import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.cat.base.ui.widget.interaction.InteractionListener;
import de.syvino.app.data.api.syvino.main.SyviNoApi;
import de.syvino.app.ui.base.ActivityModule;
import de.syvino.app.ui.search.SearchActivity;
import de.syvino.app.ui.search.SearchStateProvider;
import de.syvino.app.ui.search.SearchStateProviderImpl;

public final class SearchActivityModule extends ActivityModule<SearchActivity> {
    private final SearchActivity activity;

    public SearchActivityModule(SearchActivity view) {
        super(view);
        activity = view;
    }

    public final SearchStateProvider createPresenter(SyviNoApi api, EntityActions helper,
                                                     InteractionListener view) {
        // Each call builds a new instance, and the arguments go in the constructor's order:
        // activity, helper, listener, then API.
        return new SearchStateProviderImpl(activity, helper, view, api);
    }
}
