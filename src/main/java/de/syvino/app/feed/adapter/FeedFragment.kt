/*
 * Shows a scrollable, paged feed in which several feed types (popular, default, course, and
 * optionally one golf-club feed) each keep their own entry list and Epoxy controller in a
 * FeedTypeHandler. Only the handler for currentFeedType has its adapter on the RecyclerView;
 * switching types swaps adapters instead of reloading. Event-bus subscriptions made in onCreate
 * drive everything: a change of the signed-in user rebuilds the handler map, feed-entries events
 * fill the handlers, and social or user events patch or re-render the visible controller.
 * Scrolling near the end asks the current handler for the next page, and the swipe-to-refresh
 * spinner follows feedManager.isLoading for the shown type.
 */
package de.syvino.app.feed.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.syvino.app.android.appComponent
import de.syvino.app.cat.base.ui.ReviewContract
import de.syvino.app.cat.base.ui.ReviewSession
import de.syvino.app.cat.feed.ui.epoxy.FeedEpoxyController
import de.syvino.app.cat.feed.ui.epoxy.FeedEpoxyControllerFactory
import de.syvino.app.common.Cancellable
import de.syvino.app.analytics2.EventType
import de.syvino.app.golfclubfollow.GolfClubEvents
import de.syvino.app.events.post.PostDeletedEvent
import de.syvino.app.events.post.PostEvents
import de.syvino.app.events.review.ReviewEvents
import de.syvino.app.schedulers.observeOnMain
import de.syvino.app.common.session.CurrentUser
import de.syvino.app.common.session.MeChanges
import de.syvino.app.data.api.syvino.ApiRequestException
import de.syvino.app.data.api.syvino.ApiRequestFailure
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.GPFeedAdEntity
import de.syvino.app.data.entity.EntityId
import de.syvino.app.data.entity.PFEntity.PFFeed.PFFeedPostEntity
import de.syvino.app.data.entity.feed.FeedEntryEntity
import de.syvino.app.data.entity.feed.FeedEntryUtil
import de.syvino.app.data.entity.feed.IFeedEntryEntity
import de.syvino.app.data.entity.feed.PostFeedEntryEntity
import de.syvino.app.data.entity.review.ReviewEntity
import de.syvino.app.data.user.UserActionState
import de.syvino.app.data.user.UserEditResult
import de.syvino.app.data.user.UserStores
import de.syvino.app.ids.FeedLayouts
import de.syvino.app.ids.MenuIds
import de.syvino.app.ids.ViewIds
import de.syvino.app.feed.type.AdsEvent
import de.syvino.app.feed.type.FeedEntriesEvent
import de.syvino.app.feed.type.FeedEvents
import de.syvino.app.feed.type.FeedSource
import de.syvino.app.ui.BaseFragment
import rx.functions.Action1
import rx.functions.Func1
import timber.log.Timber

/**
 * Handlers live in fields that outlive the view, so after a view is recreated onViewCreated
 * reattaches the current handler's existing adapter instead of creating a new one.
 */
class FeedFragment : BaseFragment() {

    // Dependencies
    private lateinit var viewContext: ReviewSession
    /**
     * Read only for isAnonymous(), which decides whether a golf-club feed handler is created in
     * rebuildFeedHandlers.
     */
    private lateinit var actorManager: CurrentUser
    /**
     * Starts loads with reloadFeed and loadNextPage and reports isLoading per feed type; results
     * come back as FeedEvents on the event bus, not as return values.
     */
    private lateinit var feedManager: FeedSource
    /**
     * Each handler gets its own controller from create(), so every feed type keeps its own adapter
     * and models.
     */
    private lateinit var feedEpoxyControllerFactory: FeedEpoxyControllerFactory

    //region Feed State
    private val feedTypeHandlers: HashMap<FeedSource.FeedType, FeedTypeHandler> = HashMap()
    /**
     * Reset to PopularFeed on every rebuild; it may name a type that has no handler, and every
     * lookup through it is null-safe.
     */
    private var currentFeedType: FeedSource.FeedType = FeedSource.FeedType.PopularFeed
    /**
     * Key of the golf-club handler last registered by selectGolfClubFeed; used to remove that
     * handler when the club changes and to accept golf-club feed events for that club only.
     */
    private var golfClubFeedType: FeedSource.FeedType.GolfClubFeed? = null
    //endregion

    private lateinit var categoryDelegate: FeedAdapterDependencies

    //region Scroll State
    private lateinit var scrollListener: RecyclerView.OnScrollListener
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dependencies are read here, before bindEvents, because the subscriptions use
        // feedManager, viewContext and the handler factory.
        super.onCreate(savedInstanceState)
        // Without this flag the fragment's onCreateOptionsMenu is not called.
        setHasOptionsMenu(true)
        // The host activity must implement FeedAdapterDependenciesProvider, otherwise this cast
        // throws ClassCastException.
        val provider = activity as FeedAdapterDependenciesProvider
        val delegate = provider.view
        categoryDelegate = delegate
        viewContext = categoryDelegate.session
        actorManager = categoryDelegate.settings
        feedManager = categoryDelegate.viewState
        categoryDelegate.callbacks
        feedEpoxyControllerFactory = categoryDelegate.epoxyController2

        // Subscribing in onCreate instead of onViewCreated keeps handlers updated while no view
        // exists; view access in the callbacks is guarded with view?.
        bindEvents()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Inflates the profile menu into the fragment's option menu.
        inflater.inflate(MenuIds.profile, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(FeedLayouts.fragment_feed, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()

        // reset cancels each handler's latest pending request and empties its controller, so no
        // later load result reaches a controller of a destroyed fragment.
        for (handler in feedTypeHandlers.values) {
            handler.reset()
        }
    }

    /**
     * The view is still set during onDestroyView, so the !! calls here succeed.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        view!!.findViewById<RecyclerView>(ViewIds.recycler)
                .removeOnScrollListener(scrollListener)
        // Detaching the adapter lets the handler's controller, which outlives the view, release
        // the old RecyclerView; onViewCreated attaches it again.
        view!!.findViewById<RecyclerView>(ViewIds.recycler).adapter = null
        view!!.findViewById<SwipeRefreshLayout>(ViewIds.refresh).setOnRefreshListener(null)
    }

    override fun clearViews() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val layoutManager = LinearLayoutManager(context)
        // A single listener instance is kept in a field so onDestroyView can remove the same
        // object.
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // No paging while isLoading is true for the current type. The same value drives
                // the refresh spinner in showFeedHandler.
                if(feedManager.isLoading(currentFeedType)) return
                // Only downward scrolls can trigger paging.
                if (dy > 0) {
                    val visibleItemCount = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    // Example: 50 items, first visible at 30 and 5 children on screen leaves 50 -
                    // (30 + 5) = 15 items below, which is within the threshold, so the next page
                    // is requested.
                    val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()
                    // load more entries when close to the end of the list
                    if (totalItemCount - (pastVisibleItems + visibleItemCount) <= 15) {
                        // Called again on every further scroll event until feedManager reports the
                        // type as loading, which the check at the top of onScrolled then blocks.
                        feedTypeHandlers[currentFeedType]?.fetchMore()
                    }
                }
            }
        }

        view.findViewById<RecyclerView>(ViewIds.recycler).let { v ->
            v.layoutManager = layoutManager
            v.setHasFixedSize(true)
            v.addOnScrollListener(scrollListener)
        }

        // The spinner is stopped later by onFeedEntriesChanged or onFeedRequestError, not by this
        // listener.
        view.findViewById<SwipeRefreshLayout>(ViewIds.refresh).setOnRefreshListener {
            // tell the feed manager to refresh data for the current feed type
            feedTypeHandlers[currentFeedType]?.refresh()
        }

        // On the first creation the map may still be empty, since it is filled only by the
        // me-changed event; then showFeedHandler attaches the adapter later through swapAdapter.
        feedTypeHandlers[currentFeedType]?.let {
            view.findViewById<RecyclerView>(ViewIds.recycler).adapter = it.getController().adapter
            // Rebuilds the models from the data the controller already holds, so a recreated view
            // shows the earlier entries without a network call.
            it.getController().requestModelBuild()
        }
    }

    fun scrollToTop() {
        // Does nothing when the current type has no handler.
        feedTypeHandlers[currentFeedType]?.getController()?.scrollToTop()
    }

    private fun onFeedEntriesChanged(event: FeedEntriesEvent) {
        // Called only for events without an error; the event's hasError branch in bindEvents sends
        // those to onFeedRequestError.
        Timber.d("onFeedEntriesChanged: %s", event.feedType)
        // notify the event's feed of new entries
        feedTypeHandlers[event.feedType]?.handleEntriesUpdate(event)
        // The event's own handler is updated for every event. The spinner stops only when the event's
        // type is the one on screen.
        if(event.feedType == currentFeedType) {
            Timber.d("refreshing=false")
            this.view?.findViewById<SwipeRefreshLayout>(ViewIds.refresh)?.let {
                it.isRefreshing = false
            }
        }
    }

    /**
     * Stops the spinner whatever feed type failed, then only logs; the entries of every handler
     * stay as they were.
     */
    private fun onFeedRequestError(e: Throwable) {
        view?.findViewById<SwipeRefreshLayout>(ViewIds.refresh)?.let {
             it.isRefreshing = false
        }

        // ApiRequestException is logged as a warning, ApiRequestFailure and any other throwable as
        // errors.
        if (e is ApiRequestException) {
            Timber.w(e, "Feed Request API Error")
        } else if (e is ApiRequestFailure) {
            Timber.e(e, "Feed Request API Failure")
        } else {
            Timber.e(e, "Unexpected Feed Request error")
        }

    }

    private fun selectFeedType(feedType: FeedSource.FeedType) {
        // Selecting the type already shown neither swaps adapters nor reloads.
        if(feedType == currentFeedType)
            return
        currentFeedType = feedType
        // currentFeedType changes even if no handler exists for the new type; then the list keeps
        // the previous adapter.
        feedTypeHandlers[feedType]?.let { showFeedHandler(it) }
    }

    /**
     * Runs on every me-changed event; a null userId leaves the map empty, so scrolling, refresh
     * and scrollToTop do nothing until the next user event.
     */
    private fun rebuildFeedHandlers(userId: EntityId?, golfClubId: EntityId?) {

        // clear current feed handlers
        for(handler in feedTypeHandlers.values) {
            // clearEntries empties each controller so the old user's items vanish from screen;
            // unlike reset it does not cancel pending requests.
            handler.clearEntries()
        }
        feedTypeHandlers.clear()

        // rebuild feed handlers
        currentFeedType = FeedSource.FeedType.PopularFeed

        // Creates three handlers for a known user: DefaultFeed, PopularFeed and a CourseFeed keyed
        // by the user id.
        userId?.let {
            feedTypeHandlers[FeedSource.FeedType.DefaultFeed] = FeedTypeHandler(FeedSource.FeedType.DefaultFeed, feedManager, feedEpoxyControllerFactory.create())
            feedTypeHandlers[FeedSource.FeedType.PopularFeed] = FeedTypeHandler(FeedSource.FeedType.PopularFeed, feedManager, feedEpoxyControllerFactory.create())

            val courseFeedType = FeedSource.FeedType.CourseFeed(userId)
            feedTypeHandlers[courseFeedType] = FeedTypeHandler(courseFeedType, feedManager, feedEpoxyControllerFactory.create())

            // add the golf club feed for non-anonymous users with a club
            if(!actorManager.isAnonymous() && golfClubId != null) {
                // Because currentFeedType was just set to PopularFeed, the club handler is only
                // registered here and not shown.
                selectGolfClubFeed(golfClubId)
            }
            // Shows the new PopularFeed handler, whose loadIfNeeded starts its first reload.
            feedTypeHandlers[currentFeedType]?.let { showFeedHandler(it) }
        }

    }

    /**
     * Passing null only removes the current club handler; currentFeedType is left alone, so
     * callers that had the club feed on screen switch to PopularFeed themselves afterwards.
     */
    private fun selectGolfClubFeed(golfClubId: EntityId?) {
        // reset cancels the old club's pending request, so late results for that club are not
        // rendered into its discarded controller.
        golfClubFeedType?.let { feedTypeHandlers.remove(it)?.reset() }
        golfClubId?.let {
            val newFeedType = FeedSource.FeedType.GolfClubFeed(it)
            feedTypeHandlers[newFeedType] = FeedTypeHandler(newFeedType, feedManager, feedEpoxyControllerFactory.create())
            golfClubFeedType = newFeedType

            // if a golf club feed is selected, select the new club feed as current
            if(currentFeedType is FeedSource.FeedType.GolfClubFeed) {
                currentFeedType = newFeedType
                feedTypeHandlers[newFeedType]?.let {
                    Timber.d("selectHandler(%s)", it.feedType)
                    showFeedHandler(it)
                }
            }
        }
    }

    /**
     * Callable without a view; then only loadIfNeeded runs and the adapter is attached later in
     * onViewCreated.
     */
    private fun showFeedHandler(handler: FeedTypeHandler) {
        if(view != null) {
            // swapAdapter with true removes and recycles the views of the previous adapter instead
            // of reusing them with the new one.
            view!!.findViewById<RecyclerView>(ViewIds.recycler)
                    .swapAdapter(handler.getController().adapter, true)

            Timber.d("refreshing=%s", feedManager.isLoading(handler.feedType))
            view!!.findViewById<SwipeRefreshLayout>(ViewIds.refresh)
                    ?.isRefreshing = feedManager.isLoading(handler.feedType)
        }

        // Runs after the first spinner update, so the second read of isLoading below reflects a
        // load that loadIfNeeded just started.
        handler.loadIfNeeded()
        if(view != null) {
            Timber.d("refreshing=%s", feedManager.isLoading(handler.feedType))
            view!!.findViewById<SwipeRefreshLayout>(ViewIds.refresh)
                    ?.isRefreshing = feedManager.isLoading(handler.feedType)
        }
    }

    /**
     * Every subscription is added to disposables and observed through observeOnMain before
     * touching the handler map or the view; most error callbacks are no-op objects, and in RxJava
     * 1 a stream that delivers onError ends, so that subscription receives no further events.
     */
    private fun bindEvents() {
        // Items pass only when FeedCategoryFilter sees the FEED category, and only values that are
        // a FeedType switch the shown feed.
        disposables.add(categoryDelegate.feedStream.observeOnMain()
                .filter(FeedCategoryFilter)
                .subscribe(
                        Action1 { feedItem ->
                            val value = feedItem.value
                            if (value is FeedSource.FeedType) {
                                selectFeedType(value)
                            }
                        },
                        CategoryErrorIgnorer))
        // A failed me-changed stream rebuilds with null ids, which leaves no handlers.
        disposables.add(appComponent.eventBus().observe(MeChanges.meChanged(EventType.factory)).observeOnMain()
                .subscribe(
                        Action1 { meEvent -> rebuildFeedHandlers(meEvent.meId, meEvent.myGolfClubId) },
                        Action1{ rebuildFeedHandlers(null, null) }
                ))
        // Ads reach every handler, each of which re-renders with replace set to true.
        disposables.add(appComponent.eventBus().observe(FeedEvents.adFeedEvents(EventType.factory)).observeOnMain()
                .subscribe(
                        Action1 {
                            adsEvent ->
                            for(handler in feedTypeHandlers.values) {
                                handler.handleAdsUpdate(adsEvent)
                            }
                        },
                        FeedEventsErrorIgnorer
                ))
        // Popular, default and course events pass for any id; those with no matching handler are
        // dropped by the map lookup in onFeedEntriesChanged. Golf-club events pass only for the
        // registered club and only while a golf-club feed is current.
        disposables.add(appComponent.eventBus().observe(FeedEvents.feedEvents(EventType.factory)).observeOnMain()
                .filter {
                    feedEntriesEvent ->
                    Timber.d("FEED_ENTRIES_CHANGED: %s", feedEntriesEvent.feedType)

                    val feedType = feedEntriesEvent.feedType
                    (feedType is FeedSource.FeedType.PopularFeed ||
                            feedType is FeedSource.FeedType.DefaultFeed ||
                            feedType is FeedSource.FeedType.CourseFeed ||
                            (feedType is FeedSource.FeedType.GolfClubFeed && feedType == golfClubFeedType && currentFeedType is FeedSource.FeedType.GolfClubFeed))
                }
                .subscribe(
                        Action1 { feedEntriesEvent ->
                            if (feedEntriesEvent.hasError()) {
                                // An event that carries an error leaves entries unchanged and only
                                // stops the spinner and logs.
                                onFeedRequestError(feedEntriesEvent.error!!)
                            } else {
                                onFeedEntriesChanged(feedEntriesEvent)
                            }
                        },
                        Action1 { e -> onFeedRequestError(e) }
                ))
        disposables.add(appComponent.eventBus().observe(UserStores.userProfileEdits(EventType.factory))
                .observeOnMain()
                .subscribe(
                        Action1<UserEditResult> {
                            // Only the visible controller rebuilds; other handlers' controllers
                            // are not told about the edit.
                            feedTypeHandlers[currentFeedType]?.getController()?.requestModelBuild()
                        },
                        UserErrorIgnorer
                ))
        disposables.add(
                appComponent.eventBus()
                        .observe(UserStores.userUpdates(EventType.factory))
                        .observeOnMain()
                        .subscribe(
                                Action1 { userUpdateResult ->
                                    feedTypeHandlers[currentFeedType]?.getController()?.onUserUpdated(userUpdateResult)
                                },
                                UserUpdateErrorIgnorer
                        )
        )
        // A missing data object or null interests list sets an empty filter list.
        disposables.add(appComponent.eventBus().observe(UserStores.remoteUserData(EventType.factory)).observeOnMain()
                .subscribe(
                        Action1{
                            remoteUserResult ->
                            viewContext.setFilters(remoteUserResult.data?.data?.interests ?: listOf())
                        },
                        InterestsErrorIgnorer
                ))
        disposables.add(
                appComponent.eventBus()
                        .observe(GolfClubEvents.golfClubUpdated(EventType.factory))
                        .observeOnMain()
                        .subscribe(
                                Action1 { golfClubChange ->
                                    feedTypeHandlers[currentFeedType]?.getController()?.onGolfClubUpdated(golfClubChange)
                                },
                                GolfClubErrorIgnorer
                        )
        )
        // User actions other than blocking and golf-club changes are ignored.
        disposables.add(appComponent.eventBus().observe(UserStores.userEvents(EventType.factory)).observeOnMain()
                .subscribe(
                        Action1{
                            userAction ->
                            when(userAction.getAction()) {
                                UserActionState.UserAction.BLOCK_USER -> {
                                    // Entries are removed in place from every handler's entries
                                    // list, not only the visible one.
                                    val blockedUserId = userAction.getFirstUser().id
                                    var needsRefresh = false
                                    for(handler in feedTypeHandlers.values) {
                                        val i = handler.entries.iterator()
                                        while(i.hasNext()) {
                                            val entity = i.next()
                                            val matches = if (entity is PostFeedEntryEntity) {
                                                // Post entries match when the post's author is the
                                                // blocked user.
                                                entity.getPost().getAuthor().id == blockedUserId
                                            } else {
                                                // A single review matches on its author's id.
                                                entity is FeedEntryEntity
                                                        && FeedEntryUtil.isSingleReview(entity as FeedEntryEntity)
                                                        && (entity.getData().first() as ReviewEntity).getAuthor().id == blockedUserId
                                            }
                                            if(matches) {
                                                i.remove()
                                                // Only removals from the visible handler's list
                                                // require re-rendering; other handlers are not
                                                // re-rendered here.
                                                if(!needsRefresh && handler.feedType == currentFeedType) {
                                                    needsRefresh = true
                                                }
                                            }
                                        }
                                    }
                                    if(needsRefresh)
                                        // renderEntries pushes the reduced list with replace
                                        // false.
                                        feedTypeHandlers[currentFeedType]?.renderEntries()
                                }
                                UserActionState.UserAction.MY_GOLF_CLUB -> {
                                    // On an error the club feed is dropped:
                                    // selectGolfClubFeed(null) removes its handler first, then a
                                    // club feed on screen is replaced by the popular feed.
                                    if(userAction.hasError)
                                    {
                                        selectGolfClubFeed(null)
                                        // fall back to the popular feed if the golf club feed was selected
                                        if(currentFeedType is FeedSource.FeedType.GolfClubFeed ) {
                                            selectFeedType(FeedSource.FeedType.PopularFeed)
                                        }
                                        // Returns from this lambda only; the subscription stays
                                        // active.
                                        return@Action1
                                    }

                                    // A null club id means the user has no club;
                                    // selectGolfClubFeed then only removes the old handler.
                                    val myGolfClubId = userAction.getFirstUser().myGolfClub?.id
                                    selectGolfClubFeed(myGolfClubId)
                                    // Falls back to the popular feed because the removed club feed
                                    // would otherwise stay current with no handler.
                                    if(myGolfClubId == null && currentFeedType is FeedSource.FeedType.GolfClubFeed ) {
                                        selectFeedType(FeedSource.FeedType.PopularFeed)
                                    }
                                }
                                else -> {}
                            }
                        },
                        UserBlockErrorIgnorer
                ))

        disposables.add(
                appComponent.eventBus()
                        .observe(GolfClubEvents.golfClubUpdated(EventType.factory))
                        .observeOnMain()
                        .subscribe(
                                Action1 { golfClubChange ->
                                    feedTypeHandlers[currentFeedType]?.getController()?.onGolfClubUpdated(golfClubChange)
                                },
                                ClubFeedErrorIgnorer
                        )
        )
        // User follows and golf-club follows (next subscription) both update follow state on the
        // visible controller only.
        disposables.add(
                appComponent.eventBus()
                        .observe(UserStores.userFollowChanges(EventType.factory))
                        .observeOnMain()
                        .subscribe(
                                Action1 { actorHolder ->
                                    feedTypeHandlers[currentFeedType]?.getController()?.onFollowStateChanged(actorHolder.actor)
                                },
                                FollowErrorIgnorer
                        )
        )
        disposables.add(appComponent.eventBus().observe(GolfClubEvents.golfClubFollowChange(EventType.factory)).observeOnMain()
                .subscribe(
                        Action1 { actorHolder -> feedTypeHandlers[currentFeedType]?.getController()?.onFollowStateChanged(actorHolder.actor) },
                        FollowStateErrorIgnorer
                ))
        // A received post only rebuilds the visible controller's models; no entries are added
        // here.
        disposables.add(appComponent.eventBus().observe(PostEvents.postReceivedKey(EventType.factory)).observeOnMain()
                .subscribe(
                        Action1 { feedTypeHandlers[currentFeedType]?.getController()?.requestModelBuild() },
                        SocialErrorIgnorer
                ))
        // Like, unlike and author-follow events pass the post or author id with viewContext to the
        // visible controller.
        disposables.add(appComponent.eventBus().observe(PostEvents.postLikeKey(EventType.factory)).observeOnMain()
                .subscribe(
                        Action1 { postLikeEvent -> feedTypeHandlers[currentFeedType]?.getController()?.pfOnDidLikeChanged(postLikeEvent.postId, viewContext) },
                        LikeChangeErrorIgnorer
                ))
        disposables.add(appComponent.eventBus().observe(PostEvents.postUnlikeKey(EventType.factory)).observeOnMain()
                .subscribe(
                        Action1 { postLikeEvent -> feedTypeHandlers[currentFeedType]?.getController()?.pfOnDidUnlikeChanged(postLikeEvent.postId, viewContext) },
                        UnlikeErrorIgnorer
                ))
        disposables.add(appComponent.eventBus().observe(PostEvents.authorFollowKey(EventType.factory)).observeOnMain()
                .subscribe(
                        Action1 { pfAuthorFollowEvent -> feedTypeHandlers[currentFeedType]?.getController()?.pfOnDidFollowAuthorChanged(pfAuthorFollowEvent.authorId, viewContext) },
                        FollowAuthorErrorIgnorer
                ))
        // ActivePostFilter drops deletion events that carry an error.
        disposables.add(
                appComponent.eventBus()
                        .observe(PostEvents.postDeletedKey(EventType.factory))
                        .observeOnMain()
                        .filter(ActivePostFilter)
                        .subscribe(
                                Action1 { postDeletedEvent ->
                                    val id = postDeletedEvent.postId
                                    // Each handler loses at most one entry per event because of
                                    // the break; both post entry kinds are compared by post id.
                                    for (handler in feedTypeHandlers.values) {
                                        val it = handler.entries.iterator()
                                        while (it.hasNext()) {
                                            val entry = it.next()
                                            var was = false
                                            if (entry is PostFeedEntryEntity && entry.getPost().id == id) was = true
                                            if (entry is PFFeedPostEntity && entry.entity.id == id) was = true
                                            if (was) {
                                                it.remove()
                                                // Only the visible handler re-renders; others keep
                                                // the shortened list until their next render.
                                                if (handler.feedType == currentFeedType) {
                                                    handler.renderEntries()
                                                }
                                                break
                                            }
                                        }
                                    }
                                },
                                PostDeletedErrorIgnorer
                        ))
        // Post and review like changes both go to onLikeStateChanged on the visible controller.
        disposables.add(
                appComponent.eventBus()
                        .observe(PostEvents.postLikeChangeKey(EventType.factory))
                        .observeOnMain()
                        .subscribe(
                                Action1 { postLikeChangeEvent -> feedTypeHandlers[currentFeedType]?.getController()?.onLikeStateChanged(postLikeChangeEvent.likeable, viewContext) },
                                LikeStateErrorIgnorer
                        )
        )
        disposables.add(appComponent.eventBus().observe(PostEvents.postCommentCreatedKey(EventType.factory)).observeOnMain()
                .subscribe(
                        Action1{ feedTypeHandlers[currentFeedType]?.getController()?.requestModelBuild() },
                        SocialUpdateErrorIgnorer
                ))
        disposables.add(appComponent.eventBus().observe(ReviewEvents.reviewLikeChangeKey(EventType.factory)).observeOnMain()
                .subscribe(
                        Action1{ reviewLikeEvent -> feedTypeHandlers[currentFeedType]?.getController()?.onLikeStateChanged(reviewLikeEvent.likeable, viewContext) },
                        LikeErrorIgnorer
                ))
    }

    companion object {
        /**
         * Returns a fresh fragment with no arguments; all state comes from events after onCreate.
         */
        fun createFeedFragment(): FeedFragment {
            return FeedFragment()
        }

        /**
         * Owns the state of one feed type: its loaded entries, the ads from the last ad event, the
         * latest load handle and whether any entries event has arrived.
         */
        private class FeedTypeHandler(val feedType: FeedSource.FeedType, private val feedManager: FeedSource, private val epoxyController: FeedEpoxyController) {
            /**
             * Changed directly by the fragment when blocking users or deleting posts;
             * renderEntries must follow such changes to update the screen.
             */
            val entries: MutableList<IFeedEntryEntity> = ArrayList()
            /**
             * Replaced as a whole on each ad event and passed with entries on every update except
             * renderEntries.
             */
            private val adsEntries: MutableList<GPFeedAdEntity> = ArrayList()

            /**
             * Holds only the latest handle; fetchMore and refresh overwrite it, so reset cancels
             * the most recent request only.
             */
            private var pendingRequest: Cancellable? = null
            /**
             * Becomes true only when an entries event arrives, not when a load starts, so showing
             * the handler again before the first response calls reloadFeed again.
             */
            private var initialLoadDone = false

            fun getController(): FeedEpoxyController {
                return epoxyController
            }

            /**
             * Unlike reset, this leaves any pending request running and keeps adsEntries.
             */
            fun clearEntries() {
                entries.clear()
                epoxyController.setFeedEntries(listOf(), listOf(), true)
            }

            fun fetchMore() {
                Timber.w("fetchMore(): %s", feedType)
                // New items arrive later through handleEntriesUpdate with a replace flag of false.
                pendingRequest = feedManager.loadNextPage(feedType)
            }

            fun reset() {
                pendingRequest?.cancel()
                entries.clear()
                epoxyController.setFeedEntries(listOf(), listOf(), true)
            }

            fun renderEntries() {
                // Used after in-place removals: sends no ads and replace false, while
                // handleEntriesUpdate and handleAdsUpdate send adsEntries.
                epoxyController.setFeedEntries(entries, listOf(), false)
            }

            fun handleEntriesUpdate(event: FeedEntriesEvent) {
                initialLoadDone = true

                // A null replace flag (the event's hasMore, which carries the first-page flag)
                // throws here. When true, earlier pages are discarded. Otherwise items are appended.
                val replace = event.hasMore!!
                // Example: 20 entries and an event with 10 items give 30 when the flag is false,
                // and 10 when it is true.
                if (replace) entries.clear()
                entries.addAll(event.entries)
                epoxyController.setFeedEntries(entries, adsEntries, replace)
            }

            fun handleAdsUpdate(event: AdsEvent) {
                adsEntries.clear()
                // A null ads object or null feed list clears the ads.
                adsEntries.addAll(event.ads?.feed ?: listOf())
                // Always renders with replace true, so an ad update redraws the whole list.
                epoxyController.setFeedEntries(entries, adsEntries, true)
            }

            fun loadIfNeeded() {
                // The first showing starts a full reload; later showings reuse loaded entries.
                if (!initialLoadDone) refresh()
            }

            fun refresh() {
                Timber.w("refresh(): %s", feedType)
                // The result arrives as a feed event, which also stops the spinner.
                pendingRequest = feedManager.reloadFeed(feedType)
            }
        }
    }

    /**
     * No-op error handlers: each subscription's errors are swallowed without logging.
     */
    object FeedEventsErrorIgnorer: Action1<Throwable>{ override fun call(t: Throwable?) {}}

    object UserUpdateErrorIgnorer: Action1<Throwable> { override fun call(p0: Throwable?) {} }

    object CategoryErrorIgnorer: Action1<Throwable> {override fun call(t: Throwable?){}}

    object UserBlockErrorIgnorer: Action1<Throwable> { override fun call(p0: Throwable?) {} }

    object InterestsErrorIgnorer: Action1<Throwable> { override fun call(p0: Throwable?) {} }

    object GolfClubErrorIgnorer: Action1<Throwable> {override fun call(t: Throwable?){}}

    object ClubFeedErrorIgnorer: Action1<Throwable> {override fun call(t: Throwable?){}}

    object PostDeletedErrorIgnorer: Action1<Throwable> {override fun call(t: Throwable?){}}

    object UnlikeErrorIgnorer: Action1<Throwable> {override fun call(t: Throwable?){}}

    object LikeStateErrorIgnorer: Action1<Throwable> {override fun call(t: Throwable?){}}

    object FollowAuthorErrorIgnorer: Action1<Throwable> {override fun call(t: Throwable?){}}

    object FeedCategoryFilter: Func1<ReviewContract.FeedItem, Boolean> {
        override fun call(p0: ReviewContract.FeedItem?): Boolean {
            // Compares by identity with ===; a null item yields false.
            return p0?.getType() === ReviewContract.FeedType.FEED
        }
    }

    object FollowStateErrorIgnorer: Action1<Throwable> {override fun call(t: Throwable?){}}

    object FollowErrorIgnorer: Action1<Throwable>{ override fun call(t: Throwable?) {} }

    object UserErrorIgnorer: Action1<Throwable>{ override fun call(t: Throwable?) {} }

    object SocialUpdateErrorIgnorer: Action1<Throwable> {override fun call(t: Throwable?){}}

    object SocialErrorIgnorer: Action1<Throwable> {override fun call(t: Throwable?){}}

    object LikeErrorIgnorer: Action1<Throwable> {override fun call(t: Throwable?){}}

    object LikeChangeErrorIgnorer: Action1<Throwable> {override fun call(t: Throwable?){}}

    object ActivePostFilter: Func1<PostDeletedEvent, Boolean> {
        override fun call(postDeletedEvent: PostDeletedEvent): Boolean {
            // Keeps only deletion events without an error.
            return !postDeletedEvent.hasError()
        }

    }

}
