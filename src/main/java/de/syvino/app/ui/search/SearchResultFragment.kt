/*
 * Shows one list of search results for a single ApiView, which is read from the fragment
 * arguments, and follows the search state of the hosting SearchActivity. A new query clears the
 * loaded flag. When the query targets exactly one view, the fragment starts its own PageLoader
 * from the first page. A bucket result instead fills the list from the matching bucket and keeps
 * paging from that bucket's next token. Scrolling near the end asks for more pages, but only once
 * loaded is true. Event-bus updates about users, golf clubs and follow changes are passed to the
 * list controller on the main thread.
 */
package de.syvino.app.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.syvino.app.R
import de.syvino.app.android.getAppComponent
import de.syvino.app.common.Cancellable
import de.syvino.app.common.PageLoader
import de.syvino.app.analytics2.EventType
import de.syvino.app.golfclubfollow.GolfClubEvents
import de.syvino.app.schedulers.observeOnMain
import de.syvino.app.data.api.syvino.ApiRequestHandler
import de.syvino.app.data.api.syvino.main.ApiView
import de.syvino.app.data.api.syvino.main.IterableData
import de.syvino.app.data.api.syvino.main.PagedData
import de.syvino.app.data.entity.Entity
import de.syvino.app.data.user.UserStores
import de.syvino.app.entitylist.epoxy.EntityListEpoxyController
import de.syvino.app.ui.BaseFragment
import java.util.UUID

class SearchResultFragment : BaseFragment() {

    private lateinit var apiView: ApiView

    private lateinit var searchActivityDelegate: SearchStateProvider

    private lateinit var entityListEpoxyController: EntityListEpoxyController

    /**
     * Every performSearch call replaces this loader. It becomes null when a bucket has no paging,
     * so the scroll listener's hasNext check then yields false and no more pages are requested.
     */
    private var paginator: PageLoader<Entity>? = null

    /**
     * Set to false by each new query and to true once a bucket or a fetched page arrives. The
     * scroll listener ignores all scrolling while it is false.
     */
    private var loaded: Boolean = false

    private lateinit var apiRequestHandler: ApiRequestHandler

    /**
     * The PageLoader's fetch lambda reads this at request time, so later pages use whatever query
     * was stored last.
     */
    private var query: String = ""

    private var selectable = false

    private fun subscribeToStreams() {
        disposables.add(
                searchActivityDelegate.searchResults().subscribe({ searchQuery ->
                    loaded = false
                    query = searchQuery.query

                    // A null token makes the new loader start from the first page. With more than
                    // one view the fragment waits for the bucket stream instead.
                    if (searchQuery.apiViews.size == 1) {
                        performSearch(null)
                        paginator?.next()
                    }

                }, {
                    // On a failed query stream the current loader is reset but kept, so a later
                    // query can still replace it.
                    paginator?.reset()
                })
        )

        disposables.add(
                searchActivityDelegate.bucketStream()
                        .subscribe({ bucketResult ->
                            if (!bucketResult.hasError()) {
                                // The position of this fragment's view picks its bucket. For
                                // example, with views [A, B] and this view B, index is 1, and the
                                // bucket is used only if at least two buckets exist. A view that
                                // is absent gives -1 and the result is ignored.
                                val index = bucketResult.apiViews.indexOf(apiView)
                                val resultBucket = bucketResult.bucket?.buckets
                                if (index >= 0 && index < (resultBucket?.size ?: 0)) {
                                    val bucket = (resultBucket as List<IterableData<Entity>>)[index]
                                    entityListEpoxyController.setEntities(bucket.data)
                                    // For a paged bucket, a fresh loader continues from
                                    // bucket.next, so its pages are appended after the entities
                                    // that were just set.
                                    if (bucket is PagedData) {
                                        val token = bucket.next
                                        performSearch(token)
                                        paginator?.next()
                                    } else {
                                        // A non-paged bucket is complete, so the loader is dropped
                                        // and scrolling loads nothing more.
                                        paginator?.reset()
                                        paginator = null
                                    }
                                    loaded = true
                                }
                            }
                        }, {
                            paginator?.reset()
                        })
        )

        // The next four subscriptions swallow errors in empty handlers, so a failing event stream
        // only stops that one update type.
        disposables.add(
                getAppComponent().events()
                        .observe(UserStores.userUpdates(EventType.factory))
                        .observeOnMain()
                        .subscribe({
                            entityListEpoxyController.onUserUpdated(it)
                        }, { })
        )

        disposables.add(
                getAppComponent().events()
                        .observe(GolfClubEvents.golfClubUpdated(EventType.factory))
                        .observeOnMain()
                        .subscribe({
                            entityListEpoxyController.onGolfClubUpdated(it)
                        }, { })
        )

        disposables.add(
                getAppComponent().events()
                        .observe(UserStores.userFollowChanges(EventType.factory))
                        .observeOnMain()
                        .subscribe({ followStateChanged ->
                            entityListEpoxyController.onFollowStateChanged(followStateChanged.actor)
                        }, { })
        )

        disposables.add(
                getAppComponent().events()
                        .observe(GolfClubEvents.golfClubFollowChange(EventType.factory))
                        .observeOnMain()
                        .subscribe({ followStateChanged ->
                            entityListEpoxyController.onFollowStateChanged(followStateChanged.actor)
                        }, { })
        )
    }

    /**
     * Resets the previous loader before replacing it. A random UUID gives every search its own
     * cache key. The data callback sets loaded and, when doOverride is true, replaces the list;
     * otherwise it appends.
     */
    private fun performSearch(nextToken: String?) {
        paginator?.reset()
        val cacheKey = UUID.randomUUID().toString()
        paginator = PageLoader(
                cacheKey,
                apiRequestHandler,
                { token -> searchActivityDelegate.api.searchOne(query, apiView, token) },
                { receivedEntities, doOverride, _ ->
                    loaded = true
                    if (doOverride) {
                        entityListEpoxyController.setEntities(receivedEntities)
                    } else {
                        entityListEpoxyController.addEntities(receivedEntities)
                    }
                },
                EmptyResultsCallback,
                null)
        paginator?.restartFrom(nextToken)
    }

    /**
     * The loader's error callback ignores both the error and the cancellables, so a failed page
     * leaves the list as it is.
     */
    private object EmptyResultsCallback : (Throwable, List<Cancellable>) -> Unit {
        override fun invoke(p1: Throwable, p2: List<Cancellable>) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument falls back to an empty view name passed to ApiView.from.
        apiView = ApiView.from(arguments?.getString(ARG_API_VIEW_KEY) ?: "")
        selectable = arguments?.getBoolean(ARG_SELECTABLE_KEY) ?: false
        // Requires a SearchActivity host; any other activity makes this cast throw.
        searchActivityDelegate = (activity as SearchActivity).searchActivityDelegate
        entityListEpoxyController = searchActivityDelegate.createListController(selectable)
        apiRequestHandler = ApiRequestHandler()
        // Subscriptions start in onCreate, before any view exists, so results can reach the
        // controller before the RecyclerView is attached.
        subscribeToStreams()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_search_result, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun clearViews() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.recycler).layoutManager = layoutManager

        view.findViewById<RecyclerView>(R.id.recycler)
                .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // load the next page only once the first results are shown
                        if (!loaded) return
                        val threshold = 15

                        if (dy > 0) { //going down
                            val visibleItemCount = layoutManager.childCount
                            val totalItemCount = layoutManager.itemCount
                            val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()

                            // Counts the items left below the visible window. For example, with 50
                            // items, 10 visible and the first visible at 26, 50 - 36 = 14, which
                            // is at most 15, so the next page is requested.
                            if (totalItemCount - (visibleItemCount + pastVisibleItems) <= threshold) {
                                if (paginator?.hasNext() == true) {
                                    paginator?.next()
                                }
                            }
                        }
                    }
                })

        view.findViewById<RecyclerView>(R.id.recycler).clipToPadding = false
        view.findViewById<RecyclerView>(R.id.recycler).setHasFixedSize(true)
        // The controller's adapter is attached only here, after the scroll listener is set up.
        view.findViewById<RecyclerView>(R.id.recycler).adapter = entityListEpoxyController.adapter
    }

    companion object {

        private const val ARG_API_VIEW_KEY = "ARG_API_VIEW"
        private const val ARG_SELECTABLE_KEY = "ARG_SELECTABLE"

        /**
         * The view name and the selectable flag go into the arguments, which onCreate reads back
         * under the same keys.
         */
        fun newInstance(apiView: ApiView, selectable: Boolean): SearchResultFragment {
            val instance = SearchResultFragment()
            val arguments = Bundle()
            arguments.putString(ARG_API_VIEW_KEY, apiView.viewName)
            arguments.putBoolean(ARG_SELECTABLE_KEY, selectable)
            instance.arguments = arguments
            return instance
        }
    }
}
