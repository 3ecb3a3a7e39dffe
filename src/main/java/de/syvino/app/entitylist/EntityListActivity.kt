/*
 * Shows a list of entities in a RecyclerView rendered by an Epoxy controller, set up from intent
 * extras that IntentFactory builds. initialize picks one data source in this order: a fetch URL,
 * then a ListType, then the initial entity ids alone. It then starts either a paged PageLoader or
 * a single full-list request, and both run through one ApiRequestHandler under the "entity_list"
 * tag. Response callbacks switch to the UI thread, fix the layout once from the first entity type,
 * and replace or append entities. A ListType can also add swipe-to-remove through RemoveHandler
 * and a search or add menu through SearchConfiguration, whose picks come back through
 * onActivityResult.
 */
package de.syvino.app.entitylist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.airbnb.epoxy.EpoxyViewHolder

import de.syvino.app.android.ContextUtils
import de.syvino.app.android.ViewUtils
import de.syvino.app.base.R
import de.syvino.app.cat.base.ui.ReviewSession
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions
import de.syvino.app.common.PageLoader
import de.syvino.app.common.UserSession
import de.syvino.app.analytics2.EventType
import de.syvino.app.golfclubfollow.GolfClubEvents
import de.syvino.app.schedulers.observeOnMain
import de.syvino.app.data.api.syvino.ApiRequestHandler
import de.syvino.app.data.api.syvino.ApiResponse
import de.syvino.app.data.api.syvino.main.ApiView
import de.syvino.app.data.api.syvino.main.SyviNoApi
import de.syvino.app.data.api.syvino.main.IterableData
import de.syvino.app.data.api.syvino.main.PagedData
import de.syvino.app.data.api.syvino.main.moshi.StructuredResponse
import de.syvino.app.data.entity.AnyEntityCollection
import de.syvino.app.data.entity.Entity
import de.syvino.app.data.entity.EntityId
import de.syvino.app.data.entity.EntityType
import de.syvino.app.data.user.UserStores
import de.syvino.app.di.ViewPresenterProvider
import de.syvino.app.entitylist.di.EntityListComponent
import de.syvino.app.entitylist.di.EntityListModule
import de.syvino.app.entitylist.epoxy.EntityListEpoxyController
import de.syvino.app.ui.BaseActivity

import javax.inject.Inject

import rx.Observable

class EntityListActivity : BaseActivity() {

    /**
     * Extending IntentFactory lets callers build launch intents as
     * EntityListActivity.uriIntent(...) and similar. The keys below are shared by those builders
     * and initialize.
     */
    companion object : IntentFactory() {
        private const val ARG_URL = "ARG_URL"
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_ENTITY_TYPE = "ARG_ENTITY_TYPE"
        private const val ARG_LIST_TYPE = "ARG_LIST_TYPE"
        private const val ARG_INITIAL_ENTITIES = "ARG_INITIAL_ENTITIES"
        /**
         * Extra key under which the selection screen returns the picked entity ids, read in
         * onActivityResult.
         */
        private const val ARG_RESULTS = "de.syvino.app.results"
        /**
         * Request code passed when opening the selection views and matched again in
         * onActivityResult.
         */
        private const val REQUEST_CODE_SELECT_ENTITIES = 1337
    }

    @Inject
    lateinit var imageLoader: com.squareup.leakcanary.RefWatcher

    @Inject
    lateinit var api: SyviNoApi

    @Inject
    lateinit var entityListEpoxyController : EntityListEpoxyController

    @Inject
    lateinit var centralEntityRepository : AnyEntityCollection

    @Inject
    lateinit var baseUi : ReviewSession

    @Inject
    lateinit var baseDelegate : EntityActions

    @Inject
    lateinit var listDelegate : UserSession

    /**
     * Passed to every SearchConfiguration and RemoveHandler call.
     */
    @Inject
    lateinit var listContext : ListContext

    /**
     * Non-null only after startPagedLoading. Its presence selects paged behaviour: pull to
     * refresh, loading on scroll, and a first load at the end of initialize.
     */
    private var pagedLoader : PageLoader<*>? = null
    /**
     * These are looked up on each access, so they only work after setContentView in initialize.
     */
    private val refresh get() = findViewById<SwipeRefreshLayout>(R.id.refresh)
    private val recycler get() = findViewById<RecyclerView>(R.id.recycler)
    private val toolbar get() = findViewById<Toolbar>(R.id.toolbar)

    /**
     * Set by startIterableLoading. Each call cancels and reissues the one full-list request.
     */
    private var iterableApiCall : (() -> Unit)? = null

    /**
     * With a paged loader, this asks for the next page only if one remains. Otherwise it runs the
     * full-list request if one is set. With neither, nothing happens.
     */
    private fun continueLoading() {
        pagedLoader.let {
            loader ->
            if ( loader != null ) {
                if ( loader.hasNext() ) {
                    loader.next()
                }
            }
            else {
                iterableApiCall.let { it?.invoke() }
            }
        }
    }

    private fun hasPagedLoader() = pagedLoader != null

    /**
     * Called from initialize after the data source is set up, because it reads removeHandler,
     * entityIds and which loader exists.
     */
    private fun setupRecyclerView() {
        recycler.clipToPadding = false
        recycler.setHasFixedSize(true)
        recycler.setAdapter(entityListEpoxyController.adapter)
        // Swipe-to-remove is attached only here, so isRemovable is not checked again if entityIds
        // change later.
        removeHandler?.let { handler ->
            if ( handler.isRemovable(entityIds, listContext) ) {
                ItemTouchHelper(swipeCallback).attachToRecyclerView(recycler)
            }
        }

        if ( hasPagedLoader() ) {
            // Pull to refresh rewinds the loader and fetches the first page again, and that page's
            // callback replaces the list.
            refresh.setOnRefreshListener {
                pagedLoader?.reset()
                continueLoading()
            }
        }
        else if ( iterableApiCall != null ) {
            // A single full-list request has no refresh gesture, and it starts here rather than at
            // the end of initialize.
            refresh.setEnabled(false)
            continueLoading()
        }
    }

    /**
     * Shared by both loading styles. The scroll listener reads its in-progress state so page
     * requests do not overlap.
     */
    private var apiRequestHandler = ApiRequestHandler()

    /**
     * Shows the same generic toast for any failure and stops the refresh spinner.
     */
    private fun showError(e : Throwable) {
        Toast.makeText(this, "Request Error", Toast.LENGTH_SHORT).show()
        refresh.setRefreshing(false)
    }

    /**
     * Guards setupLayoutManager, so the first entity type seen fixes the layout, whether it comes
     * from presets, initial entities or the first response.
     */
    private var layoutManagerSet = false

    /**
     * Only stores the request as iterableApiCall and subscribes to update events;
     * setupRecyclerView is what runs it.
     */
    private fun startIterableLoading(apiCall : () -> Observable<ApiResponse<StructuredResponse<IterableData<Entity>>>>) {
        // Cancelling the tag first means a repeated call drops the earlier request still in
        // flight.
        iterableApiCall = {
            apiRequestHandler.cancel("entity_list")
            apiRequestHandler.request("entity_list", apiCall(),
                { response, _ ->
                    if ( response.statusCode != 200 ) {
                        // A non-200 status counts as failure, and the response's error is shown on
                        // the main thread.
                        runOnUiThread {
                            showError(response.error!!)
                        }
                    }
                    else {
                        // A 200 response without objects.result only stops the spinner and keeps
                        // whatever list is already shown.
                        response
                            .data
                            ?.objects
                            ?.result
                            ?.let {
                                runOnUiThread {
                                    val entities = it.data
                                    if ( !entities.isEmpty() ) {
                                        val entity = entities.first()
                                        // An entity type from the intent takes precedence over the
                                        // type of the first result.
                                        val entityType : EntityType = entityType ?: entity.id.entityType
                                        setupLayoutManager(entityType)
                                    }
                                    // The whole result replaces the list, including any initial
                                    // entities. An empty result clears it.
                                    entityListEpoxyController.setEntities(entities)
                                    refresh.setRefreshing(false)
                                }
                            }
                        ?: run {
                            runOnUiThread {
                                refresh.setRefreshing(false)
                            }
                        }
                    }
                },
                { e, _ -> runOnUiThread { showError(e) } }
            )
        }

        subscribeUserUpdates()
    }

    /**
     * Wraps createRequest in a PageLoader that shares the request handler and tag. The first page
     * is requested by continueLoading at the end of initialize.
     */
    private fun startPagedLoading(createRequest : (String?) -> Observable<ApiResponse<StructuredResponse<PagedData<Entity>>>>) {
        pagedLoader =
            PageLoader(
                "entity_list",
                apiRequestHandler,
                createRequest,
                { entities, first, _ ->
                    runOnUiThread {
                        // The first page replaces the list and may set the layout, while later
                        // pages are appended. If presets already fixed the layout, the first
                        // page's type is ignored.
                        if ( first ) {
                            if ( !entities.isEmpty() ) {
                                val entity = entities.first()
                                val entityType : EntityType = entityType ?: entity.id.entityType
                                setupLayoutManager(entityType)
                            }

                            entityListEpoxyController.setEntities(entities)
                        }
                        else {
                            entityListEpoxyController.addEntities(entities)
                        }

                        refresh.setRefreshing(false)
                    }
                },
                { e, _ -> runOnUiThread { showError(e) } }, null)

        subscribeUserUpdates()
    }

    /**
     * Runs at most once per activity, so a later call with a different type changes nothing.
     */
    private fun setupLayoutManager(entityType : EntityType) {

        if ( layoutManagerSet ) return
        layoutManagerSet = true

        // Typed as LinearLayoutManager, which GridLayoutManager extends, so the scroll listener
        // below works with either.
        val layoutManager : LinearLayoutManager =
            when ( entityType ) {
                // Image, video, media and tag lists use a three-column grid with 2dp padding on
                // every side. Any other type gets a single column without padding.
                EntityType.IMAGE, EntityType.VIDEO, EntityType.MEDIA, EntityType.TAG -> {
                    val padding : Int = ContextUtils.dipToPx(this, 2f).toInt()
                    recycler.setPadding(padding, padding, padding, padding)
                    GridLayoutManager(this, 3)
                }
                else -> {
                    recycler.setPadding(0,0,0,0)
                    LinearLayoutManager(this)
                }
            }

            recycler.layoutManager = layoutManager

            // The scroll listener exists only for paged loading. Every path in initialize creates
            // the loader before the first call here.
            if ( hasPagedLoader() ) {
                recycler.addOnScrollListener(
                    object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            // Skips while any request on the shared handler is running, so fast
                            // scrolling does not queue duplicate pages.
                            if ( apiRequestHandler.isRequestInProgress() ) return

                            // Only downward scrolls count, and loading starts when 15 or fewer
                            // items lie past the visible ones. For example, with 50 items, 10
                            // visible and the first visible at 26, 50 - (10 + 26) = 14, so the
                            // next page is requested.
                            if ( dy > 0 ) {
                                val visibleItemCount = layoutManager.childCount
                                val totalItemCount = layoutManager.itemCount
                                val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()

                                if ( (totalItemCount - (visibleItemCount + pastVisibleItems)) <= 15 ) {
                                    continueLoading()
                                }
                            }
                        }
                    })
            }
    }


    /**
     * Forwards user, golf club and both follow-state events to the controller on the main thread
     * and ignores stream errors. Both follow streams pass the event's actor to
     * onFollowStateChanged, and every subscription is added to compositeSubscription.
     */
    private fun subscribeUserUpdates() {
        compositeSubscription.add(eventHub.observe(UserStores.userUpdates(EventType.factory)).observeOnMain().subscribe({ entityListEpoxyController.onUserUpdated(it) }, UserUpdateErrorIgnorer.ignoreErrors))
        compositeSubscription.add(eventHub.observe(GolfClubEvents.golfClubUpdated(EventType.factory)).observeOnMain().subscribe({ entityListEpoxyController.onGolfClubUpdated(it) }, GolfClubErrorIgnorer.ignoreErrors))
        compositeSubscription.add(eventHub.observe(UserStores.userFollowChanges(EventType.factory)).observeOnMain().subscribe({ entityListEpoxyController.onFollowStateChanged(it.actor) }, FollowErrorIgnorer.ignoreErrors))
        compositeSubscription.add(eventHub.observe(GolfClubEvents.golfClubFollowChange(EventType.factory)).observeOnMain().subscribe({ entityListEpoxyController.onFollowStateChanged(it.actor) }, UnfollowErrorIgnorer.ignoreErrors))
    }

    /**
     * Styles the toolbar with a white back arrow, a white title and a dark-light-dark green
     * horizontal gradient. It then installs the toolbar as the action bar with up navigation.
     */
    private fun setupToolbar( title : String ) {
        toolbar.run {
            // mutate gives this toolbar its own drawable state, so tinting it white does not
            // change the shared back icon elsewhere.
            val wrappedDrawable = ViewUtils.getDrawable(this, R.drawable.abc_ic_ab_back_material).mutate()

            wrappedDrawable.setTint(Color.WHITE)

            navigationIcon = wrappedDrawable

            setTitleTextAppearance(context, R.style.AppTheme_ToolbarTitle)
            background = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    ContextUtils.getColor(context, R.color.darkGreen),
                    ContextUtils.getColor(context, R.color.lightGreen),
                    ContextUtils.getColor(context, R.color.darkGreen) ) )

            setTitleTextColor(ContextUtils.getColor(this@EntityListActivity, android.R.color.white))
        }

        setTitle(title)

        setSupportActionBar(toolbar)

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    /**
     * Only the selection request code is handled here. A canceled result or missing data does
     * nothing, and other codes go to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if ( requestCode == REQUEST_CODE_SELECT_ENTITIES ) {
            if (resultCode == Activity.RESULT_OK) {
                data?.let {
                    // searchConfiguration is null unless the list came from a ListType.
                    searchConfiguration?.onEntitiesSelected(
                        this,
                        it.getParcelableArrayListExtra<EntityId>(ARG_RESULTS),
                        listContext)
                }
            }
        }
        else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Set only on the URL path, from ARG_ENTITY_TYPE. When it is null, the layout follows the
     * first loaded entity.
     */
    private var entityType : EntityType? = null

    /**
     * Builds the screen from the intent. The source branch sets the loader, removeHandler and
     * entityIds before setupRecyclerView reads them, and the first paged request comes only after
     * the recycler is ready.
     */
    override fun initialize() {

        setContentView(R.layout.activity_entity_list)

        super.initialize()

        val uri : Uri? = intent.getStringExtra(ARG_URL)?.let { Uri.parse(it) }
        val listType = intent.getParcelableExtra<ListType<*>>(ARG_LIST_TYPE)
        val initialList =
            if ( intent.hasExtra(ARG_INITIAL_ENTITIES) ) {
                // Each id string is looked up in the shared entity repository, and ids not found
                // there are dropped, so the list can be shorter than the extra.
                intent.getStringArrayListExtra(ARG_INITIAL_ENTITIES).flatMap { value: String ->
                    centralEntityRepository
                        .get(EntityId.fromString(value, false), false)
                        .let { entity : Entity? ->
                            if ( entity != null )
                                listOf(entity)
                            else
                                listOf()
                        }
                }
            }
            else {
                listOf()
            }

        if ( !initialList.isEmpty() ) {
            // Shown right away; a later first page or full-list result replaces it through
            // setEntities.
            entityListEpoxyController.setEntities(initialList)
        }

        // The title expression also picks the data source: a URL takes precedence, then a
        // ListType, then the initial entities alone.
        val title =
            uri?.let { uri ->
                uri.run {
                    // A missing title extra gives an empty title.
                    intent.getStringExtra(ARG_TITLE)?.let { it } ?: ""
                }.also {
                    // The parsed type can be null, and it is stored either way.
                    intent.getStringExtra(ARG_ENTITY_TYPE)?.let {
                        EntityType.valueOf(it)
                    }.run {
                        this@EntityListActivity.entityType = this

                        // Lists loaded from a URL are never selectable.
                        entityListEpoxyController.selectable = false

                        startPagedLoading { from ->
                            val newUri  = from?.let { uri.buildUpon().appendQueryParameter("from", it).build() } ?: uri
                            api.getEntities<Entity>(newUri) as Observable<ApiResponse<StructuredResponse<PagedData<Entity>>>>
                        }
                    }
                }
            }
            ?: listType?.let { listType ->
                listType.run {

                    // Copies the ListType settings into the activity before setupRecyclerView and
                    // the options menu read them.
                    this@EntityListActivity.searchConfiguration = this.searchConfiguration
                    this@EntityListActivity.removeHandler = this.removeHandler

                    this@EntityListActivity.selectable = this.selectable
                    this@EntityListActivity.showAdditionalActions = this.showAdditionalActions
                    this@EntityListActivity.entityIds = this.entityIds

                    // A nonzero string resource takes precedence over the plain title. If neither
                    // is set, the title is empty.
                    if ( this.titleResId != 0 ) {
                        getString(this.titleResId)
                    }
                    else {
                        this.title?.let { it }?: ""
                    }
                }.also {

                    entityListEpoxyController.selectable = selectable
                    entityListEpoxyController.showAdditionalActions = showAdditionalActions

                    val makePagedApiCall = listType.makePagedApiCall
                    val makeIterableApiCall = listType.makeIterableApiCall

                    // A paged call is chosen when both are present. With neither, only presets and
                    // initial entities are shown.
                    if ( makePagedApiCall != null ) {
                        startPagedLoading(
                            makePagedApiCall(api) as (String?) -> Observable<ApiResponse<StructuredResponse<PagedData<Entity>>>>)
                    }
                    else if ( makeIterableApiCall != null ) {
                        startIterableLoading(
                            makeIterableApiCall(api) as () -> Observable<ApiResponse<StructuredResponse<IterableData<Entity>>>>)
                    }

                    // Presets are looked up like the initial ids, and unknown ones are dropped. If
                    // any remain, the first preset's type fixes the layout before any data
                    // arrives.
                    listType.presets.flatMap { id : EntityId ->
                        centralEntityRepository.get(id, false).let {
                            entity: Entity? ->
                            if ( entity != null )
                                listOf(entity)
                            else
                                listOf()
                        }
                    }
                    .let { list ->
                        if ( !list.isEmpty() ) {
                            entityListEpoxyController.setPresets(list)
                            setupLayoutManager(list.first().id.entityType)
                        }
                    }
                }
            }
            ?: if ( !initialList.isEmpty() ) {
                (intent.getStringExtra(ARG_TITLE)?.let { it } ?: "").also {
                    // Without a URL or a ListType, no request is made. The initial entities are
                    // the whole list and the first one picks the layout. Without initial entities,
                    // the title is empty.
                    setupLayoutManager(initialList.first().id.entityType)
                }
            }
            else {
                ""
            }

        // For a full-list request, setupRecyclerView starts the request itself.
        setupToolbar(title)
        setupRecyclerView()

        // Paged loading fetches its first page only now, after the adapter and refresh listener
        // are in place.
        if ( hasPagedLoader() ) {
            continueLoading()
        }
    }

    /**
     * Provided by ListType. It drives the options menu and receives the picked entities.
     */
    private var searchConfiguration : SearchConfiguration? = null

    /**
     * Provided by ListType. When it is null, rows cannot be swiped away.
     */
    private var removeHandler : RemoveHandler? = null

    /**
     * Compared with ItemTouchHelper.RIGHT in clearView to decide which background edge to reset.
     */
    private var swipeDirection = 0

    /**
     * Dragging is disabled, and a swipe left or right removes the row. For EntityListDecorations rows only
     * the foreground view moves, so the background stays visible behind it.
     */
    private var swipeCallback = object : ItemTouchHelper.SimpleCallback(0,
        ItemTouchHelper.LEFT.or(ItemTouchHelper.RIGHT)) {
        // For decorated rows, only the foreground gets the selection effect and the default
        // handling is skipped.
        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            val itemView = viewHolder?.itemView
            if ( itemView is EntityListDecorations ) {
                ItemTouchHelper.Callback.getDefaultUIUtil().onSelected(itemView.foregroundView)
                return
            }
            super.onSelectedChanged(viewHolder, actionState)
        }

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            return false
        }

        // Removes the row at its adapter position. Only when the controller returns an entity is
        // the handler told and the model rebuilt.
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            val itemPosition = viewHolder.adapterPosition
            entityListEpoxyController.removeEntity(itemPosition)?.let {
                entity ->
                removeHandler?.onEntityRemoved(entity, listContext)
                entityListEpoxyController.requestModelBuild()
            }
        }

        // Restores an EntityListDecorations row's background edge and foreground so a recycled view is drawn
        // in place.
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {

            if ( viewHolder is EpoxyViewHolder ) {
                val itemView = viewHolder.itemView
                if ( itemView is EntityListDecorations ) {
                    if ( swipeDirection == ItemTouchHelper.RIGHT )
                        itemView.backgroundView.setRight(0)
                    else
                        itemView.backgroundView.setLeft(0)

                    ItemTouchHelper.Callback.getDefaultUIUtil().clearView(itemView.foregroundView)
                    return
                }
            }

            super.clearView(recyclerView, viewHolder)
        }

        // Decorated rows move only the foreground by dX, which reveals the background behind it.
        // Other rows move as a whole.
        override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {

            if ( viewHolder is EpoxyViewHolder ) {
                val itemView = viewHolder.itemView
                if ( itemView is EntityListDecorations ) {
                    ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(c, recyclerView, itemView.foregroundView, dX, dY, actionState, isCurrentlyActive)
                    return
                }
            }

            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }

        // Uses the same split as onChildDraw for the pass drawn on top.
        override fun onChildDrawOver(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {

            if ( viewHolder is EpoxyViewHolder ) {
                val itemView = viewHolder.itemView
                if ( itemView is EntityListDecorations ) {
                    ItemTouchHelper.Callback.getDefaultUIUtil().onDrawOver(c, recyclerView, itemView.foregroundView, dX, dY, actionState, isCurrentlyActive)
                    return
                }
            }

            super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }

    /**
     * Builders for launch intents. Each writes an extra only when its argument is non-null, and
     * writes initial ids only when the list is non-empty, as strings that initialize reads back.
     */
    open class IntentFactory {

        fun listTypeIntent(context  : Context,
                           listType : ListType<*>,
                           pickedEntityIds : List<EntityId>? = null) =

            Intent(context, EntityListActivity::class.java).apply {
                // The ListType is carried as a Parcelable and read with getParcelableExtra in
                // initialize.
                putExtra(ARG_LIST_TYPE, listType)

                pickedEntityIds
                .let {
                    ids -> if ( ids != null && !ids.isEmpty() )
                    putStringArrayListExtra(ARG_INITIAL_ENTITIES, ArrayList(ids.map { id -> id.toString() }))
                }
            }

        /**
         * Without ARG_URL or ARG_LIST_TYPE, initialize takes the initial-entities path. With no
         * initial entities, both the title and the list stay empty.
         */
        fun titleIntent(context : Context, title : String? = null, entityType : EntityType? = null, initialEntities : List<EntityId>? = null) =

            Intent(context, EntityListActivity::class.java).apply {

                title?.let { putExtra(ARG_TITLE, it) }
                entityType?.let { putExtra(ARG_ENTITY_TYPE, it.toString() )}
                initialEntities
                .let {
                    ids -> if ( ids != null && !ids.isEmpty() )
                    putStringArrayListExtra(ARG_INITIAL_ENTITIES, ArrayList(ids.map { id -> id.toString() }))
                }
            }

        /**
         * A null fetchUrl leaves out ARG_URL, so initialize does not take the URL path.
         */
        fun uriIntent(context : Context, fetchUrl : Uri?, title : String? = null,
                      entityType : EntityType? = null,
                      initialEntities : List<EntityId>? = null) =

            Intent(context, EntityListActivity::class.java).apply {

                fetchUrl?.let { putExtra(ARG_URL, it.toString()) }
                title?.let { putExtra(ARG_TITLE, it) }
                entityType?.let { putExtra(ARG_ENTITY_TYPE, it.toString() )}
                initialEntities
                .let {
                    ids ->
                    if ( ids != null && !ids.isEmpty() ) {
                        putStringArrayListExtra(ARG_INITIAL_ENTITIES, ArrayList(ids.map { id -> id.toString() }))
                    }
                }
            }
    }

    /**
     * Inflates the configured menu only when the search configuration is available for the current
     * ids. Returning true keeps the menu shown even when it is empty.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        searchConfiguration?.let {
            if ( it.isAvailable(entityIds, listContext) ) {
                menuInflater.inflate( it.menuResId, menu )
            }
        }

        return true
    }

    /**
     * Resets the loader and cancels every request on the handler that both loading styles share.
     */
    override fun onDestroy() {
        super.onDestroy()
        pagedLoader?.reset()
        apiRequestHandler.cancelAll()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Search and add both open the configured API views for a result, and the picks arrive in
        // onActivityResult. The item counts as handled even when there are no views.
        when ( item.itemId ) {
            R.id.menu_search,
            R.id.menu_add -> {
                searchConfiguration?.views?.let {
                    baseDelegate.openApiViews(this, it, REQUEST_CODE_SELECT_ENTITIES, true)
                }

                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Copied from ListType and passed to isRemovable and isAvailable.
     */
    private var entityIds : List<EntityId> = listOf()

    private var showAdditionalActions = false

    /**
     * Only the ListType path applies this value to the controller.
     */
    private var selectable = true

    /**
     * Describes the search or add menu: when it appears, which views it opens, and what happens to
     * the picked ids.
     */
    interface SearchConfiguration {
        val menuResId : Int

        fun isAvailable(entityIds: List<EntityId>, listContext: ListContext) : Boolean

        fun onEntitiesSelected(activity : EntityListActivity, entityIds : List<EntityId>, listContext : ListContext)

        val views : List<ApiView>?
    }

    /**
     * isRemovable is checked once, when the recycler is set up. onEntityRemoved runs after each
     * swiped row is removed.
     */
    interface RemoveHandler {
        fun isRemovable(entityIds: List<EntityId>, listContext: ListContext) : Boolean
        fun onEntityRemoved(entity : Entity, listContext: ListContext)
    }

    /**
     * Injected context handed to the search and remove callbacks.
     */
    interface ListContext {
        val delegate : UserSession
        val entityRepository : AnyEntityCollection
    }

    /**
     * Builds the entity list component with a module that holds this activity, then injects the
     * fields above.
     */
    override fun injectDependencies(presenterProvider: ViewPresenterProvider) {
        // The provider must return an EntityListComponent.EntityListBuilder, otherwise the cast
        // throws.
        presenterProvider.presenterFor(EntityListActivity::class.java).let { it as EntityListComponent.EntityListBuilder }
            .setModule(EntityListModule(this))
            .build()
            .inject(this)
    }
}
