package de.syvino.app.ui.search;

import de.syvino.app.data.api.syvino.main.SyviNoApi;
import de.syvino.app.data.entity.Entity;
import de.syvino.app.entitylist.epoxy.EntityListEpoxyController;

/**
 * Shared search state: result and bucket streams, the API, and creation of list controllers.
 */
public interface SearchStateProvider {
    p.u.b<SearchBucket<Entity>> bucketRelay();

    p.e_2<SearchBucket<Entity>> bucketStream();

    EntityListEpoxyController createListController(boolean showDetails);

    SyviNoApi getApi();

    p.u.b<SearchResult> searchResultsRelay();

    p.e_2<SearchResult> searchResults();
}
