/*
 * Creates the search screen's shared state once per instance: the API, picker callbacks, a review
 * session and two PublishSubject pipes. Producers push into searchResultsRelay or bucketRelay.
 * Readers subscribe to searchResults or bucketStream, which wrap the same subjects. A
 * PublishSubject passes on only items emitted after a subscriber joins, so readers that subscribe
 * late miss earlier values.
 */
package de.syvino.app.ui.search;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.cat.base.ui.widget.interaction.InteractionListener;
import de.syvino.app.data.api.syvino.main.SyviNoApi;
import de.syvino.app.data.entity.Entity;
import de.syvino.app.entitylist.EntityPickerCallbacks;
import de.syvino.app.entitylist.epoxy.EntityListEpoxyController;

import rx.Observable;
import rx.subjects.PublishSubject;

public final class SearchStateProviderImpl implements SearchStateProvider {
    private final SearchActivity activity;
    private final SyviNoApi api;
    private final PublishSubject<SearchBucket<Entity>> bucketRelay;
    private final Observable<SearchBucket<Entity>> bucketStream;
    private final ReviewSession categoryItems;
    private final EntityPickerCallbacks entityList;
    private final PublishSubject<SearchResult> searchResultsRelay;
    private final Observable<SearchResult> searchResultsStream;

    public ReviewSession getCategoryItems() {
        return this.categoryItems;
    }

    public SearchStateProviderImpl(SearchActivity searchActivity, EntityActions entityActions, InteractionListener interactionListener, SyviNoApi syviNoApi) {
        this.activity = searchActivity;
        this.api = syviNoApi;
        this.entityList = new EntityPickerCallbacks(searchActivity, entityActions, interactionListener);
        // The review session is taken from entityActions, the same object handed to the picker
        // callbacks above.
        this.categoryItems = entityActions.getSession();
        this.searchResultsRelay = PublishSubject.create();
        // asObservable hides the subject, so holders of the stream can read but not push. The
        // stream is built once, so every caller gets the same stream.
        Observable<SearchResult> observable = searchResultsRelay().asObservable();
        this.searchResultsStream = observable;
        this.bucketRelay = PublishSubject.create();
        Observable<SearchBucket<Entity>> observable2 = bucketRelay().asObservable();
        this.bucketStream = observable2;
    }

    @Override
    public Observable<SearchResult> searchResults() {
        return this.searchResultsStream;
    }

    @Override
    public PublishSubject<SearchResult> searchResultsRelay() {
        return this.searchResultsRelay;
    }

    @Override
    public EntityListEpoxyController createListController(boolean showDetails) {
        // Each call builds a new controller, and all of them share one session and one callbacks
        // object.
        return new EntityListEpoxyController(this.activity, getCategoryItems(), this.entityList, showDetails, false, 16, null);
    }

    @Override
    public PublishSubject<SearchBucket<Entity>> bucketRelay() {
        return this.bucketRelay;
    }

    @Override
    public Observable<SearchBucket<Entity>> bucketStream() {
        return this.bucketStream;
    }

    @Override
    public SyviNoApi getApi() {
        return this.api;
    }
}
