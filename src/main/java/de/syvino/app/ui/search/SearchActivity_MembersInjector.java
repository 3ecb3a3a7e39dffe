/*
 * Sets SearchActivity's api and searchActivityDelegate fields directly through the static methods.
 * The instance method injectMembers only throws UnsupportedOperationException, so callers must use
 * the static methods.
 */
package de.syvino.app.ui.search;

import de.syvino.app.data.api.syvino.main.SyviNoApi;

public final class SearchActivity_MembersInjector implements dagger.MembersInjector<SearchActivity> {

    public static void injectApi(SearchActivity instance, SyviNoApi syviNoApi) {
        instance.api = syviNoApi;
    }

    public static void injectState(SearchActivity instance, SearchStateProvider searchStateProvider) {
        instance.searchActivityDelegate = searchStateProvider;
    }

    @Override
    public void injectMembers(SearchActivity instance) {
        throw new UnsupportedOperationException("the component calls the static inject methods");
    }
}
