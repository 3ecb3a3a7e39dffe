/*
 * Binds one post, its comments and its like state to a list, and sends new comments. onCreate
 * reads the post id from the intent. initialize then builds the views and calls subscribeToData,
 * which binds any cached post and listens on the event hub. It keeps only events for that id and
 * feeds them to the epoxy controller, asking for a model build after each change. Only after that
 * does it start the post and comments requests. A sent comment disables the send button and shows
 * a sending dialog until the comment-created event or its error undoes both. progressDialog holds
 * the one dialog on screen.
 */
package de.syvino.app.post.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.syvino.app.R
import de.syvino.app.analytics2.EventType
import de.syvino.app.cat.base.ui.ReviewSession
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions
import de.syvino.app.common.Cancellable
import de.syvino.app.common.session.CurrentUser
import de.syvino.app.data.entity.EntityId
import de.syvino.app.data.entity.EntityType
import de.syvino.app.data.entity.checkEntityIdType
import de.syvino.app.data.entity.post.PostEntity
import de.syvino.app.data.entity.post.PostEntityRepository
import de.syvino.app.di.ViewPresenterProvider
import de.syvino.app.events.post.PostActions
import de.syvino.app.events.post.PostEvents
import de.syvino.app.post.di.PostComponent
import de.syvino.app.post.di.PostModule
import de.syvino.app.post.ui.epoxy.PostEpoxyController
import de.syvino.app.schedulers.observeOnMain
import de.syvino.app.session.AuthSession
import de.syvino.app.ui.BaseActivity
import javax.inject.Inject
import timber.log.Timber

/**
 * One post with its comments and likes, and a field to write a comment. The post's own actions
 * (like, likers, author, media, menu) go through the controller's delegate.
 */
class PostActivity : BaseActivity() {

    /**
     * Read once in subscribeToData, so a cached post can be shown before the request returns.
     */
    @Inject
    lateinit var postEntityRepository: PostEntityRepository

    /**
     * Starts the post, comments and add-comment requests; their results come back as events on
     * eventHub, not as return values.
     */
    @Inject
    lateinit var postManager: PostActions

    @Inject
    lateinit var tracker: CurrentUser

    /**
     * Used here to prompt sign-in when the session is gone and to share the bound post.
     */
    @Inject
    lateinit var baseDelegate: EntityActions

    /**
     * Passed to the controller with each like change on this post.
     */
    @Inject
    lateinit var viewContext: ReviewSession

    /**
     * Holds the bound post and its comments and supplies the recycler's adapter; each change here
     * is followed by requestModelBuild so the list shows it.
     */
    @Inject
    lateinit var postEpoxyController: PostEpoxyController<*>

    /**
     * Kept apart from the composite subscription; onDestroy cancels this request and the comments
     * request itself.
     */
    private var postSubscription: Cancellable? = null

    private var commentsSubscription: Cancellable? = null

    /**
     * Assigned in onCreate before super.onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var postId: EntityId

    /**
     * At most one dialog at a time: every path that shows a dialog first dismisses the current
     * one, and null means none is shown.
     */
    private var progressDialog: AlertDialog? = null

    private fun subscribeToData() {
        // A cached post is shown at once; the request below brings the current one.
        postEntityRepository.get(postId, false)?.let { bindPost(it) }

        // The hub carries events for every post; the filter keeps this post's id, and
        // observeOnMain comes before subscribe because bindPost touches views. An error is only
        // logged, and as usual in RxJava it ends that stream.
        compositeSubscription().add(eventHub.observe(PostEvents.postReceivedKey(EventType.factory))
                .observeOnMain()
                .filter { it.post.id == postId }
                .subscribe({ bindPost(it.post) }, { logError(it) })
        )

        // Only the like state changes here, so the controller updates it from the likeable entity
        // without rebinding the post.
        compositeSubscription().add(eventHub.observe(PostEvents.postLikeChangeKey(EventType.factory))
                .observeOnMain()
                .filter { it.likeable.id == postId }
                .subscribe({ postEpoxyController.onLikeStateChanged(it.likeable, viewContext) }, { logError(it) })
        )

        compositeSubscription().add(eventHub.observe(PostEvents.postCommentsReceivedKey(EventType.factory))
                .observeOnMain()
                .filter { it.postId == postId }
                .subscribe({ event ->
                    postEpoxyController.addComments(event.comments)
                    // addComments alone does not change the list on screen; the model build does.
                    postEpoxyController.requestModelBuild()
                }, { logError(it) })
        )

        compositeSubscription().add(eventHub.observe(PostEvents.postCommentCreatedKey(EventType.factory))
                .observeOnMain()
                .filter { it.postId == postId }
                .subscribe({ event ->
                    postEpoxyController.addComments(event.comments)
                    postEpoxyController.requestModelBuild()

                    // Undoes the disable done in setupCommentInput before the comment was sent.
                    findViewById<ImageView>(R.id.btn_send).isEnabled = true
                    findViewById<EditText>(R.id.edittext_message).setText("")
                    // Clears the non-cancellable sending dialog, which the user cannot close.
                    progressDialog?.dismiss()
                    progressDialog = null
                }, {
                    // Failure path: the button is enabled again and the sending dialog gives way
                    // to a retry message, but the typed text stays in the field, unlike on
                    // success.
                    logError(it)

                    findViewById<ImageView>(R.id.btn_send).isEnabled = true
                    progressDialog?.dismiss()
                    progressDialog = AlertDialog.Builder(this)
                            .setMessage(R.string.msg_error_please_retry)
                            .setPositiveButton(R.string.btn_ok, null)
                            .show()
                })
        )

        // The requests start only after all observers above are registered, so their result events
        // find subscribers in place.
        postSubscription = postManager.loadPost(postId)
        commentsSubscription = postManager.loadPostComments(postId)
    }

    private fun logError(t: Throwable) {
        Timber.e(t, "Post request error")
    }

    /**
     * Used both for the cached post and for each fresh one, so each call hands the post's comments
     * to addComments again.
     */
    private fun bindPost(post: PostEntity) {
        postEpoxyController.setPost(post)
        postEpoxyController.addComments(post.comments)
        postEpoxyController.requestModelBuild()
    }

    /**
     * The toolbar comes from the layout, so setContentView must run first, as initialize does; the
     * up arrow's tap is left to super.onOptionsItemSelected.
     */
    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setTitle(R.string.ttl_post)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    /**
     * The list is a vertical linear list whose adapter is the controller's, so the controller's
     * model builds appear here.
     */
    private fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.recycler).apply {
            layoutManager = LinearLayoutManager(this@PostActivity)
            adapter = postEpoxyController.adapter
        }
    }

    private fun setupCommentInput() {
        // Text is trimmed first, so whitespace only counts as empty and shows the dialog instead.
        findViewById<ImageView>(R.id.btn_send).setOnClickListener { sendButton ->
            val comment = findViewById<EditText>(R.id.edittext_message).text?.toString()?.trim()
            // Any dialog still open is closed before either branch below replaces it.
            progressDialog?.dismiss()
            // isNullOrBlank also covers a null text, so only a non-empty trimmed comment reaches
            // the else branch.
            if (comment.isNullOrBlank()) {
                progressDialog = AlertDialog.Builder(this)
                        .setMessage(R.string.msg_empty_comment)
                        .setPositiveButton(R.string.btn_ok, null)
                        .show()
            } else {
                // Enabled again by the created event or its error.
                sendButton.isEnabled = false
                // comment is smart-cast to a non-null, trimmed string here; for example "  nice  "
                // is sent as "nice".
                postManager.addComment(postId, comment)
                // Not cancellable, so it stays until the created event's success or error
                // callback, or onDestroy, dismisses it.
                progressDialog = AlertDialog.Builder(this)
                        .setMessage(R.string.msg_sending)
                        .setCancelable(false)
                        .show()
            }
        }
    }

    /**
     * A null session and a session that reports it no longer exists are handled alike, by passing
     * this activity to the delegate's sign-in call.
     */
    override fun onEventReceived(authSession: AuthSession?) {
        super.onEventReceived(authSession)

        if (authSession == null || !authSession.exists()) {
            baseDelegate.openSignInIfOnceLoggedIn(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The key must match the one createIntent writes; a missing extra throws
        // IllegalStateException before super.onCreate runs, so no setup happens without an id.
        postId = intent.getParcelableExtra<EntityId>("de.syvino.app.id")
                ?: throw IllegalStateException("Post EntityId is mandatory")

        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Adds the share item that onOptionsItemSelected handles as R.id.menu_share.
        menuInflater.inflate(R.menu.share, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Cancels the two requests and dismisses any open dialog; a dialog left showing after its
     * activity is destroyed leaks its window.
     */
    override fun onDestroy() {
        super.onDestroy()

        postSubscription?.cancel()
        commentsSubscription?.cancel()
        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_share -> {
                // Before any post is bound the controller's post is null, so the tap does nothing
                // but is still reported as handled.
                postEpoxyController.post?.let { baseDelegate.share(this, it) }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * setContentView comes first because every setup step and subscribeToData look views up by id,
     * and findViewById finds nothing before a layout is set; subscribeToData runs last so bound
     * data meets a ready adapter.
     */
    override fun initialize() {
        setContentView(R.layout.activity_post)
        super.initialize()
        setupToolbar()
        setupRecyclerView()
        setupCommentInput()

        subscribeToData()
    }

    override fun injectDependencies(injector: ViewPresenterProvider) {
        (injector.presenterFor(PostActivity::class.java) as PostComponent.Builder)
                .setModule(PostModule(this)).build()
                .injectMembers(this)
    }

    companion object {

        /**
         * Rejects an id whose type is not POST before any intent exists; the extra key here is the
         * one onCreate reads.
         */
        fun createIntent(context: Context, postId: EntityId): Intent {
            checkEntityIdType(postId, EntityType.POST)

            return Intent(context, PostActivity::class.java).putExtra("de.syvino.app.id", postId)
        }
    }
}
