package de.syvino.app.feed.personalized

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.syvino.app.ViewIds
import de.syvino.app.android.appComponent
import de.syvino.app.cat.base.ui.ReviewSession
import de.syvino.app.cat.feed.ui.epoxy.PFFeedEpoxyController
import de.syvino.app.cat.feed.ui.epoxy.PFFeedEpoxyControllerFactory
import de.syvino.app.common.Cancellable
import de.syvino.app.events.post.PostEvents
import de.syvino.app.schedulers.observeOnMain
import de.syvino.app.analytics2.EventType
import de.syvino.app.data.api.syvino.ApiRequestException
import de.syvino.app.data.api.syvino.ApiRequestFailure
import de.syvino.app.data.entity.Entity
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFFeedLabel
import de.syvino.app.data.entity.PFEntity.PFFeed.PFFeedPostEntity
import de.syvino.app.data.entity.feed.PostFeedEntryEntity
import de.syvino.app.data.user.UserStores
import de.syvino.app.ids.FeedLayouts
import de.syvino.app.feed.type.FeedEvents
import de.syvino.app.ui.BaseFragment
import timber.log.Timber
import java.util.UUID

class FeedFragment : BaseFragment() {

    companion object Factory {

        fun createFragment(): FeedFragment {
            return FeedFragment()
        }

        /**
         * Owns the feed's entry list and its current subscription. It outlives the fragment's view
         * and is cleared only in reset().
         */
        internal class FeedHandler(private val feedManager: FeedStore,
                                   val controller: PFFeedEpoxyController) {

            internal fun setQuery(query: String, cursor: PFFeedLabel) {
                this.cursor = cursor
                this.query = query

                // loaded turns true only in appendEntries, so every setQuery before the first
                // result starts a refresh. Later calls only update the query and cursor used by
                // the next refresh or fetch.
                if (!loaded) {
                    refresh2()
                }
            }

            internal fun appendEntries(pfFeedLoadResult: PFFeedLoadResult) {
                if (!loaded) {
                    loaded = true
                }

                // hasMore must be non-null, or this throws. When it is true, earlier entries are
                // dropped before the batch is added. Otherwise the batch is appended.
                if (pfFeedLoadResult.hasMore!!) {
                    entries.clear()
                }

                val entities = pfFeedLoadResult.entities
                entries.addAll(entities)
                controller.setFeedEntries(entries)
            }

            internal fun reset() {
                // Keeps the cursor, query and loaded flag. Only the subscription, the entries and
                // the controller's list are cleared.
                subscription?.cancel()

                entries.clear()
                controller.setFeedEntries(listOf())
            }

            private var subscription: Cancellable? = null
            private var cursor: PFFeedLabel? = null
            private var query = ""
            private var loaded = false

            internal val entries: MutableList<Entity> = ArrayList()

            internal fun refresh2() {
                Timber.w("refresh(): %s")

                // Stays a no-op until setQuery has supplied a cursor. Until then subscription is
                // set to null.
                subscription = cursor?.let { c ->
                    feedManager.observeFeed(query, c)
                }
            }

            internal fun submitEntries() {
                controller.setFeedEntries(entries)
            }

            internal fun fetchMore2() {
                Timber.w("fetchMore(): %s")
                // The cursor only gates the call. observeState does not receive it.
                subscription = cursor?.let { feedManager.observeState() }
            }
        }
    }

    private lateinit var feedManager: FeedStore

    private lateinit var viewContext: ReviewSession
    private lateinit var categoryDelegate: FeedDependencies
    private lateinit var feedEpoxyControllerFactory: PFFeedEpoxyControllerFactory
    /**
     * Random per fragment instance. It is sent as the query, and load results are accepted only
     * when their cursor equals it.
     */
    private var requestId = UUID.randomUUID().toString()
    private lateinit var scrollListener: RecyclerView.OnScrollListener

    private lateinit var handler: FeedHandler
    private val refresh get() = view?.findViewById<SwipeRefreshLayout>(ViewIds.refresh)
    private val recycler get() = view!!.findViewById<RecyclerView>(ViewIds.recycler)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // The host activity must implement FeedDependenciesProvider, or this cast throws
        // ClassCastException.
        categoryDelegate = (activity as FeedDependenciesProvider).dependencies
        viewContext = this.categoryDelegate.session
        val session = this.categoryDelegate.session2
        feedManager = this.categoryDelegate.store
        val callbacks = this.categoryDelegate.callbacks
        feedEpoxyControllerFactory = this.categoryDelegate.epoxyController
        val controller = feedEpoxyControllerFactory.create()
        handler = FeedHandler(feedManager, controller)

        // Streams are bound before any view exists, so their handlers must tolerate a missing
        // view.
        bindFeedStreams()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(FeedLayouts.fragment_feed, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Reset happens here rather than in onDestroyView, so loaded entries survive view
        // recreation.
        handler.reset()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        recycler.removeOnScrollListener(scrollListener)

        // Detaching the adapter keeps the destroyed RecyclerView from holding the controller's
        // adapter, which is reused by the next view.
        recycler.adapter = null
        refresh!!.setOnRefreshListener(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val layoutManager = LinearLayoutManager(context)

        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView,
                                    dx: Int,
                                    dy: Int) {

                // Skipped while a load is running, so fast scrolling does not issue repeated
                // fetches.
                if (feedManager.isLoading) return
                if (dy <= 0) return // only react to scrolling towards the end of the list

                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()

                // Fetches when 15 or fewer items remain beyond the visible window. For example,
                // totalItemCount 50, visibleItemCount 10 and pastVisibleItems 26 leave 14.
                if (totalItemCount - (visibleItemCount + pastVisibleItems) <= 15) {
                    // Load More Items Here...
                    handler.fetchMore2()
                }
            }
        }

        recycler.layoutManager = layoutManager
        recycler.setHasFixedSize(true)
        recycler.addOnScrollListener(scrollListener)

        refresh!!.setOnRefreshListener {
            handler.refresh2()
        }

        recycler.adapter = handler.controller.adapter
        handler.controller.requestModelBuild()
    }

    private fun onFeedEntriesChanged(pfFeedLoadResult: PFFeedLoadResult) {
        Timber.d("PFFeedFragment.onFeedEntriesChanged: %s", pfFeedLoadResult)

        handler.appendEntries(pfFeedLoadResult)

        Timber.d("refreshing=false")
        // The refresh view is null when no view exists.
        refresh?.let {
            it.isRefreshing = false
        }
    }

    private fun handleFeedError(e: Throwable) {
        refresh?.let {
            it.isRefreshing = false
        }

        when (e) {
            is ApiRequestException -> Timber.w(e, "Feed Request API Error")
            is ApiRequestFailure -> Timber.e(e, "Feed Request API Failure")
            else -> Timber.e(e, "Unexpected Feed Request error")
        }
    }

    private fun loadFeed(query: String, cursor: PFFeedLabel) {

        // loadFeed can run from a stream before the view exists or after it is destroyed.
        if (this.view != null) {
            recycler.swapAdapter(handler.controller.adapter, true)

            Timber.d("refreshing=%s", feedManager.isLoading)

            refresh?.let {
                it.isRefreshing = feedManager.isLoading
            }
        }

        // isRefreshing is set again afterwards because setQuery may start a load and change
        // isLoading.
        handler.setQuery(query, cursor)

        if (this.view != null) {
            Timber.d("refreshing=%s", feedManager.isLoading)

            refresh?.let {
                it.isRefreshing = feedManager.isLoading
            }
        }
    }

    private fun requestFeed(query: String, cursor: PFFeedLabel) {
        loadFeed(query, cursor)
    }

    private fun bindFeedStreams() {
        // Every category emission re-requests the feed, with requestId as the query.
        disposables.add(categoryDelegate.stream
                .observeOnMain()
                .subscribe({ (cursor) ->
                    requestFeed(requestId, cursor)
                },
                        ErrorIgnorerCategory)
        )

        // Only results carrying this fragment's requestId as cursor are handled.
        disposables.add(appComponent
                .eventBus()
                .observe(FeedEvents.feedLoadResultKey(EventType.factory))
                .observeOnMain()
                .filter { it.cursor == requestId }
                .subscribe({ feedFragmentEvent ->
                    if (feedFragmentEvent.hasError) {
                        // Assumes hasError implies a non-null error. Otherwise this throws.
                        handleFeedError(feedFragmentEvent.error!!)
                    } else {
                        onFeedEntriesChanged(feedFragmentEvent)
                    }
                }
                ) { e ->
                    handleFeedError(e)
                }
        )

        disposables.add(appComponent
                .eventBus()
                .observe(UserStores.remoteUserData(EventType.factory))
                .observeOnMain()
                .subscribe({ remoteUserEvent ->
                    val notNullInterests = remoteUserEvent.data?.data?.interests ?: listOf()
                    // Missing user data or interests result in an empty filter list.
                    viewContext.setFilters(notNullInterests)
                }, ErrorIgnorerUserData)
        )

        disposables.add(appComponent
                .eventBus()
                .observe(PostEvents.postLikeKey(EventType.factory))
                .observeOnMain()
                .subscribe({ (postId) -> handler.controller.pfOnDidLikeChanged(postId, viewContext) }, ErrorIgnorerLike)
        )

        disposables.add(appComponent
                .eventBus()
                .observe(PostEvents.postUnlikeKey(EventType.factory))
                .observeOnMain()
                .subscribe({ (postId) ->
                    handler.controller.pfOnDidUnlikeChanged(postId, viewContext)
                }, ErrorIgnorerUnlike)
        )

        disposables.add(appComponent
                .eventBus()
                .observe(PostEvents.authorFollowKey(EventType.factory))
                .observeOnMain()
                .subscribe({ (authorId) ->
                    handler.controller.pfOnDidFollowAuthorChanged(authorId, viewContext)
                }, ErrorIgnorerFollow)
        )

        disposables.add(appComponent
                .eventBus()
                .observe(PostEvents.postDeletedKey(EventType.factory))
                .observeOnMain()
                .filter(ActiveItemFilter)
                .subscribe({ (postId) ->
                    val iterator = handler.entries.iterator()
                    // Removes only the first entry whose post id matches. The list is resubmitted
                    // only when something was removed.
                    while (iterator.hasNext()) {
                        val entry = iterator.next()
                        val isDeletedComment = entry is PostFeedEntryEntity && entry.post.id == postId
                        val isImage = entry is PFFeedPostEntity && entry.entity.id == postId
                        if (isDeletedComment || isImage) {
                            iterator.remove()
                            handler.submitEntries()
                            break
                        }
                    }
                }, ErrorIgnorerPostDeleted)
        )

        disposables.add(appComponent
                .eventBus()
                .observe(PostEvents.postCommentCreatedKey(EventType.factory))
                .observeOnMain()
                .subscribe({
                    // The entries stay unchanged. Only the models are rebuilt.
                    handler.controller.requestModelBuild()
                }, ErrorIgnorerComment)
        )

        disposables.add(appComponent
                .eventBus()
                .observe(PostEvents.postReceivedKey(EventType.factory))
                .observeOnMain()
                .subscribe({
                    handler.controller.requestModelBuild()
                }, ErrorIgnorerPostReceived)
        )
    }
}
