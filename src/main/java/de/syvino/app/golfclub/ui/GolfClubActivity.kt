/*
 * Displays one golf club: a toolbar that fades in as the list scrolls, and a RecyclerView driven
 * by GolfClubEpoxyController that holds the club details and its feed. onCreate resolves the
 * EntityId, then initialize builds the toolbar and list. loadData binds any cached club,
 * subscribes to club and feed events and starts fetchDetails, and subscribeEvents forwards user,
 * follow and like changes to the controller. The first club update for this id starts the feed
 * reload, feed pages then arrive through the feed event stream, and scrolling near the end asks
 * feedManager for the next page.
 */
package de.syvino.app.golfclub.ui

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
import de.syvino.app.android.ContextUtils
import de.syvino.app.cat.base.ui.ReviewSession
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions
import de.syvino.app.feed.type.FeedEvents
import de.syvino.app.feed.type.FeedSource
import de.syvino.app.feed.type.FeedSource.FeedType
import de.syvino.app.common.Cancellable
import de.syvino.app.analytics2.EventType
import de.syvino.app.golfclubfollow.GolfClubEvents
import de.syvino.app.golfclubfollow.GolfClubFollowing
import de.syvino.app.events.post.PostEvents
import de.syvino.app.events.review.ReviewEvents
import de.syvino.app.schedulers.observeOnMain
import de.syvino.app.session.AuthSession
import de.syvino.app.data.api.syvino.ApiRequestException
import de.syvino.app.data.api.syvino.ApiRequestFailure
import de.syvino.app.data.entity.EntityId
import de.syvino.app.data.entity.EntityType
import de.syvino.app.data.entity.golfclub.GolfClubEntity
import de.syvino.app.data.entity.golfclub.GolfClubEntityList
import de.syvino.app.data.user.UserStores
import de.syvino.app.di.ViewPresenterProvider
import de.syvino.app.golfclub.R
import de.syvino.app.golfclub.di.GolfClubComponent
import de.syvino.app.golfclub.di.GolfClubModule
import de.syvino.app.golfclub.ui.epoxy.GolfClubEpoxyController
import de.syvino.app.ui.BaseActivity
import javax.inject.Inject

/**
 * Shows [de.syvino.app.data.entity.golfclub.GolfClubEntity]'s
 */
class GolfClubActivity : BaseActivity() {

    companion object Launcher {
        private const val EXTRA_ENTITY_ID = "de.syvino.app.id"

        fun createIntent(context: Context, id: EntityId): Intent {
            // Both golf club entity types are accepted; any other type fails here, before an
            // Intent is built.
            if (id.entityType != EntityType.GOLFCLUB && id.entityType != EntityType.PF_GOLFCLUB) {
                throw IllegalArgumentException("illegal type for EntityId, expected ${EntityType.GOLFCLUB}: ${id.entityType}")
            }

            return Intent(context, GolfClubActivity::class.java).apply { putExtra(EXTRA_ENTITY_ID, id) }
        }
    }

    @Inject
    lateinit var golfClubManager: GolfClubFollowing
    @Inject
    lateinit var golfClubEntityRepository: GolfClubEntityList
    @Inject
    lateinit var feedManager: FeedSource
    @Inject
    lateinit var baseDelegate: EntityActions
    @Inject
    lateinit var viewContext: ReviewSession

    /* dependencies */
    @Inject
    lateinit var golfClubEpoxyController: GolfClubEpoxyController

    /**
     * Handles for the fetchDetails and reloadFeed requests, kept so onDestroy can cancel them.
     */
    private var clubSubscription: Cancellable? = null
    private var feedSubscription: Cancellable? = null
    /**
     * Stays false until the first feed page has replaced the list, so scrolling cannot request
     * later pages before an initial one exists.
     */
    private var feedLoaded: Boolean = false

    private lateinit var entityId: EntityId
    private lateinit var feedType: FeedType.GolfClubFeed

    private fun loadData() {
        // A cached club is shown at once with firstBind false, so it does not start the feed
        // reload; that waits for the first fresh update.
        val golfClub: GolfClubEntity? = golfClubEntityRepository.get(entityId, false)
        if (golfClub != null) {
            bindGolfClub(golfClub, false)
        }

        // Set to false after the first matching update, so only that update passes firstBind true
        // and reloads the feed.
        var first = true

        compositeSubscription.add(eventHub.observe(GolfClubEvents.golfClubUpdated(EventType.factory))
            .observeOnMain()
            .subscribe({ event ->
                run {
                    // Update events that carry an error are dropped without any message.
                    if (!event.hasError()) {
                        if (event.entity?.id == entityId) {
                            bindGolfClub(event.entity!!, firstBind = first)
                            first = false
                        } else {
                            // Updates for other clubs go to the controller, which may show them
                            // inside this screen.
                            golfClubEpoxyController.onGolfClubUpdated(event)
                        }
                    }
                }

            }, GolfClubLoadErrorAction))

        compositeSubscription.add(eventHub.observe(FeedEvents.feedEvents(EventType.factory))
            .observeOnMain()
            .filter { event -> event.feedType == feedType }
            .subscribe({ event ->
                run {
                    if (!event.hasError()) {
                        // An initial page (hasMore carries PageLoader's first-page flag) replaces
                        // the list and enables paging. Later pages are
                        // appended.
                        if (event.hasMore!!) {
                            golfClubEpoxyController.setFeedEntries(event.entries)
                            feedLoaded = true
                        } else {
                            golfClubEpoxyController.addFeedEntries(event.entries)
                        }
                        golfClubEpoxyController.requestModelBuild()
                    } else {
                        // Error events show a Toast through showRequestError.
                        showRequestError(event.error!!)
                    }
                }
            }, FeedLoadErrorAction)
        )

        // The update and feed observers are registered before this fetch is started.
        clubSubscription = golfClubManager.fetchDetails(entityId)
    }

    private fun showRequestError(e: Throwable) {
        // The exception type decides the Toast text; any type other than these two gets the
        // generic message.
        if (e is ApiRequestException) {
            Toast.makeText(this, "Request API Error", Toast.LENGTH_LONG).show()
        } else if (e is ApiRequestFailure) {
            Toast.makeText(this, "Request API Failure", Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(this, "Unexpected Request error", Toast.LENGTH_LONG).show()
        }
    }

    private fun setupRecycler() {
        val layoutManager = LinearLayoutManager(this)
        val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
            private var totalDy: Int = 0
            private val actionBarSize: Int = ContextUtils.getThemeDimensionPixelSize(this@GolfClubActivity, R.attr.actionBarSize)

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // While the feed is loading, the whole callback is skipped, so paging, totalDy and
                // the toolbar fade all stay unchanged for that scroll.
                if (feedManager.isLoading(feedType)) {
                } else {
                    if (dy > 0) { // down
                        val childCount = layoutManager.childCount
                        val totalItemCount = layoutManager.itemCount
                        // This is really the position one past the last visible row. Example:
                        // first visible 80 and 6 children give 86, so with 100 items 14 remain,
                        // which is at most 15 and requests the next page.
                        val lastVisibleItem = layoutManager.findFirstVisibleItemPosition() + childCount
                        // load the next feed page shortly before the end of the list
                        if (feedLoaded && (totalItemCount - lastVisibleItem) <= 15) {
                            feedManager.loadNextPage(feedType)
                        }
                    }

                    totalDy += dy
                    // Clamping at 0 keeps overscroll at the top from pushing the fade below fully
                    // hidden.
                    totalDy = Math.max(totalDy, 0) //min (at the top)

                    // the toolbar fade
                    val percentToolbar = if (totalDy >= actionBarSize) {
                        1.0f // toolbar visible (top off)
                    } else if (totalDy == 0) {
                        0.0f // toolbar invisible (top on)
                    } else {
                        totalDy / findViewById<Toolbar>(R.id.toolbar).bottom.toFloat()
                    }

                    findViewById<Toolbar>(R.id.toolbar)
                        .apply {
                            // This is the gradient set in setupToolbar, which starts at alpha 0.
                            background.alpha = (0xFF * percentToolbar).toInt()
                            setTitleTextColor(ContextUtils.getColorWithAlpha(recyclerView.context, android.R.color.white, percentToolbar))
                        }
                }
            }

        }

        findViewById<RecyclerView>(R.id.recycler).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recycler).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recycler).adapter = golfClubEpoxyController.adapter
        // The listener reads layoutManager, so the same instance must be the one installed on the
        // RecyclerView.
        findViewById<RecyclerView>(R.id.recycler).addOnScrollListener(scrollListener)
    }

    private fun subscribeEvents() {
        compositeSubscription.add(eventHub.observe(UserStores.userUpdates(EventType.factory))
            .observeOnMain()
            .subscribe({ it -> golfClubEpoxyController.onUserUpdated(it) }, UserUpdateErrorAction)
        )

        compositeSubscription.add(eventHub.observe(UserStores.userFollowChanges(EventType.factory))
            .observeOnMain()
            .subscribe({ golfClubEpoxyController.onFollowStateChanged(it.actor) }, FollowStateErrorAction)
        )

        compositeSubscription.add(eventHub.observe(GolfClubEvents.golfClubFollowChange(EventType.factory))
            .observeOnMain()
            .subscribe({ golfClubEpoxyController.onFollowStateChanged(it.actor) }, FollowClubErrorAction)
        )

        compositeSubscription.add(eventHub.observe(PostEvents.postLikeChangeKey(EventType.factory))
            .observeOnMain()
            .subscribe({ golfClubEpoxyController.onLikeStateChanged(it.likeable, viewContext) }, ClubLikeErrorAction)
        )

        compositeSubscription.add(eventHub.observe(ReviewEvents.reviewLikeChangeKey(EventType.factory))
            .observeOnMain()
            .subscribe({ it -> golfClubEpoxyController.onLikeStateChanged(it.likeable, viewContext) }, LikeStateErrorAction)
        )
    }

    private fun setupToolbar() {
        val gradient = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
            ContextUtils.getColor(findViewById<Toolbar>(R.id.toolbar).context, R.color.darkGreen),
            ContextUtils.getColor(findViewById<Toolbar>(R.id.toolbar).context, R.color.lightGreen),
            ContextUtils.getColor(findViewById<Toolbar>(R.id.toolbar).context, R.color.darkGreen)))
        // The toolbar starts invisible and only the scroll listener raises the alpha.
        gradient.alpha = 0 // invisible

        findViewById<Toolbar>(R.id.toolbar).background = gradient

        // back button white
        val backIcon = getDrawable(R.drawable.abc_ic_ab_back_material)!!.mutate()
        // -0x1 is 0xFFFFFFFF, opaque white.
        backIcon.setTint(-0x1)
        findViewById<Toolbar>(R.id.toolbar).navigationIcon = backIcon

        findViewById<Toolbar>(R.id.toolbar).setTitleTextAppearance(findViewById<Toolbar>(R.id.toolbar).context, R.style.AppTheme_ToolbarTitle)
        // The title text starts transparent and gets its alpha from the scroll fade.
        findViewById<Toolbar>(R.id.toolbar).setTitleTextColor(Color.TRANSPARENT)
        // Clears the activity title; the club name is later set on the toolbar in bindGolfClub.
        title = ""

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    private fun bindGolfClub(golfClub: GolfClubEntity, firstBind: Boolean) {
        findViewById<Toolbar>(R.id.toolbar).title = golfClub.displayName

        golfClubEpoxyController.setGolfClub(golfClub)
        // Only the first bind starts a feed reload; the id here equals entityId, so the reload
        // targets the same feedType that the feed filter accepts.
        if (firstBind) {
            golfClubEpoxyController.requestModelBuild()

            //feed fetch
            feedSubscription = feedManager.reloadFeed(FeedType.GolfClubFeed(entityId = golfClub.id))
        } else {
            golfClubEpoxyController.requestModelBuild()
        }
    }

    override fun onEventReceived(authSession: AuthSession?) {
        super.onEventReceived(authSession)
        // Without an existing session, control goes to baseDelegate.openSignInIfOnceLoggedIn.
        if (authSession == null || !authSession.exists()) {
            baseDelegate.openSignInIfOnceLoggedIn(this)
        }
    }

    override fun initialize() {
        // The layout has to be in place before the setup methods call findViewById.
        setContentView(R.layout.activity_golfclub)
        super.initialize()

        setupToolbar()
        setupRecycler()
        loadData()
        // Club and feed observers are added in loadData; the remaining events are added here.
        subscribeEvents()
    }

    /*** Dependency Injection ***/
    override fun injectDependencies(viewPresenterProvider: ViewPresenterProvider) {
        // The presenter for this class must be a GolfClubComponent.Builder; any other type fails
        // this cast.
        val component = (viewPresenterProvider.presenterFor(GolfClubActivity::class.java) as GolfClubComponent.Builder)
            .setModule(GolfClubModule(this)).build() as GolfClubComponent
        component.inject(this)
    }

    /*** Android lifecycle ***/
    override fun onCreate(savedInstanceState: Bundle?) {
        // The saved state is read first, then the launch Intent; if neither holds the id, the
        // activity stops with an exception.
        val id: EntityId = savedInstanceState?.getParcelable<EntityId>(EXTRA_ENTITY_ID) ?:
            intent.getParcelableExtra<EntityId>(EXTRA_ENTITY_ID) ?:
            throw IllegalStateException("EntityId is mandatory")

        // Both lateinit fields are set before super.onCreate, so any code run from it can read
        // them without an uninitialized-property exception.
        entityId = id
        feedType = FeedType.GolfClubFeed(id)
        super.onCreate(savedInstanceState)

        golfClubEpoxyController.loadCLubAWGC(entityId.entityId)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.share, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Both handles may still be null if the request was never started, hence the safe calls.
        clubSubscription?.cancel()
        feedSubscription?.cancel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_share) {
            // Sharing uses only the cached club; with nothing cached the tap does nothing but is
            // still consumed.
            val golfClub: GolfClubEntity? = golfClubEntityRepository.get(entityId, false)
            if (golfClub != null) {
                baseDelegate.share(this, golfClub)
            }
            return true
        }

        return super.onOptionsItemSelected(item)
    }

}
