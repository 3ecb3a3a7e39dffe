/*
 * Lets the current actor compose a post from a message, up to five photos or one recorded video,
 * an optional golf club check-in and an optional activity, then hands it to PostActions for
 * upload. Picker and capture screens are started with request codes, and their results come back
 * through onActivityResult, which fills the PostView2 content view and the golfClubId and
 * activityId fields. Upload progress arrives as post-creation state events on the event hub. Those
 * events drive the single tracked dialog and whether the post menu item is enabled. The view and
 * the upload controller are lateinit values set in initialize, so the menu, dialog and result
 * callbacks rely on it having run.
 */
package de.syvino.app.ui.post

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Parcelable
import android.os.PowerManager
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import androidx.core.content.FileProvider

import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

import de.syvino.app.R
import de.syvino.app.cat.base.ui.ReviewSession
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions
import de.syvino.app.media.upload.MediaUploader2
import de.syvino.app.media.upload.UploadController
import de.syvino.app.common.PermissionHelper
import de.syvino.app.events.post.PostActions
import de.syvino.app.events.post.PostEvents
import de.syvino.app.schedulers.observeOnMain
import de.syvino.app.common.session.CurrentUser
import de.syvino.app.analytics2.EventType
import de.syvino.app.data.api.syvino.main.ApiView
import de.syvino.app.data.api.syvino.main.media.MediaType
import de.syvino.app.data.entity.EntityId
import de.syvino.app.data.entity.activity.ActivityEntityList
import de.syvino.app.data.entity.golfclub.GolfClubEntity
import de.syvino.app.data.entity.golfclub.GolfClubEntityList
import de.syvino.app.data.entity.user.UserEntity
import de.syvino.app.di.ViewPresenterProvider
import de.syvino.app.entitylist.EntityListArgs
import de.syvino.app.entitylist.ListType
import de.syvino.app.ImageUriHelper
import de.syvino.app.ui.BaseActivity
import de.syvino.app.ui.ToolbarScrollLayout
import de.syvino.app.ui.post.MediaItemView.PostCreateMediaData
import de.syvino.app.ui.post.di.PostCreationSubcomponent
import de.syvino.app.ui.post.di.PostCreationModule
import de.syvino.app.ui.video.FullscreenVideoViewerActivity
import de.syvino.app.util.RoundingUtil
import de.callevo.net.util.transfer.TransferStatus

import timber.log.Timber

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import javax.inject.Inject

/**
 * Request codes passed to startActivityForResult: 1 for the photo chooser, 2 for the golf club
 * pick, 3 for the activity pick, 4 for video capture and 101 for app settings, which
 * onActivityResult does not handle.
 */
class PostCreationActivity : BaseActivity() {
    companion object {
        /**
         * Builds a plain launch intent with no extras, so every draft starts empty and is filled
         * in on this screen.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, PostCreationActivity::class.java)
        }
    }

    /**
     * These are set through the annotated setters when injectDependencies runs the subcomponent,
     * and initialize already reads actorManager.
     */
    lateinit var viewContext: ReviewSession
        @Inject set
    lateinit var postManager: PostActions
        @Inject set
    lateinit var actorManager: CurrentUser
        @Inject set
    lateinit var baseDelegate: EntityActions
        @Inject set
    lateinit var activityRepository: ActivityEntityList
        @Inject set
    lateinit var golfClubRepository: GolfClubEntityList
        @Inject set
    lateinit var mediaUploader: MediaUploader2
        @Inject set


    private lateinit var postCreationContentView: PostView2

    /**
     * Upload state holder taken from postManager.store in initialize. canStart gates the post menu
     * item, and reset returns it to its start after a finished or abandoned upload.
     */
    private lateinit var postCreationContext: UploadController<PostActions.PostInput>

        /**
         * Screen-dim lock acquired in initialize with a ten-minute timeout and released in finish.
         */
        private var wakeLock: PowerManager.WakeLock? = null


    /**
     * The one progress, error or completion dialog currently shown. Each show method dismisses the
     * previous one before replacing it, and onDestroy dismisses whatever is left.
     */
    private var dialog : Dialog? = null



    /**
     * Set by the results for request codes 3 and 2. Both count as unsaved content and are cleared
     * when the user discards the draft.
     */
    private var activityId: EntityId? = null
    private var golfClubId: EntityId? = null
    /**
     * Absolute path of the file the camera was asked to write into. createImageFile sets it, and
     * request code 1 clears it once the photo is added.
     */
    private var photoPath : String? = null


    private fun createImageFile(): File {
        // The name has one-second resolution, so two captures in the same second map to the same
        // file. An existing file is deleted so the camera writes a fresh one.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "TeeboxPhoto_$timeStamp"
        val storageDir = File(filesDir, "Pictures/SyviNo/")
        val image = File(storageDir, "$imageFileName.jpg")

        if (image.exists()) {
            image.delete()
        } else {
            // The directory is only created when the file is missing, which covers the first
            // capture; when the file exists, its directory exists too.
            image.parentFile.mkdirs()
        }

        photoPath = image.absolutePath

        return image
    }


    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Photo items carry no video URI and no thumbnail path, which is what later makes sendPost
        // treat them as images.
        val addMediaUri = fun (uri: Uri) {
            val mediaData = PostCreateMediaData(uri, null, null)
            postCreationContentView.addMedia(viewContext.picasso, mediaData)
        }

        when (requestCode) {
            // photo from camera or gallery
            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A camera capture writes to EXTRA_OUTPUT and usually returns no data, while a
                    // gallery pick returns the chosen URI in intent.data. Missing data or the
                    // capture action therefore marks the result as a camera photo.
                    val isTakePhoto = intent == null || intent.data == null || intent.action == MediaStore.ACTION_IMAGE_CAPTURE
                    val currentPhotoPath = photoPath
                    // If photoPath is null, the branch falls through to the gallery path, where a
                    // null data URI ends in the failure toast.
                    if (isTakePhoto && currentPhotoPath != null) {
                        // Photo has been taken and saved
                        val originalUri = Uri.fromFile(File(currentPhotoPath))
                        photoPath = null
                        addMediaUri(originalUri)
                    }
                    else {
                        // Photo has been set from android photo app
                        val originalUri = if (intent != null) intent.data else null
                        // Resizing reports through a callback. When it yields no URI the original
                        // is used, and only when both are null does the user see the failure
                        // message.
                        ImageUriHelper.instance.loadResizedUri(this, originalUri) { uri ->
                            val _uri = uri ?: originalUri
                            if (_uri != null) {
                                addMediaUri(_uri)
                            } else {
                                Toast.makeText(this, getString(R.string.failError), Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }

            // golf club picked for check-in
            2 -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (intent == null)
                        return
                    // The list pickers return the chosen ids under this extra. Only the first id
                    // is used, and an id the repository does not resolve leaves the previous
                    // selection unchanged; case 3 below works the same way for activities.
                    val selectedGolfClubs: ArrayList<EntityId> = intent.getParcelableArrayListExtra("de.syvino.app.results")
                    val golfclub = golfClubRepository[selectedGolfClubs.first(), false]
                    if (golfclub != null) {
                        golfClubId = golfclub.id
                        postCreationContentView.setGolfClub(golfclub)
                    }
                }
            }

            // activity picked
            3 -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (intent == null)
                        return
                    val selectedActivities: ArrayList<EntityId> = intent.getParcelableArrayListExtra("de.syvino.app.results")
                    val activity = activityRepository[selectedActivities.first(), false]
                    if (activity != null) {
                        activityId = activity.id
                        postCreationContentView.setActivity(activity)
                    }
                }
            }

            // video recorded
            4 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val filePath = intent?.extras?.getString("videoAbsolutePath")
                    val videoUri = Uri.parse(filePath)

                    val thumbPath = intent?.extras?.getString("photoAbsolutePath")
                    if (videoUri != null) {
                        // The video URI is passed as both the image and the video URI. sendPost
                        // therefore sends it in the media list, and the non-null videoUri makes
                        // the post a video.
                        val mediaData = PostCreateMediaData(videoUri, videoUri, thumbPath)
                        postCreationContentView.addMedia(viewContext.picasso, mediaData)
                    } else {
                        Toast.makeText(this, getString(R.string.failError), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        if (hasUnsavedContent()) {
            val builder = AlertDialog.Builder(this)
            builder.setMessage(getString(R.string.discardPost))
                    .setNegativeButton(android.R.string.no, null)
                    .setPositiveButton(android.R.string.yes) { _, _ ->
                        golfClubId = null
                        activityId = null
                        postCreationContentView.clearMedias()
                        postCreationContentView.clearMessage()
                        // Re-entering onBackPressed repeats the unsaved-content check on the
                        // cleared state instead of closing at once.
                        onBackPressed()
                    }
            val dlg = builder.create()
            dlg.show()
        } else {
            super.onBackPressed()
        }

    }

    override fun onDestroy() {
        // Dismissing here keeps a shown dialog from outliving the activity window.
        dialog?.dismiss()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.post, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            R.id.menu_post -> {
                sendPost()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // canStart decides whether Post can be tapped. The invalidateOptionsMenu calls after state
        // changes and after sendPost make the platform call this again.
        menu.findItem(R.id.menu_post).isEnabled = postCreationContext.canStart()
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            2 -> {
                // An empty result array, which the platform delivers when a request is
                // interrupted, is ignored. Any denial also stops here without feedback.
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    requestPhotoPermissions()
                }
            }
        }
    }

    override fun initialize() {
        postCreationContentView = PostView2(this, null, 0)
        // With no current actor the screen finishes at once and nothing after this is set up,
        // including postCreationContext.
        val me = actorManager.meEntity ?: run {
            finish()
            return
        }

        val isUserMe = me is UserEntity
        if (!isUserMe) {
            // An actor that is not a user is shown as the golf club itself. Only the view receives
            // it, golfClubId stays null, and the check-in click below does nothing for this actor.
            postCreationContentView.setGolfClub(me as GolfClubEntity?)
        }

        val toolbarScrollLayout = ToolbarScrollLayout(this, null, 0)

        val scrollView = toolbarScrollLayout.scrollView
        scrollView.addView(postCreationContentView)

        setContentView(toolbarScrollLayout)

        toolbarScrollLayout.toolbar.title = getString(R.string.ttl_create_post)
        setSupportActionBar(toolbarScrollLayout.toolbar)

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_close)
        }

        val power = this.getSystemService(Context.POWER_SERVICE) as PowerManager
        // The timeout is 10 × 60 × 1000 = 600,000 ms, after which the lock is released even if
        // finish never runs.
        wakeLock = power.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,"teebox:MyTag2")
        wakeLock?.acquire(10 * 60 * 1000L /*10 minutes*/)

        super.initialize()

        // Read after super.initialize returns; onPrepareOptionsMenu, the dialogs and sendPost all
        // use this controller.
        postCreationContext = postManager.store

        postCreationContentView.delegate = object : PostView2.PostViewDelegate {
            override fun onPhotosClick(view: ActionItemView) {
                // When the helper returns true, the click stops here. A later grant for request
                // code 2 resumes the photo flow through onRequestPermissionsResult.
                if (PermissionHelper.companion.requestReadStoragePermissionIfMissing(this@PostCreationActivity)) return
                onPhotosRequested()
            }

            override fun onVideosClick(view: ActionItemView) {
                if (PermissionHelper.companion.requestReadStoragePermissionIfMissing(this@PostCreationActivity)) return
                onVideosRequested()
            }

            override fun onMediaClick(context: Context, mediaItem: PostCreateMediaData) {
                // Only video items open the fullscreen viewer; tapping a photo does nothing.
                mediaItem.videoUri?.let {
                    context.startActivity( FullscreenVideoViewerActivity.launcher.createIntent(context, it) )
                }
            }

            override fun onMediaRemoved(mediaItem: PostCreateMediaData) {
                postCreationContentView.updateActionState()
            }

            // Both branches use request code 2, so the chosen club returns through
            // onActivityResult. With a known location, the nearby list opens with the actor's own
            // club passed in a list, and listOfNotNull gives an empty list when myGolfClubId is
            // null.
            override fun onCheckinClick(view: ActionItemView) {
                if (!isUserMe) return
                val location = viewContext.location
                val defaultCheckinClub = actorManager.myGolfClubId
                if (location != null) {
                    baseDelegate.openListActivity(this@PostCreationActivity, EntityListArgs.FromListType(ListType.GolfClubsNearby(null, listOfNotNull(defaultCheckinClub), true), null), 2)
                } else {
                    baseDelegate.openApiViews(this@PostCreationActivity, listOf(ApiView.GOLFCLUB), 2, true)
                }
            }

            override fun onActivityClick(view: ActionItemView) {
                baseDelegate.openListActivity(this@PostCreationActivity, EntityListArgs.FromListType(ListType.ActivityCategories(), null), 3)
            }
        }

        // An error on the event stream itself is handled like a failed upload and shows the retry
        // dialog.
        compositeSubscription.add(
            observeOnMain(eventHub.observe(PostEvents.postCreationStateChangedKey(EventType.factory)))
                .subscribe( { event ->
                    val state = event.state
                    Timber.d("Post creation state changed: %s", state)
                    // INITIALIZING opens the blocking progress dialog and starts per-file status
                    // logging. SUCCESS and FAILED replace it with the result dialogs, and IDLE
                    // re-enables the menu and closes any dialog. Other states leave the UI as it
                    // is.
                    when (state!!) {
                        UploadController.State.IDLE -> {
                            invalidateOptionsMenu()
                            dialog?.dismiss()
                        }
                        UploadController.State.INITIALIZING -> showProgressDialog()
                        UploadController.State.SUCCESS -> showPostCompletedDialog()
                        UploadController.State.FAILED -> showPostErrorDialog()
                        else -> {}
                    }
                } ) { _ ->
                    showPostErrorDialog()
                }
        )

    }

    /**
     * The message is checked untrimmed. A message of only spaces therefore counts as unsaved here,
     * while sendPost treats it as empty.
     */
    private fun hasUnsavedContent(): Boolean {
        return postCreationContentView.message.isNotEmpty() ||
                (golfClubId != null) ||
                (activityId != null) ||
                (postCreationContentView.medias.size > 0)
    }

    private fun sendPost() {
        val medias = postCreationContentView.medias
        Timber.d("POST CREATION SEND TAPPED")
        Timber.d("We have ${medias.size} selected Medias")
        sendPost(postCreationContentView.message, golfClubId, activityId, medias)
    }

    private fun sendPost(message: String, golfClubId: EntityId?, activityId: EntityId?, mediaItems: List<PostCreateMediaData>) {
        val _message = message.trim()

        // Nothing is sent only when all four parts are empty. For example, a message of "  " with
        // no club, activity or media shows the hint toast and returns.
        if (_message.isBlank() && golfClubId == null && activityId == null && mediaItems.isEmpty()) {
            Toast.makeText(this, getText(R.string.postComposerSendToast), Toast.LENGTH_LONG).show()
            return
        }
        val mediaUris = mediaItems.map { it -> it.imageUri }

        // The type comes from the first item only. The picker flows clear the list before
        // switching between photos and video, so the items share one kind.
        val postMediaType =
                if (mediaItems.firstOrNull()?.videoUri != null) {
                    MediaType.VIDEO
                } else {
                    MediaType.IMAGE
                }

        postManager.createPost(_message, golfClubId, activityId, mediaUris, postMediaType)
        // Refreshes the menu so canStart can reflect the upload that has just been started.
        invalidateOptionsMenu()

    }


    private fun showPostErrorDialog() {
        dialog?.dismiss()
        // Retry asks postManager to refresh. Cancel resets the controller and refreshes the menu
        // so the draft can be sent again. Clearing the field on dismiss stops later calls from
        // dismissing a dialog that is already closed.
        dialog = AlertDialog.Builder(this)
                .setMessage(getString(R.string.msg_error_during_post_creation))
                .setPositiveButton(getString(R.string.btn_retry)) { dlg, _ ->
                    dlg.dismiss()
                    postManager.refresh()
                }
                .setNegativeButton(getString(R.string.btn_cancel)) { dlg, _ ->
                    postCreationContext.reset()
                    dlg.dismiss()
                    invalidateOptionsMenu()
                }
                .setOnDismissListener { dialog = null }
                .show()
    }

    private fun showProgressDialog() {

        // Status logging starts before the dialog appears and watches the media jobs the
        // controller holds at this moment.
        observeUploadStatus()

        dialog?.dismiss()

        // The dialog is indeterminate and not cancelable, so only a later IDLE, SUCCESS or FAILED
        // event closes or replaces it.
        dialog = ProgressDialog.show(this,
                getString(R.string.ttl_creating_post),
                 "",
                true,
                false)

    }

    private fun showPostCompletedDialog() {
        dialog?.dismiss()
        // OK resets the controller and closes the screen. Because the dialog is cancelable,
        // backing out of it skips both steps and leaves the screen open.
        dialog = AlertDialog.Builder(this)
                .setMessage(getString(R.string.msg_post_creation_completed))
                .setPositiveButton(getString(R.string.btn_ok)) { _, _ ->
                    postCreationContext.reset()
                    this.finish()
                }
                .setCancelable(true)
                .show()
    }

    private fun onPhotosRequested() {

        val firstItem = postCreationContentView.medias.firstOrNull()

        // A selected video has to be discarded before photos can be added. The confirm dialog
        // clears the list and only then asks for permissions.
        firstItem?.videoUri?.let {
            confirmDiscardSelection {

                requestPhotoPermissions()
            }
            return
        }

        val curSize = postCreationContentView.medias.size
        // At most five photos: with five selected the user only sees a toast, while with four one
        // more may be picked.
        if (curSize >= 5) {
            Toast.makeText(this, "Max photos reached", Toast.LENGTH_SHORT).show()
            return
        }

        requestPhotoPermissions()
    }

    private fun onVideosRequested() {

        // Any existing selection, photos or a video, is discarded before recording, so a video
        // stands alone in a post.
        if (postCreationContentView.medias.size > 0) {
            confirmDiscardSelection {
                requestVideoPermissions()
            }
        } else {
            requestVideoPermissions()
        }
    }

    private fun openAppSettings() {
        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        // Request code 101 has no branch in onActivityResult, so returning from settings changes
        // nothing until the user taps again.
        startActivityForResult(intent, 101)
    }

    /**
     * Only a positive button is set. Dismissing the dialog keeps the selection and skips
     * onConfirmed.
     */
    private fun confirmDiscardSelection(onConfirmed: () -> Unit) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.youCanAddUpTo5PhotosOrOneVideoToAPost))
            .setPositiveButton(getString(R.string.discardSelection)) { _, _ ->
                postCreationContentView.clearMedias()
                onConfirmed()
        }
        val dialog = builder.create()
        dialog.show()
    }


    private fun showPermissionDeniedDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Erlaubnis verweigert!")
        builder.setMessage("Bitte aktivieren Sie den Zugriff")
        builder.setPositiveButton("Einstellungen") { dialog, _ ->
            dialog.cancel()
            openAppSettings()
        }
        builder.show()
    }

    private fun requestPhotoPermissions() {
        Dexter.withActivity(this)
                .withPermissions(
                        android.Manifest.permission.CAMERA,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(object : MultiplePermissionsListener {
                    // The request continues at once without showing an explanation first.
                    override fun onPermissionRationaleShouldBeShown(permission: MutableList<PermissionRequest>, token: PermissionToken) {
                        token.continuePermissionRequest()
                    }

                    // After a full grant, the chooser offers gallery picking plus camera capture
                    // when some app can handle it. A permanent denial opens the settings dialog,
                    // and any other denial ends silently.
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        if (report.areAllPermissionsGranted()) {
                            val pickIntent = Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

                            val picActivityTitle = getString(R.string.txt_choose_photo_source)
                            val chooserIntent = Intent.createChooser(pickIntent, picActivityTitle)

                            try {
                                // createImageFile also records photoPath, which onActivityResult
                                // uses to tell a camera result from a gallery pick. An IOException
                                // returns before the chooser is started.
                                val file = createImageFile()
                                // The authority must match a FileProvider declared for this app
                                // whose paths cover filesDir/Pictures/SyviNo; otherwise
                                // getUriForFile throws IllegalArgumentException.
                                val fileUri = FileProvider.getUriForFile(this@PostCreationActivity, "de.syvino.app.fileprovider", file)
                                val takeIntent = ArrayList<Intent>()
                                val photoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                                photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
                                // The camera app needs write access to the content URI in order to
                                // save the picture there.
                                photoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

                                if (photoIntent.resolveActivity(packageManager) != null) {
                                    takeIntent.add(photoIntent)
                                }

                                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, takeIntent.toTypedArray<Parcelable>())
                            } catch (ex: IOException) {
                                return
                            }
                            startActivityForResult(chooserIntent, 1)

                        } else if (report.isAnyPermissionPermanentlyDenied) {
                            showPermissionDeniedDialog()
                        }
                    }
                }).withErrorListener {
                    Toast.makeText(this@PostCreationActivity, getString(R.string.failError), Toast.LENGTH_SHORT).show()
                    val message = "AAABB requestVideoPermission error $it"
                    println(message)
                }
                .onSameThread()
                .check()
    }

    private fun requestVideoPermissions() {
        Dexter.withActivity(this)
                .withPermissions(
                        android.Manifest.permission.CAMERA,
                        android.Manifest.permission.RECORD_AUDIO,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(object : MultiplePermissionsListener {
                    override fun onPermissionRationaleShouldBeShown(permission: MutableList<PermissionRequest>, token: PermissionToken) {
                        token.continuePermissionRequest()
                    }

                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        if (report.areAllPermissionsGranted()) {
                            // The capture screen reports the video and thumbnail paths back under
                            // request code 4.
                            val intent = VideoCaptureActivity.createIntent(this@PostCreationActivity)
                            startActivityForResult(intent, 4)
                        } else if (report.isAnyPermissionPermanentlyDenied) {
                            showPermissionDeniedDialog()
                        }
                    }
                })
                .withErrorListener {
                    Toast.makeText(this@PostCreationActivity, getString(R.string.failError), Toast.LENGTH_SHORT).show()
                    val message = "AAABB requestVideoPermission error $it"
                    println(message)
                }
                .onSameThread()
                .check()
    }

    private fun observeUploadStatus() {
        val mediaItemsToObserve = postCreationContext.mediaItems
        // Each media item held by the controller contributes its upload job id, and statuses of
        // any other job are filtered out.
        val jobs = mediaItemsToObserve.map { it.jobId }
        val completedMedias = mutableListOf<String>()
        val failed = mutableListOf<String>()
        val currentState = mediaUploader.status
                .filter { jobs.contains(it.id) }
                .takeWhile { (completedMedias.size + failed.size) < jobs.size }
        compositeSubscription.add(
                observeOnMain(currentState)
                        .doOnNext {
                            when (it) {
                                is TransferStatus.Progress ->
                                    Timber.d("%s: %s", it.id, RoundingUtil.round(it.fraction, 2))
                                is TransferStatus.Success<*> ->
                                    Timber.d("%s: completed", it.id)
                                is TransferStatus.Failure ->
                                    Timber.d("%s: failed", it.id)
                            }
                        }
                        .doOnUnsubscribe { Timber.d("unsubscribing") }
                        .subscribe(
                                { state ->
                                    when(state) {
                                        is TransferStatus.Success<*> -> completedMedias.add(state.id)
                                        is TransferStatus.Failure -> failed.add(state.id)
                                    }

                                    // Only Success and Failure are counted, and progress updates
                                    // are just logged. When every job is accounted for, the totals
                                    // are logged; nothing here changes a dialog or the menu.
                                    if (completedMedias.size + failed.size == jobs.size) {
                                        Timber.d("done: completed=%d, failed=%d", completedMedias.size, failed.size)
                                    }
                                },
                                {
                                    // A status stream error is only logged, and the progress
                                    // dialog stays until a state event closes it.
                                    Timber.e(it, "status updates failure")
                                }
                        )
        )
    }

    override fun injectDependencies(provider: ViewPresenterProvider) {
        // The provider hands out the builder for this activity, the module receives the activity,
        // and inject fills the annotated setters above.
        val builder = provider.presenterFor(PostCreationActivity::class.java) as PostCreationSubcomponent.PostCreationSubcomponentBuilder
        builder.setModule(PostCreationModule(this))
                .build()
                .inject(this)
    }

    override fun finish() {
        // The ten-minute timeout may already have released the lock, and releasing an unheld lock
        // throws, hence the isHeld check.
        if (wakeLock?.isHeld == true) wakeLock?.release()
        super.finish()
    }

}
