/*
 * Holds, in final fields, an ApiView list and the query string it belongs to. The list reference
 * is kept as passed, not copied.
 */
package de.syvino.app.ui.search;

import de.syvino.app.data.api.syvino.main.ApiView;

import java.util.List;

public final class SearchResult {
    private final List<ApiView> apiViews;
    private final String query;

    public final List<ApiView> getApiViews() {
        return this.apiViews;
    }

    public final String getQuery() {
        return this.query;
    }

    public SearchResult(List<? extends ApiView> apiViews, String query) {
        this.apiViews = (List<ApiView>) apiViews;
        this.query = query;
    }
}
