/*
 * Shows one review and its comments in an Epoxy-driven list and lets the signed-in user post new
 * comments. onCreate reads the review and golf club ids, and initialize then inflates the layout,
 * configures the toolbar, list and input, and calls subscribeToData. Data never comes back from
 * the load calls directly: reviewManager starts the requests, and the results arrive as event-bus
 * events filtered by this reviewId and pushed into reviewEpoxyController. The progressDialog field
 * and the send button's enabled state are shared between the send click handler and the
 * comment-created subscription, which re-enables the button and clears the dialog.
 */
package de.syvino.app.review.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import de.syvino.app.android.getColorCompat
import de.syvino.app.android.appComponent
import de.syvino.app.android.dipToPx
import de.syvino.app.android.ViewUtils
import de.syvino.app.android.EditTextCursorHelper.setCursorColor
import de.syvino.app.cat.base.ui.ReviewSession
import de.syvino.app.cat.base.ui.widget.interaction.ActionTarget
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions
import de.syvino.app.cat.base.ui.widget.interaction.InteractionListener
import de.syvino.app.data.api.syvino.ApiRequestException
import de.syvino.app.data.api.syvino.ApiRequestFailure
import de.syvino.app.data.entity.EntityId
import de.syvino.app.data.entity.EntityType
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity
import de.syvino.app.data.entity.checkEntityIdType
import de.syvino.app.data.entity.comment.CommentEntity
import de.syvino.app.data.entity.createEntityId
import de.syvino.app.data.entity.review.ReviewEntity
import de.syvino.app.data.entity.review.ReviewEntityType
import de.syvino.app.di.ViewPresenterProvider
import de.syvino.app.common.Cancellable
import de.syvino.app.analytics2.EventType
import de.syvino.app.events.review.ReviewActions
import de.syvino.app.events.review.ReviewEvents
import de.syvino.app.schedulers.observeOnMain
import de.syvino.app.session.AuthSession
import de.syvino.app.common.session.CurrentUser
import de.syvino.app.review.R
import de.syvino.app.review.di.ReviewActivityInjector
import de.syvino.app.review.di.ReviewModule
import de.syvino.app.review.ui.epoxy.ReviewEpoxyController
import de.syvino.app.ui.BaseActivity
import de.syvino.app.ui.common.ScrollOnChangeObserver
import javax.inject.Inject
import org.threeten.bp.Instant
import rx.functions.Action1
import timber.log.Timber

class ReviewActivity : BaseActivity() {

    /**
     * Read-side cache: consulted for an instant first bind and for sharing, returning null when
     * the review is not available.
     */
    @Inject
    lateinit var reviewEntityRepository: ReviewEntityType

    @Inject
    lateinit var reviewManager: ReviewActions

    @Inject
    lateinit var entityCache: CurrentUser

    @Inject
    lateinit var baseDelegate: EntityActions

    @Inject
    lateinit var viewContext: ReviewSession

    @Inject
    lateinit var reviewEpoxyController: ReviewEpoxyController<*>

    /**
     * Handle for the review load started at the end of subscribeToData; cancelled in onDestroy.
     */
    private var reviewSubscription: Cancellable? = null

    /**
     * Handle for the comment load started by the first bus update; cancelled in onDestroy.
     */
    private var refreshSubscription: Cancellable? = null

    /**
     * Keyed by the handle whose comment-created event carries it as the first item; a matching
     * entry is removed and swapped for the server comment.
     */
    private val pendingComments = mutableMapOf<Cancellable, PendingComment>()

    private lateinit var golfClubId: EntityId

    private lateinit var reviewId: EntityId

    /**
     * Whichever blocking dialog is showing: sending, empty-comment, or retry error. Only one is
     * tracked, so each new one dismisses or replaces the previous.
     */
    private var progressDialog: AlertDialog? = null

    private fun subscribeToData() {
        // only the first update delivered by the event bus triggers the follow-up request
        var firstChange = true

        // Binds cached data immediately without fetching comments, so the screen is filled before
        // the network answers.
        reviewEntityRepository.get(reviewId, false)
                ?.let { review ->
                    bindReview(review, false)
                }

        compositeSubscription.add(appComponent.eventBus().observe(ReviewEvents.reviewUpdatedKey(EventType.factory))
                .observeOnMain()
                .filter { it.review.id == reviewId }
                .subscribe({
                    // Passes true only for the first bus update, so the comment load in bindReview
                    // runs once per subscribeToData call rather than on every later update.
                    bindReview(it.review, firstChange)
                    firstChange = false
                }, {
                    handleError(it)
                })
        )

        compositeSubscription.add(appComponent.eventBus().observe(ReviewEvents.reviewLikeChangeKey(EventType.factory))
                .observeOnMain()
                .filter { it.likeable.id == reviewId }
                .subscribe({
                    // Only like state is refreshed here; errors on this stream are dropped by
                    // IgnoreErrorAction.
                    reviewEpoxyController.onLikeStateChanged(it.likeable, viewContext)
                }, IgnoreErrorAction)
        )

        compositeSubscription.add(appComponent.eventBus().observe(ReviewEvents.reviewCommentsReceivedKey(EventType.factory))
                .observeOnMain()
                .filter { it.reviewId == reviewId }
                .subscribe({ event ->
                    when {
                        // When the event reports more pages the comment list is replaced,
                        // otherwise the comments are appended to those already held.
                        event.isHasMore -> reviewEpoxyController.setComments(event.comments)
                        else -> reviewEpoxyController.addComments(event.comments)
                    }
                    reviewEpoxyController.requestModelBuild()
                }, { handleError(it) })
        )
        compositeSubscription.add(appComponent.eventBus().observe(ReviewEvents.reviewCommentCreatedKey(EventType.factory))
                .observeOnMain()
                .filter { it.reviewId == reviewId }
                .subscribe({ event ->
                    pendingComments.remove(event.items.first())?.also { pendingComment ->
                        reviewEpoxyController.replacePendingComment(pendingComment, event.comments.first())
                    }

                    // The created comments are appended even after a pending entry was replaced
                    // above.
                    reviewEpoxyController.addComments(event.comments)
                    reviewEpoxyController.requestModelBuild()

                    // Ends the send flow begun in setupCommentInput: re-enable, clear the input,
                    // close the sending dialog.
                    findViewById<ImageView>(R.id.btn_send).isEnabled = true
                    findViewById<EditText>(R.id.edittext_message).setText("")
                    progressDialog?.dismiss()
                    progressDialog = null
                }, {
                    handleError(it)

                    findViewById<ImageView>(R.id.btn_send).isEnabled = true

                    // On failure the sending dialog is swapped for a non-cancelable retry message;
                    // its OK button closes it because AlertDialog buttons dismiss by default.
                    val builder = AlertDialog.Builder(this)
                    builder.setMessage(getString(R.string.msg_error_please_retry))
                    builder.setCancelable(false)
                    builder.setPositiveButton(getString(R.string.btn_ok), DismissDialogListener)

                    progressDialog?.dismiss()
                    progressDialog = builder.show()
                })
        )

        // Started after all subscriptions exist, so the events it produces are not missed.
        reviewSubscription = reviewManager.loadReview(golfClubId, reviewId)
    }

    private fun handleError(t: Throwable) {
        // API exceptions are logged at info level; request failures and anything else at error
        // level.
        when (t) {
            is ApiRequestException -> Timber.i(t, "Request API Error")
            is ApiRequestFailure -> Timber.e(t, "Request API Failure")
            else -> Timber.e(t, "Unexpected Request error")
        }
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(this)

        // Keeps scrollY as a running vertical offset that never goes below zero.
        val scrollTracker = ScrollTrackingListener(layoutManager)
        findViewById<RecyclerView>(R.id.recycler)
                .apply {
                    setLayoutManager(layoutManager)
                    // Fixed size means item changes do not force the RecyclerView itself to
                    // re-measure.
                    setHasFixedSize(true)
                    // The controller's adapter also gets a ScrollOnChangeObserver on the next
                    // statement.
                    adapter = reviewEpoxyController.adapter
                }
                .addOnScrollListener(scrollTracker)

        (findViewById<RecyclerView>(R.id.recycler).adapter as EpoxyControllerAdapter?)?.registerAdapterDataObserver(ScrollOnChangeObserver(findViewById(R.id.recycler), null, 1))
    }

    private fun setupToolbar() {
        findViewById<Toolbar>(R.id.toolbar)
                .apply {
                    // mutate gives this toolbar its own drawable state, so the white tint does not
                    // spread to other users of the same icon.
                    val upArrow = ViewUtils.getDrawable(this, R.drawable.abc_ic_ab_back_material).mutate()
                    upArrow.setTint(Color.WHITE)
                    navigationIcon = upArrow

                    setTitleTextAppearance(context, R.style.AppTheme_ToolbarTitle)
                    // Horizontal dark-light-dark green gradient behind the toolbar.
                    background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                            context.getColorCompat(R.color.darkGreen),
                            context.getColorCompat(R.color.lightGreen),
                            context.getColorCompat(R.color.darkGreen)))
                    setTitleTextColor(this@ReviewActivity.getColorCompat(android.R.color.white))
                }
                .also {
                    setTitle(getString(R.string.ttl_review))
                }
                .also {
                    // Must run after the toolbar is configured so the up-arrow flags apply to this
                    // action bar.
                    setSupportActionBar(it)
                    supportActionBar
                            ?.apply {
                                setDisplayHomeAsUpEnabled(true)
                                setDisplayShowHomeEnabled(true)
                            }
                }
    }

    private class ScrollTrackingListener(private val manager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
        private var scrollY = 0

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (dy > 0) {
                with(manager) {
                    getChildCount()
                    getItemCount()
                    findFirstVisibleItemPosition()
                }
            }

            // Example: scrollY 10 and dy -30 gives -20, which is clamped back to 0.
            scrollY += dy
            scrollY = maxOf(scrollY, 0)
        }
    }

    private fun setupCommentInput() {
        // Top padding is half of this value; the sides and the bottom get the full value.
        val paddingMedium = dipToPx(8f).toInt()

        findViewById<EditText>(R.id.edittext_message)
                .apply {
                    setBackgroundColor(Color.WHITE)
                    setPadding(paddingMedium, paddingMedium / 2, paddingMedium, paddingMedium)
                    textSize = 16f

                    setCursorColor(this, getColorCompat(R.color.darkGreen))

                    isVerticalScrollBarEnabled = true
                    setLines(3)
                }

        // Trimmed text is sent only when not blank; a blank entry shows the empty-comment dialog
        // instead.
        findViewById<ImageView>(R.id.btn_send).setOnClickListener { sendButton ->
            findViewById<EditText>(R.id.edittext_message)
                    .text
                    ?.toString()
                    ?.trim()
                    ?.takeIf { it.isNotBlank() }
                    ?.let { comment ->
                        sendButton.isEnabled = false

                        // The request's return value is ignored; completion is signalled by the
                        // comment-created event in subscribeToData.
                        reviewManager.addReviewComment(golfClubId, reviewId, comment)
                        val builder = AlertDialog.Builder(this)
                        builder.setMessage(getString(R.string.msg_sending))
                        builder.setCancelable(false)
                        // Non-cancelable, so the user cannot dismiss it while the request is
                        // running; it stays until the created event or its error.
                        progressDialog = builder.show()
                    }
                    ?: AlertDialog.Builder(this)
                    .apply {
                        setMessage(getString(R.string.msg_empty_comment))
                        setPositiveButton(getString(R.string.btn_ok), EmptyCommentDismissListener)
                        setCancelable(false)
                        // Stored in progressDialog so onDestroy or a later send can dismiss it.
                        progressDialog = show()
                    }
        }
    }

    override fun onEventReceived(session: AuthSession?) {
        super.onEventReceived(session)

        // A missing or non-existent session hands off to the delegate, which decides whether to
        // open sign-in.
        if (session == null || !session.exists()) {
            baseDelegate.openSignInIfOnceLoggedIn(this)
        }
    }

    /**
     * fetchLikes actually controls whether the comment list is also loaded; the comments embedded
     * in the review are appended either way.
     */
    private fun bindReview(review: ReviewEntity, fetchLikes: Boolean) {
        reviewEpoxyController.setReview(review)
        reviewEpoxyController.addComments(review.comments)
        reviewEpoxyController.requestModelBuild()

        when {
            fetchLikes -> {
                reviewEpoxyController.requestModelBuild()
                // The result comes back through the comments-received subscription.
                refreshSubscription = reviewManager.loadReviewComments(golfClubId, reviewId)
            }
            else -> {
                reviewEpoxyController.requestModelBuild()
            }
        }
    }

    //region lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state takes priority over the launching intent; if neither has the id, the screen
        // cannot work and throws.
        reviewId = savedInstanceState?.getParcelable<EntityId>("de.syvino.app.id")
                ?: intent.getParcelableExtra<EntityId>("de.syvino.app.id")
                        ?: throw IllegalStateException("Review EntityId is mandatory")

        golfClubId = savedInstanceState?.getParcelable<EntityId>("de.syvino.app.second_id")
                ?: intent.getParcelableExtra<EntityId>("de.syvino.app.second_id")
                        ?: throw IllegalStateException("GolfClub EntityId is mandatory")

        // Ids are assigned before super.onCreate so they are already set when base-class setup
        // runs.
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.share, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancels only the two load handles; the bus subscriptions are in compositeSubscription.
        reviewSubscription?.cancel()
        refreshSubscription?.cancel()
        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_share -> {
                // Shares only if the review is cached; the item counts as handled either way.
                reviewEntityRepository.get(reviewId, false)?.let { baseDelegate.share(this, it) }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
    //endregion

    private object IgnoreErrorAction : Action1<Throwable> {
        /**
         * Deliberately empty: like-change errors are swallowed.
         */
        override fun call(t: Throwable?) {
        }
    }

    private object EmptyCommentDismissListener : DialogInterface.OnClickListener {
        /**
         * Empty: the AlertDialog closes itself when the button is pressed.
         */
        override fun onClick(dialog: DialogInterface?, which: Int) {
        }
    }

    private object DismissDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
        }
    }

    /**
     * Combines the interaction, action-target and entity-action interfaces into one type.
     */
    interface ReviewHost : InteractionListener, ActionTarget, EntityActions

    override fun initialize() {
        // The layout must be inflated first because every setup step below looks up views by id.
        setContentView(R.layout.activity_review)
        super.initialize()
        setupToolbar()
        setupRecyclerView()
        setupCommentInput()

        // Runs last so the list and input exist before any event binds data.
        subscribeToData()
    }

    override fun injectDependencies(injector: ViewPresenterProvider) {
        (injector.presenterFor(ReviewActivity::class.java) as ReviewActivityInjector.ReviewActivityInjectorFactory)
                .setModule(ReviewModule(this)).build()
                .inject(this)
    }

    companion object {

        /**
         * Validates both id types and stores them under the same keys onCreate reads.
         */
        fun createIntent(context: Context, reviewId: EntityId, golfClubId: EntityId): Intent {
            checkEntityIdType(reviewId, EntityType.REVIEW)
            checkEntityIdType(golfClubId, EntityType.GOLFCLUB)

            return Intent(context, ReviewActivity::class.java).apply {
                putExtra("de.syvino.app.id", reviewId)
                putExtra("de.syvino.app.second_id", golfClubId)
            }
        }

        /**
         * Local placeholder comment marked pending, shown until the server's comment replaces it.
         */
        private class PendingComment(private val author: AuthenticatedActorEntity,
                                     private val text: String) : CommentEntity {
            /**
             * Fixed when the object is created, unlike getLastUpdated, which reads the clock on
             * every call.
             */
            private val createdAt: Instant = Instant.now()
            override fun getAuthor() = author
            override fun getText() = text
            override fun getCreatedAt() = createdAt
            /**
             * Calls createEntityId again on each call.
             */
            override fun getId(): EntityId = EntityId.of(createEntityId(EntityType.COMMENT), false)
            override fun getLastUpdated() = System.currentTimeMillis()
            override fun isPending() = true
        }
    }
}
