/*
 * Shows the exploration feed: a RecyclerView driven by an Epoxy controller, with pull-to-refresh
 * that asks the repository again for category buckets and extra pages. The controller and
 * repository come from the host activity's ExploreView in onCreate. All event-bus subscriptions
 * also open there, so they outlive each view instance. Results do not come back from the request
 * calls; they arrive as bus events that feed the controller on the main thread. Categories can
 * land while no view exists, so applyCategories sets a pending flag that onViewCreated later
 * applies.
 */
package de.syvino.app.explore.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import de.syvino.app.analytics2.EventType
import de.syvino.app.android.getAppComponent
import de.syvino.app.common.Cancellable
import de.syvino.app.common.session.MeChanges
import de.syvino.app.data.api.syvino.ApiRequestException
import de.syvino.app.data.api.syvino.ApiRequestFailure
import de.syvino.app.data.api.syvino.main.PFExtraApiCall
import de.syvino.app.data.user.UserStores
import de.syvino.app.explore.R
import de.syvino.app.explore.repo.DiscoverResult
import de.syvino.app.explore.repo.ExplorationEvents
import de.syvino.app.explore.repo.ExploreRepository
import de.syvino.app.explore.ui.epoxy.ExplorationEpoxyController
import de.syvino.app.golfclubfollow.GolfClubEvents
import de.syvino.app.location.LocationEvents
import de.syvino.app.schedulers.observeOnMain
import de.syvino.app.ui.BaseFragment

import timber.log.Timber

class ExplorationFragment : BaseFragment() {

    companion object {
        fun newInstance(): ExplorationFragment = ExplorationFragment()
    }

    private lateinit var categoryDelegate: ExploreView
    private lateinit var manager: ExploreRepository
    private lateinit var explorationEpoxyController: ExplorationEpoxyController
    /**
     * Both getters look the view up on every access and throw if the fragment has no view, so code
     * that may run without one checks view first.
     */
    private val refresh get() = view!!.findViewById<SwipeRefreshLayout>(R.id.refresh)
    private val recycler get() = view!!.findViewById<RecyclerView>(R.id.recycler)

    // Set when categories arrive without a view; applied in onViewCreated.
    private var refreshPending: Boolean = false

    /**
     * Handle to the running discover request; loadData cancels it before starting another, so at
     * most one of them set by this fragment is active.
     */
    private var discoverSubscription: Cancellable? = null

    /**
     * Stops the spinner only when a view exists. API exceptions are logged at info level; request
     * failures and anything else are logged at error level.
     */
    private fun showError(throwable: Throwable) {
        if (view != null) refresh.isRefreshing = false
        when (throwable) {
            is ApiRequestException ->
                Timber.i(throwable, "Exploration Request API Error")
            is ApiRequestFailure ->
                Timber.e(throwable, "Exploration Request API Failure")
            else ->
                Timber.e(throwable, "Unexpected Exploration Request error")
        }
    }

    /**
     * The buckets reach the controller even when there is no view, so no data is lost. Only the
     * spinner and the model rebuild are deferred, through refreshPending, until onViewCreated.
     */
    private fun applyCategories(discoverResult: DiscoverResult) {
        explorationEpoxyController.setCategories(discoverResult.buckets)
        if (view != null) {
            refreshPending = false
            refresh.isRefreshing = false
            explorationEpoxyController.requestModelBuild()
        } else {
            refreshPending = true
        }
    }

    /**
     * Starts requests whose results come back later through the bus subscriptions below, not as
     * return values.
     */
    private fun loadData() {
        discoverSubscription?.cancel()
        discoverSubscription = manager.discover(emptyList())
        manager.requestPages(PFExtraApiCall.PageFeatured())

        // The controller's location picks the request set: with a location, pages, events and
        // deals nearby; without one, featured deals and events. Featured pages are requested in
        // both cases.
        val location = explorationEpoxyController.getLocation()
        if (location != null) {
            manager.requestPages(PFExtraApiCall.PagesNearby(location))
            manager.requestPages(PFExtraApiCall.EventsNearby(location))
            manager.requestPages(PFExtraApiCall.DealsNearby(location))
        } else {
            manager.requestPages(PFExtraApiCall.DealsFeatured())
            manager.requestPages(PFExtraApiCall.EventsFeatured())
        }
    }

    fun scrollToTop() {
        explorationEpoxyController.scrollToTop()
    }

    fun subscribeToUpdates() {
        // Local flag captured by both lambdas below. Me changes pass the filter only after at
        // least one location update event has gone through doOnNext.
        var elementLoaded = false
        disposables.add(
                getAppComponent().eventBus().observe(LocationEvents.locationUpdated(EventType.factory))
                        .doOnNext { elementLoaded = true }
                        .first { it.location != null }
                        .subscribe({},
                                {})
        )

        // A me change with an id reloads everything. A null id, or an error on this stream, drops
        // the old categories and rebuilds the models instead.
        disposables.add(getAppComponent().eventBus().observe(MeChanges.meChanged(EventType.factory))
                .filter { elementLoaded }
                .subscribe({ meChange ->
                    if (meChange.meId != null) {
                        loadData()
                    } else {
                        explorationEpoxyController.removeOldCategories()
                        explorationEpoxyController.requestModelBuild()
                    }
                },
                        {
                            explorationEpoxyController.removeOldCategories()
                            explorationEpoxyController.requestModelBuild()
                        })
        )

        // Discover results, observed on the main thread, either fill the categories or end the
        // refresh with a logged error.
        disposables.add(
                getAppComponent().eventBus().observe(ExplorationEvents.explorationKey(EventType.factory)).observeOnMain().subscribe({
                    applyCategories(it)
                },
                        {
                            showError(it)
                        })
        )

        // This and the following subscriptions forward user, golf club and follow changes to the
        // controller; their errors are ignored.
        disposables.add(
                getAppComponent().eventBus().observe(ExplorationEvents.featuredPagesKey(EventType.factory)).observeOnMain().subscribe({
                    explorationEpoxyController.didLoadExtraItem(it.cellData)
                },
                        {
                        }))

        disposables.add(
                getAppComponent().eventBus().observe(UserStores.userProfileEdits(EventType.factory)).observeOnMain().subscribe({
                    explorationEpoxyController.requestModelBuild()
                },
                        {
                        }))

        disposables.add(
                getAppComponent().eventBus().observe(UserStores.userUpdates(EventType.factory)).observeOnMain().subscribe({
                    explorationEpoxyController.onUserUpdated(it)
                },
                        {
                        }))
        disposables.add(
                getAppComponent().eventBus().observe(GolfClubEvents.golfClubUpdated(EventType.factory)).observeOnMain().subscribe({
                    explorationEpoxyController.onGolfClubUpdated(it)
                },
                        {
                        }))
        disposables.add(
                getAppComponent().eventBus().observe(UserStores.userFollowChanges(EventType.factory)).observeOnMain().subscribe({
                    explorationEpoxyController.onFollowStateChanged(it.actor)
                },
                        {
                        }))
        disposables.add(
                getAppComponent().eventBus().observe(GolfClubEvents.golfClubFollowChange(EventType.factory)).observeOnMain().subscribe({
                    explorationEpoxyController.onFollowStateChanged(it.actor)
                },
                        {
                        }))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity must implement ExploreViewProvider; any other host throws
        // ClassCastException here.
        categoryDelegate = (activity as ExploreViewProvider).view
        manager = categoryDelegate.tagRepository
        explorationEpoxyController = categoryDelegate.epoxyController
        setHasOptionsMenu(true)
        // Subscribing here, before any view exists, is why applyCategories and showError must
        // guard against a null view.
        subscribeToUpdates()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.search, menu)
        inflater.inflate(R.menu.profile, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_exploration, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hands the destroyed fragment to the app's ref watcher, so a reference that still holds
        // it can be found.
        getAppComponent().refWatcher().watch(this)
    }

    override fun onDestroyView() {
        // The adapter belongs to the longer-lived controller, so the recycler is detached from it
        // before the view goes away.
        recycler.adapter = null
        super.onDestroyView()
    }

    override fun clearViews() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // No load starts here; data comes from me changes, pull-to-refresh or results that arrived
        // earlier.
        val linearLayoutManager = LinearLayoutManager(context)
        recycler.layoutManager = linearLayoutManager
        recycler.setHasFixedSize(true)
        recycler.adapter = explorationEpoxyController.adapter
        refresh.setOnRefreshListener { loadData() }
        // Applies categories that arrived while there was no view, then clears the flag so they
        // are not applied twice.
        if (refreshPending) {
            refreshPending = false
            refresh.isRefreshing = false
            explorationEpoxyController.requestModelBuild()
        }
    }
}
