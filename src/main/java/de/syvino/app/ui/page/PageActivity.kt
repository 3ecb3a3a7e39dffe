/*
 * Shows a single page entity: its details set the toolbar and the first models, and its feed
 * entries follow below, with more loaded as the user scrolls near the end. The entity id comes
 * from the intent that createIntent builds, or from saved state. initialize sets up the toolbar
 * and the list, subscribes to the event hub and then asks the FeedController for the page details.
 * Each page-details event hands the page to PageEpoxyController and requests the feed tagged with
 * this instance's requestId, and feed events carrying that tag go to the same controller. Like,
 * unlike, follow, delete and comment events update or rebuild the controller's models, and
 * scrolling fades the toolbar in.
 */
package de.syvino.app.ui.page

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.syvino.app.R
import de.syvino.app.android.ContextUtils
import de.syvino.app.android.appComponent
import de.syvino.app.cat.base.ui.ReviewSession
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions
import de.syvino.app.data.api.syvino.ApiRequestException
import de.syvino.app.data.api.syvino.ApiRequestFailure
import de.syvino.app.data.entity.EntityId
import de.syvino.app.data.entity.EntityType
import de.syvino.app.di.ViewPresenterProvider
import de.syvino.app.feed.FeedController
import de.syvino.app.feed.FeedEvents
import de.syvino.app.analytics2.EventType
import de.syvino.app.events.post.PostEvents
import de.syvino.app.schedulers.observeOnMain
import de.syvino.app.session.AuthSession
import de.syvino.app.ui.BaseActivity
import de.syvino.app.ui.page.di.PageComponent
import de.syvino.app.ui.page.di.PageModule
import de.syvino.app.ui.page.epoxy.PageEpoxyController
import java.util.UUID
import javax.inject.Inject
import kotlin.math.max

class PageActivity: BaseActivity() {

    companion object {
        /**
         * Rejects any id whose type is not PF_PAGE with an IllegalArgumentException. The extra key
         * must match the one onCreate reads.
         */
        fun createIntent(context: Context, id: EntityId): Intent {
            if (id.entityType != EntityType.PF_PAGE) {
                throw IllegalArgumentException("illegal type for EntityId, expected ${EntityType.PF_PAGE}: ${id.entityType}")
            }
            val intent = Intent(context, PageActivity::class.java)
            intent.putExtra("de.syvino.app.id", id)
            return intent
        }
    }

    @Inject lateinit var pageManager: FeedController

    @Inject lateinit var baseDelegate: EntityActions

    @Inject lateinit var viewContext: ReviewSession

    @Inject lateinit var pageEpoxyController: PageEpoxyController

    /**
     * Assigned in onCreate before super.onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var entityId: EntityId
    /**
     * These getters run findViewById on every access, so they only find their views after
     * setContentView in initialize has run.
     */
    private val refresh get() = findViewById<SwipeRefreshLayout>(R.id.refresh)
    private val recycler get() = findViewById<RecyclerView>(R.id.recycler)
    private val toolbar get() = findViewById<Toolbar>(R.id.toolbar)

    // The feed's page loader stops by itself after the last page (loadNextPage checks hasNext).
    private var hasMorePages = true
    /**
     * Filled from the loaded page's sharingUrl and null until then, so the share item does nothing
     * before the page arrives.
     */
    private var sharingUri: Uri? = null

    /**
     * Random for each activity instance; it tags the feed request so the feed subscription only
     * handles entries that answer this instance's own request.
     */
    private val requestId = UUID.randomUUID().toString()


    override fun onEventReceived(event: AuthSession?) {
        super.onEventReceived(event)

        // A null session, or one that no longer exists, is handed to openSignInIfOnceLoggedIn.
        if (event == null || !event.exists()) {
            baseDelegate.openSignInIfOnceLoggedIn(this)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state is checked first, then the launching intent, both under the key that
        // createIntent writes; without an id the activity cannot work, so it fails at once.
        val id = savedInstanceState?.getParcelable<EntityId>("de.syvino.app.id") ?: intent.getParcelableExtra<EntityId>("de.syvino.app.id")
        if (id != null) {
            entityId = id
        } else {
            throw IllegalStateException("Page EntityId is mandatory")
        }

        // entityId is assigned before super.onCreate so that anything this call triggers can
        // already read it.
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.share, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_share -> {
                sharingUri?.let {
                    baseDelegate.shareUri(this, it)
                }
                // The share item is reported as handled even when sharingUri is still null and
                // nothing is shared.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun initialize() {
        // The layout is set before super.initialize and before the setup calls, because the view
        // getters look their views up in it.
        setContentView(R.layout.activity_page)
        super.initialize()

        setupToolbar()
        setupRecyclerView()

        // Subscribing before loadPage means the page-details response event already has a listener
        // when it is published.
        subscribeToEvents()

        loadPage()
    }

    override fun injectDependencies(componentProvider: ViewPresenterProvider) {
        // The provider's result is cast to PageComponent.Builder, so any other type throws a
        // ClassCastException here.
        val builder = componentProvider.presenterFor(PageActivity::class.java) as PageComponent.Builder
        builder
                .setModule(PageModule(this))
                .build()
                .inject(this)
    }

    ///////////////////////////////////////////////////////////////////////////
    //
    // Private methods
    //
    ///////////////////////////////////////////////////////////////////////////

    private fun loadPage() {
        // Only requests the details; the result arrives as a pageUpdateEvent handled in
        // subscribeToEvents, which then requests the feed.
        pageManager.requestPageDetails(entityId)

        refresh.isRefreshing = true
    }

    /**
     * Stops the spinner and picks a long toast by error class; a null throwable matches neither
     * API type and gets the generic message.
     */
    private fun showError(throwable: Throwable?) {
        refresh.isRefreshing = false
        when (throwable) {
            is ApiRequestException -> Toast.makeText(this@PageActivity, "AAABB Page Activity Request API Error", Toast.LENGTH_LONG).show()
            is ApiRequestFailure -> Toast.makeText(this@PageActivity, "AAABB Page Activity Request API Failure", Toast.LENGTH_LONG).show()
            else -> Toast.makeText(this@PageActivity, "Unexpected Request error", Toast.LENGTH_LONG).show()
        }
    }

    private fun setupRecyclerView() {

        val layoutManager = LinearLayoutManager(this)

        val onScrollListener = object : RecyclerView.OnScrollListener() {

            // Resolved once from the theme's actionBarSize attribute; it is the scroll distance
            // over which the toolbar fades from clear to opaque.
            private val actionBarHeight = ContextUtils.getThemeDimensionPixelSize(this@PageActivity, R.attr.actionBarSize)

            // Running total of vertical scroll, kept by adding up dy because onScrolled reports
            // only deltas; it is clamped at zero below.
            private var scrollOffset = 0

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // if there is currently a request running -> do nothing
                if (pageManager.isLoading) {
                    // This return also skips the fade update below, so dy from scrolls that happen
                    // during a load is not added to scrollOffset.
                    return
                }

                // Only downward scrolls, with a positive dy, can trigger loading the next page.
                if (dy > 0) {
                    val positionVisible = layoutManager.getChildCount()
                    val numItems = layoutManager.getItemCount()
                    // The first visible position plus the child count gives one past the last
                    // visible item. With 50 items, first visible 30 and 5 children, 50 - 35 = 15,
                    // which is within the 15-item threshold, so the next page is requested.
                    val lastItemVisible = layoutManager.findFirstVisibleItemPosition() + positionVisible

                    if (hasMorePages && numItems - lastItemVisible <= 15) {
                        pageManager.loadNextPage()
                    }
                }

                // toolbar fading
                scrollOffset = max(0,  scrollOffset + dy)
                // Linear fade over actionBarHeight: with a height of 112 px and a scrollOffset of
                // 56, alpha is 0.5 and the background alpha becomes 127; at or past the height it
                // stays at 1.
                val alpha = when {
                    scrollOffset >= actionBarHeight -> 1f
                    scrollOffset == 0 -> 0f
                    else -> scrollOffset / actionBarHeight.toFloat()
                }

                val ntoolbar = findViewById<Toolbar>(R.id.toolbar)
                // The same alpha drives both the gradient background set in setupToolbar and the
                // white title colour, so the toolbar and its title fade in together.
                ntoolbar.background.alpha = (255 * alpha).toInt()
                ntoolbar.setTitleTextColor(ContextUtils.getColorWithAlpha(recyclerView.context, android.R.color.white, alpha))
            }
        }

        recycler.layoutManager = layoutManager
        // Tells RecyclerView that adapter changes do not change its own size, so item changes do
        // not force a relayout of the RecyclerView itself.
        recycler.setHasFixedSize(true)
        // The adapter belongs to PageEpoxyController, so the models built there are what the list
        // shows.
        recycler.adapter = pageEpoxyController.adapter
        recycler.addOnScrollListener(onScrollListener)

        // Pull-to-refresh is disabled; the SwipeRefreshLayout is only used as a loading spinner
        // through isRefreshing.
        refresh.isEnabled = false
    }

    ///////////////////////////////////////////////////////////////////////////
    //
    // Event Subscription
    //
    ///////////////////////////////////////////////////////////////////////////

    private fun subscribeToEvents() {

        ///////////////////////////////////////////////////////////////////////
        //
        // Request Page Details
        //
        ///////////////////////////////////////////////////////////////////////

        compositeSubscription.add(
            this.appComponent.eventHub.observe(FeedEvents.pageUpdateEvent(EventType.factory)).observeOnMain().subscribe({ event ->
                if (event.hasError()) {
                    // hasError is taken to mean that error is non-null; the !! throws a
                    // NullPointerException otherwise.
                    showError(event.error!!)
                } else if (event.page != null) {
                    // The page goes to the controller first. Then the title and share link are
                    // set, and the feed is requested for the page's own id under requestId, which
                    // the feed subscription below filters on.
                    pageEpoxyController.didLoadPage(event.page)

                    val ntoolbar = findViewById<Toolbar>(R.id.toolbar)
                    ntoolbar.title = event.page?.name
                    sharingUri = event.page?.sharingUrl

                    // load content
                    pageManager.requestFeed(event.page?.id, requestId)
                } else {
                    // With no error flag and no page, event.error may be null here, which
                    // showError turns into the generic toast.
                    showError(event.error)
                }
            }, { showError(it) })
        )

        ///////////////////////////////////////////////////////////////////////
        //
        // Request Page Feed
        //
        ///////////////////////////////////////////////////////////////////////

        compositeSubscription.add(
            this.appComponent.eventHub.observe(FeedEvents.pageFeedEntriesChanged(EventType.factory))
                    .observeOnMain()
                    .filter { it.eventType == requestId }
                    .subscribe({ event ->
                        if (event.hasError()) {
                            // On error, showError stops the spinner; on success it is stopped here
                            // and the entries go to the controller.
                            showError(event.error!!)
                        } else {
                            refresh.isRefreshing = false
                            pageEpoxyController.didLoad(event)
                        }
                    }, { showError(it) })

        )

        ///////////////////////////////////////////////////////////////////////
        //
        // Post LIKE
        //
        ///////////////////////////////////////////////////////////////////////

        compositeSubscription.add(
            appComponent.eventHub.observe(PostEvents.postLikeKey(EventType.factory))
                    .observeOnMain()
                    .subscribe({ event ->
                        pageEpoxyController.pfOnDidLikeChanged(event.postId, viewContext)
                    }, { })
        )

        ///////////////////////////////////////////////////////////////////////
        //
        // Post UNLIKE
        //
        ///////////////////////////////////////////////////////////////////////

        compositeSubscription.add(
            appComponent.eventHub.observe(PostEvents.postUnlikeKey(EventType.factory))
                    .observeOnMain()
                    .subscribe({ event ->
                        pageEpoxyController.pfOnDidUnlikeChanged(event.postId, viewContext)
                    }, { })
        )

        ///////////////////////////////////////////////////////////////////////
        //
        // Author FOLLOW
        //
        ///////////////////////////////////////////////////////////////////////

        compositeSubscription.add(
            appComponent.eventHub.observe(PostEvents.authorFollowKey(EventType.factory))
                    .observeOnMain()
                    .subscribe({ event ->
                        pageEpoxyController.pfOnDidFollowAuthorChanged(event.authorId, viewContext)
                    }, { })
        )

        ///////////////////////////////////////////////////////////////////////
        //
        // Post REMOVED
        //
        ///////////////////////////////////////////////////////////////////////

        compositeSubscription.add(
            appComponent.eventHub.observe(PostEvents.postDeletedKey(EventType.factory))
                    .observeOnMain()
                    .filter { !it.hasError() }
                    .subscribe({ event ->
                        pageEpoxyController.remove(event.postId)
                    }, { })
        )


        ///////////////////////////////////////////////////////////////////////
        //
        // Post CommentCreated
        //
        ///////////////////////////////////////////////////////////////////////

        compositeSubscription.add(
            appComponent.eventHub.observe(PostEvents.postCommentCreatedKey(EventType.factory))
                    .observeOnMain()
                    .subscribe({
                        // Only asks the controller to rebuild its models, since the event's
                        // contents are not read. The empty error handlers on these post
                        // subscriptions drop stream errors without any message.
                        pageEpoxyController.requestModelBuild()
                    }, { })
        )

        ///////////////////////////////////////////////////////////////////////
        //
        // Post EVENT RECEIVED
        //
        ///////////////////////////////////////////////////////////////////////

        compositeSubscription.add(
            appComponent.eventHub.observe(PostEvents.postReceivedKey(EventType.factory))
                    .observeOnMain()
                    .subscribe({
                        // As with new comments, the event only triggers a model rebuild.
                        pageEpoxyController.requestModelBuild()
                    }, { })
        )

    }

    ///////////////////////////////////////////////////////////////////////////
    //
    // Toolbar Setup
    //
    ///////////////////////////////////////////////////////////////////////////

    private fun setupToolbar() {
        val gradientDrawable =
                GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                        ContextUtils.getColor(toolbar.context, R.color.darkGreen),
                        ContextUtils.getColor(toolbar.context, R.color.lightGreen),
                        ContextUtils.getColor(toolbar.context, R.color.darkGreen)))
        // The gradient starts fully transparent, and the scroll listener raises its alpha as the
        // list scrolls.
        gradientDrawable.alpha = 0
        toolbar.background = gradientDrawable

        // mutate() gives this activity its own drawable state, so the white tint does not change
        // the shared back icon elsewhere.
        val iconDrawable = getDrawable(R.drawable.abc_ic_ab_back_material)?.mutate()
        iconDrawable?.setTint(Color.WHITE)
        toolbar.navigationIcon = iconDrawable

        toolbar.setTitleTextAppearance(toolbar.context, R.style.AppTheme_ToolbarTitle)
        // Colour 0 is fully transparent, so the title stays hidden until the scroll listener fades
        // it in.
        toolbar.setTitleTextColor(0)

        // Clears the activity title so that no label shows before the page name is set on the
        // toolbar.
        title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }
}
