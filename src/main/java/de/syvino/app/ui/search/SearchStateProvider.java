/*
 * Shared search state. For query results and for per-view buckets, each relay is the push side and
 * the matching stream is the read side. It also hands out the API and list controllers.
 */
package de.syvino.app.ui.search;

import de.syvino.app.data.api.syvino.main.SyviNoApi;
import de.syvino.app.data.entity.Entity;
import de.syvino.app.entitylist.epoxy.EntityListEpoxyController;

import rx.Observable;
import rx.subjects.PublishSubject;

public interface SearchStateProvider {
    PublishSubject<SearchBucket<Entity>> bucketRelay();

    Observable<SearchBucket<Entity>> bucketStream();

    EntityListEpoxyController createListController(boolean showDetails);

    SyviNoApi getApi();

    PublishSubject<SearchResult> searchResultsRelay();

    Observable<SearchResult> searchResults();
}
