/*
 * Shows one user's profile in a single RecyclerView: the user's details first, then a paged feed,
 * all rendered by an injected Epoxy controller. onCreate fixes entityId and feedType before
 * calling super.onCreate, and every later method reads them. initialize builds the toolbar and
 * list, binds any cached user, subscribes to event-bus streams for user, feed, follow and like
 * changes, and then starts the details request. Data reaches the screen only as bus events, each
 * observed on the main thread, pushed into the controller and followed by a model rebuild. The
 * scroll listener both pages the feed and fades the toolbar in.
 */
package de.syvino.app.user.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.syvino.app.android.ActivityUtils
import de.syvino.app.android.ContextUtils
import de.syvino.app.cat.base.ui.ReviewSession
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions
import de.syvino.app.common.Cancellable
import de.syvino.app.analytics2.EventType
import de.syvino.app.golfclubfollow.GolfClubEvents
import de.syvino.app.events.post.PostEvents
import de.syvino.app.events.review.ReviewEvents
import de.syvino.app.schedulers.observeOnMain
import de.syvino.app.session.AuthSession
import de.syvino.app.data.api.syvino.ApiRequestException
import de.syvino.app.data.api.syvino.ApiRequestFailure
import de.syvino.app.data.entity.EntityId
import de.syvino.app.data.entity.EntityType
import de.syvino.app.data.entity.golfclub.GolfClubEntityList
import de.syvino.app.data.entity.user.UserEntity
import de.syvino.app.data.entity.user.UserEntityType
import de.syvino.app.data.user.UserStores
import de.syvino.app.data.user.UserService
import de.syvino.app.di.ViewPresenterProvider
import de.syvino.app.feed.type.FeedEvents
import de.syvino.app.feed.type.FeedSource
import de.syvino.app.feed.type.FeedSource.FeedType
import de.syvino.app.resources.AttrIds
import de.syvino.app.resources.ColorIds
import de.syvino.app.resources.DrawableIds
import de.syvino.app.resources.LayoutResources
import de.syvino.app.resources.MenuIds
import de.syvino.app.resources.StyleIds
import de.syvino.app.resources.ViewIds
import de.syvino.app.user.di.UserModule
import de.syvino.app.user.di.UserActivityComponent
import de.syvino.app.ui.BaseActivity
import de.syvino.app.user.ui.epoxy.UserEpoxyController
import javax.inject.Inject
import rx.functions.Action1

class UserActivity : BaseActivity() {

    companion object IntentFactory {
        /**
         * Accepts only USER or PF_USER ids and throws IllegalArgumentException for any other type.
         * The id goes under the same extra key that onCreate reads back.
         */
        fun createIntent(context: Context, id: EntityId): Intent {
            if (id.entityType != EntityType.USER && id.entityType != EntityType.PF_USER) {
                throw IllegalArgumentException("illegal type for EntityId, expected ${EntityType.USER}: ${id.entityType}")
            }

            return Intent(context, UserActivity::class.java).also { intent ->
                intent.putExtra("de.syvino.app.id", id)
            }
        }
    }

    @Inject lateinit var userManager: UserService
    @Inject lateinit var userEntityRepository: UserEntityType
    @Inject lateinit var golfClubRepository: GolfClubEntityList
    @Inject lateinit var feedManager: FeedSource
    @Inject lateinit var baseDelegate: EntityActions

    /**
     * Handed to the controller with every like-state change.
     */
    @Inject lateinit var viewContext: ReviewSession

    /**
     * Receives all user, feed, follow and like data, and its adapter backs the recycler.
     */
    @Inject lateinit var userEpoxyController: UserEpoxyController<*>

    /**
     * Holds the request started by getUserDetails so onDestroy can cancel it.
     */
    private var userDetailsSubscription: Cancellable? = null
    /**
     * Overwritten each time bindUser reloads the feed, so only the latest reload is cancelled in
     * onDestroy.
     */
    private var feedSubscription: Cancellable? = null

    /**
     * Stays false until a feed event with hasMore true arrives, and until then the scroll listener
     * never asks for the next page.
     */
    private var feedLoaded = false

    private lateinit var entityId: EntityId
    private lateinit var feedType: FeedType.UserFeed

    override fun injectDependencies(componentProvider: ViewPresenterProvider) {
        ((componentProvider.presenterFor(UserActivity::class.java) as UserActivityComponent.Builder)
                .setModule(UserModule(this))
                .build() as UserActivityComponent)
                .inject(this)
    }

    override fun initialize() {
        // The setup calls below look up the toolbar and recycler by id, so the layout must be set
        // first.
        setContentView(LayoutResources.activity_user)

        super.initialize()

        setupToolbar()
        setupRecyclerView()
        loadUserData()
        observeEvents()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Looks in the saved state first and falls back to the launch intent. checkNotNull throws
        // IllegalStateException with the given message if both are missing.
        val pParceId = savedInstanceState?.getParcelable<EntityId>("de.syvino.app.id") ?: intent.getParcelableExtra<EntityId>("de.syvino.app.id")
        val id = checkNotNull(pParceId) { "EntityId is mandatory" }
        this.entityId = id
        // Feed events are filtered by equality against this value, and scroll paging loads pages
        // for it.
        this.feedType = FeedType.UserFeed(entityId)

        super.onCreate(savedInstanceState)
    }

    override fun onEventReceived(session: AuthSession?) {
        super.onEventReceived(session)

        // A missing or non-existent session hands control to the delegate, which may open sign-in.
        if (session == null || !session.exists()) {
            baseDelegate.openSignInIfOnceLoggedIn(this)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuIds.share, menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ViewIds.menu_share) {
            // Shares only a user already in the repository. If none is there yet, the item is
            // still consumed and nothing is shared.
            val user = userEntityRepository.get(entityId, false) ?: return true
            baseDelegate.share(this, user)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both handles are nullable because a request may never have started.
        userDetailsSubscription?.cancel()
        feedSubscription?.cancel()
    }

    private fun loadUserData() {
        // A cached user is bound at once without loading the feed, so the screen shows data before
        // any network answer.
        val user = userEntityRepository.get(entityId, false)
        // only the first matching update starts loading the feed
        var isFirstUpdate = true
        if (user != null) {
            bindUser(user, false)
        }

        // Update events that carry errors are dropped. An update for this entity is bound, while
        // any other update goes to the controller as is.
        compositeSubscription.add(observeOnMain(ActivityUtils.getAppComponent(this).eventBus().observe(UserStores.userUpdates(EventType.factory)))
                .subscribe({ user ->
                    if (user.hasError) {
                        return@subscribe
                    }

                    if (user.user != null && user.user?.id == entityId) {
                        // The first matching update binds with bindFeed true, which reloads the
                        // feed. Later updates pass false and only rebuild, so the feed reloads
                        // once per subscription.
                        bindUser(user.user!!, isFirstUpdate)
                        isFirstUpdate = false
                    } else {
                        userEpoxyController.onUserUpdated(user)
                    }
                }, IgnoreUserError))

        // Profile edits carry no data used here and only trigger a rebuild.
        compositeSubscription.add(observeOnMain(ActivityUtils.getAppComponent(this).eventBus().observe(UserStores.userProfileEdits(EventType.factory)))
                .subscribe({ user ->
                    if (!user.hasError) {
                        userEpoxyController.requestModelBuild()
                    }
                }, IgnoreFeedError))

        // The filter keeps only events for this user's feed, compared by equality with feedType.
        compositeSubscription.add(observeOnMain(ActivityUtils.getAppComponent(this).eventBus().observe(FeedEvents.feedEvents(EventType.factory)))
                .filter { it.feedType == feedType }
                .subscribe({ feedEntries ->
                    if (feedEntries.hasError()) {
                        // A failed page shows a toast and leaves the list unchanged, and a null
                        // error here throws.
                        showRequestError(feedEntries.error!!)
                        return@subscribe
                    }

                    // A null hasMore (PageLoader's first-page flag) throws here. A first page
                    // swaps the list and sets feedLoaded, which allows paging; other pages are
                    // appended.
                    if (feedEntries.hasMore!!) {
                        userEpoxyController.setFeedEntries(feedEntries.entries)
                        feedLoaded = true
                    } else {
                        userEpoxyController.addFeedEntries(feedEntries.entries)
                    }

                    // Rebuilds after both the replace and the append case.
                    userEpoxyController.requestModelBuild()
                }, IgnoreFeedEntriesError))

        // Starts only after every bus subscription above is in place.
        userDetailsSubscription = userManager.getUserDetails(entityId)
    }

    /**
     * Maps the failure to toast text, and any type other than the two API types gets the generic
     * message.
     */
    private fun showRequestError(e: Throwable) {
        when (e) {
            is ApiRequestException -> Toast.makeText(this, "Request API Error", Toast.LENGTH_LONG).show()
            is ApiRequestFailure -> Toast.makeText(this, "Request API Failure", Toast.LENGTH_LONG).show()
            else -> Toast.makeText(this, "Unexpected Request error", Toast.LENGTH_LONG).show()
        }
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        // Pages the feed and fades the toolbar in, both driven by scroll events.
        val onScrollListener = object : RecyclerView.OnScrollListener() {
            private val actionBarHeight = ContextUtils.getThemeDimensionPixelSize(this@UserActivity, AttrIds.actionBarSize)
            private var totalDy = 0

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // While a page is loading, the whole event is skipped, including the toolbar fade
                // for that dy.
                if (feedManager.isLoading(feedType)) {
                    return
                }

                if (dy > 0) { // scrolling towards the end of the list
                    // Holds childCount, so lastVisibleItem is child count plus first visible
                    // position. With 6 children at position 40 that gives 46, and with 60 items 60
                    // - 46 = 14 ≤ 15 triggers loadNextPage.
                    val firstVisibleItem = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    val lastVisibleItem = firstVisibleItem + layoutManager.findFirstVisibleItemPosition()

                    // load more entries when close to the end
                    if (feedLoaded && totalItemCount - lastVisibleItem <= 15) {
                        feedManager.loadNextPage(feedType)
                    }
                }

                // Accumulates scroll distance, clamped at 0 so scrolling up past the top never
                // goes negative.
                totalDy = Math.max(0, totalDy + dy)

                // fade the toolbar in over the height of the action bar
                val alpha  = when {
                    totalDy >= actionBarHeight -> 1.0f
                    totalDy == 0 -> 0.0f
                    else -> totalDy / actionBarHeight.toFloat()
                }

                val toolbar = findViewById<Toolbar>(ViewIds.toolbar)

                // This is the gradient installed by setupToolbar, whose alpha starts at 0.
                val background = toolbar.background
                background.alpha = (255 * alpha).toInt()

                toolbar.setTitleTextColor(ContextUtils.getColorWithAlpha(recyclerView.context, android.R.color.white, alpha))
            }
        }

        findViewById<RecyclerView>(ViewIds.recycler).layoutManager = layoutManager
        findViewById<RecyclerView>(ViewIds.recycler).setHasFixedSize(true)
        // The list shows whatever models the controller builds, so every update must end in
        // requestModelBuild.
        findViewById<RecyclerView>(ViewIds.recycler).adapter = userEpoxyController.adapter
        findViewById<RecyclerView>(ViewIds.recycler).addOnScrollListener(onScrollListener)
    }

    private fun observeEvents() {
        // Each subscription forwards one event kind to the controller, and stream errors are
        // swallowed by the matching Ignore object.
        compositeSubscription.add(observeOnMain(ActivityUtils.getAppComponent(this).eventBus().observe(GolfClubEvents.golfClubUpdated(EventType.factory)))
                .subscribe({ user ->
                    userEpoxyController.onGolfClubUpdated(user)
                }, IgnoreGolfClubError))

        compositeSubscription.add(observeOnMain(ActivityUtils.getAppComponent(this).eventBus().observe(UserStores.userFollowChanges(EventType.factory)))
                .subscribe({ user ->
                    userEpoxyController.onFollowStateChanged(user.actor)
                }, IgnoreFollowError))

        compositeSubscription.add(observeOnMain(ActivityUtils.getAppComponent(this).eventBus().observe(GolfClubEvents.golfClubFollowChange(EventType.factory)))
                .subscribe({ golfClub ->
                    userEpoxyController.onFollowStateChanged(golfClub.actor)
                }, IgnoreFollowStateError))

        // Post and review like changes take the same controller path with viewContext.
        compositeSubscription.add(observeOnMain(ActivityUtils.getAppComponent(this).eventBus().observe(PostEvents.postLikeChangeKey(EventType.factory)))
                .subscribe({ post ->
                    userEpoxyController.onLikeStateChanged(post.likeable, viewContext)
                }, IgnoreLikeError))


        compositeSubscription.add(observeOnMain(ActivityUtils.getAppComponent(this).eventBus().observe(ReviewEvents.reviewLikeChangeKey(EventType.factory)))
                .subscribe({ review ->
                    userEpoxyController.onLikeStateChanged(review.likeable, viewContext)
                }, IgnoreLikeStateError))
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)

        // start fully transparent, the scroll listener fades the toolbar in
        val gradient = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                ContextUtils.getColor(toolbar.context, ColorIds.darkGreen),
                ContextUtils.getColor(toolbar.context, ColorIds.lightGreen),
                ContextUtils.getColor(toolbar.context, ColorIds.darkGreen)))
        // Matches totalDy 0 at the start, so the toolbar is invisible until the user scrolls.
        gradient.alpha = 0
        toolbar.background = gradient

        // mutate gives this drawable its own state, so the white tint does not spread to other
        // uses of the same resource.
        val upArrow = getDrawable(DrawableIds.abc_ic_ab_back_material).mutate()
        upArrow.setTint(0xffffffff.toInt())
        toolbar.navigationIcon = upArrow

        toolbar.setTitleTextAppearance(toolbar.context, StyleIds.AppTheme_ToolbarTitle)
        // The title stays invisible until the scroll listener raises its alpha, and its text is
        // set later by bindUser.
        toolbar.setTitleTextColor(Color.TRANSPARENT)

        title = ""

        // Installed after styling, with the up arrow enabled on the action bar.
        setSupportActionBar(findViewById(ViewIds.toolbar))

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }
    }

    /**
     * Sets the toolbar title and the controller's user, then rebuilds. With bindFeed true it also
     * reloads the feed and keeps the new handle.
     */
    private fun bindUser(user: UserEntity, bindFeed: Boolean) {
        findViewById<Toolbar>(ViewIds.toolbar).title = user.displayName
        userEpoxyController.setUser(user)

        if (bindFeed) {
            userEpoxyController.requestModelBuild()
            // Uses user.id, which the match check in loadUserData ensures equals entityId on the
            // bus path.
            feedSubscription = feedManager.reloadFeed(FeedType.UserFeed(user.id))
        } else {
            userEpoxyController.requestModelBuild()
        }
    }

    /**
     * This object and those below are no-op error handlers, so a failing stream stops silently
     * without reaching the screen.
     */
    private object IgnoreLikeStateError : Action1<Throwable> {
        override fun call(t: Throwable?) {}
    }

    private object IgnoreUserError : Action1<Throwable> {
        override fun call(t: Throwable) {}
    }

    private object IgnoreLikeError : Action1<Throwable> {
        override fun call(t: Throwable?) {}
    }

    private object IgnoreFollowError : Action1<Throwable> {
        override fun call(t: Throwable?) {}
    }

    private object IgnoreFollowStateError : Action1<Throwable> {
        override fun call(t: Throwable?) {}
    }

    private object IgnoreFeedError : Action1<Throwable> {
        override fun call(t: Throwable?) {}
    }

    private object IgnoreFeedEntriesError : Action1<Throwable> {
        override fun call(t: Throwable?) {}
    }

    private object IgnoreGolfClubError : Action1<Throwable> {
        override fun call(t: Throwable?) {}
    }
}
