package de.syvino.app.ui.search;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.cat.base.ui.widget.interaction.InteractionListener;
import de.syvino.app.data.api.syvino.main.SyviNoApi;
import de.syvino.app.data.entity.Entity;
import de.syvino.app.entitylist.EntityPickerCallbacks;
import de.syvino.app.entitylist.epoxy.EntityListEpoxyController;

/**
 * The streams are derived once in the constructor, so every caller of searchResults() and
 * bucketStream() gets the same instance.
 */
public final class SearchStateProviderImpl implements SearchStateProvider {
    private final SearchActivity activity;
    private final SyviNoApi api;
    private final p.u.b<SearchBucket<Entity>> bucketRelay;
    private final p.e_2<SearchBucket<Entity>> bucketStream;
    private final ReviewSession categoryItems;
    private final EntityPickerCallbacks entityList;
    private final p.u.b<SearchResult> searchResultsRelay;
    private final p.e_2<SearchResult> searchResultsStream;

    public ReviewSession getCategoryItems() {
        return this.categoryItems;
    }

    public SearchStateProviderImpl(SearchActivity searchActivity, EntityActions entityActions, InteractionListener interactionListener, SyviNoApi syviNoApi) {
        this.activity = searchActivity;
        this.api = syviNoApi;
        // One EntityPickerCallbacks and one session are shared by every controller this creates.
        this.entityList = new EntityPickerCallbacks(searchActivity, entityActions, interactionListener);
        this.categoryItems = entityActions.getSession();
        this.searchResultsRelay = p.u.b.e0();
        // searchResultsRelay() is called here, so searchResultsRelay must already be assigned on
        // the line above.
        p.e_2<SearchResult> observable = searchResultsRelay().a();
        this.searchResultsStream = observable;
        this.bucketRelay = p.u.b.e0();
        // Same order rule as above: bucketRelay is assigned before its stream is derived.
        p.e_2<SearchBucket<Entity>> observable2 = bucketRelay().a();
        this.bucketStream = observable2;
    }

    @Override
    public p.e_2<SearchResult> searchResults() {
        return this.searchResultsStream;
    }

    @Override
    public p.u.b<SearchResult> searchResultsRelay() {
        return this.searchResultsRelay;
    }

    @Override
    public EntityListEpoxyController createListController(boolean showDetails) {
        return new EntityListEpoxyController(this.activity, getCategoryItems(), this.entityList, showDetails, false, 16, null);
    }

    @Override
    public p.u.b<SearchBucket<Entity>> bucketRelay() {
        return this.bucketRelay;
    }

    @Override
    public p.e_2<SearchBucket<Entity>> bucketStream() {
        return this.bucketStream;
    }

    @Override
    public SyviNoApi getApi() {
        return this.api;
    }
}
