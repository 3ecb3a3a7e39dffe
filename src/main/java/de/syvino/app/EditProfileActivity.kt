/*
 * Lets the current user edit names, motto, handicap, home golf club, avatar and cover photo.
 * initialize binds the current user into EditProfileContentView and routes its clicks to photo
 * pickers, a handicap dialog and a golf-club list. Their answers come back through
 * onActivityResult into fields such as avatarUri, coverUri, handicap and selectedClubId. Save
 * copies those fields into a UserService.UserDetails for updateUser. UploadController states from
 * the event hub then drive the screen: a progress dialog with upload tracking, a retry dialog, or
 * finishing. The save item is enabled only while the controller can start.
 */
package de.syvino.app

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions
import de.syvino.app.analytics2.EventType
import de.syvino.app.media.upload.MediaUploader2
import de.syvino.app.media.upload.UploadController
import de.syvino.app.common.PermissionHelper
import de.syvino.app.schedulers.observeOnMain
import de.syvino.app.common.session.CurrentUser
import de.syvino.app.data.api.syvino.main.ApiView
import de.syvino.app.data.entity.EntityId
import de.syvino.app.data.entity.RenditionSelector
import de.syvino.app.data.entity.golfclub.GolfClubEntity
import de.syvino.app.data.entity.golfclub.GolfClubEntityList
import de.syvino.app.data.entity.media.rendition.Rendition
import de.syvino.app.data.entity.user.UserEntity
import de.syvino.app.data.user.UserService
import de.syvino.app.data.user.UserStores
import de.syvino.app.di.ViewPresenterProvider
import de.syvino.app.entitylist.EntityListArgs
import de.syvino.app.entitylist.ListType
import de.syvino.app.ui.BaseActivity
import de.syvino.app.ui.ToolbarScrollLayout
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject

class EditProfileActivity : BaseActivity() {

    companion object IntentFactory {
        fun createIntent(context: Context) = Intent(context, EditProfileActivity::class.java)

        /**
         * These request codes must stay distinct, because onActivityResult chooses the branch and
         * the camera path field by request code alone.
         */
        private val RC_GET_IMAGE_FOR_AVATAR = 1
        private val RC_GET_IMAGE_FOR_COVER = 2
        private val RC_GET_GOLFCLUB = 3

    }

    /**
     * Decides both the request code and which of avatarPath or coverPath receives the camera file
     * in launchPhotoPicker.
     */
    enum class PhotoSource {
        AVATAR, COVER
    }

    @Inject lateinit var actorManager: CurrentUser

    @Inject lateinit var userManager: UserService

    @Inject lateinit var mediaUploader: MediaUploader2

    @Inject lateinit var baseDelegate: EntityActions

    @Inject lateinit var golfClubRepository: GolfClubEntityList

    /**
     * The single dialog currently shown, either progress or error; each new dialog dismisses the
     * previous one first, and onDestroy dismisses whatever remains.
     */
    private var dialog: Dialog? = null

    private lateinit var editContentView: EditProfileContentView

    /**
     * Assigned in initialize from userManager.store; its mediaItems, canStart and reset back
     * upload tracking, the save item's enabled state and clearing after success or cancel.
     */
    private lateinit var editProfileContext: UploadController<UserService.UserDetails>

    /**
     * Club id sent on save; it starts as the user's own club, is replaced by a pick from the club
     * list, and becomes null when the view clears the club.
     */
    private var selectedClubId: EntityId? = null

    /**
     * Handicap text sent on save; an empty string means none, and saveProfile also turns a null
     * value into an empty string.
     */
    private var handicap: String? = ""

    /**
     * Absolute path of the file handed to the camera for the latest avatar or cover request; it is
     * consumed and cleared when a camera result arrives.
     */
    private var coverPath: String? = null
    private var avatarPath: String? = null

    /**
     * URIs of photos picked on this screen. saveProfile sends them, and onImagesRequested shows
     * them instead of the stored renditions; null means nothing was picked for that slot.
     */
    var avatarUri: Uri? = null
        private set
    var coverUri: Uri? = null
        private set

    /**
     * Maps each camera photo's file URI to its absolute path; it is only written in
     * onActivityResult.
     */
    private val pendingUris = mutableMapOf<Uri, String>()

    /**
     * Builds a JPEG path under the app's private filesDir in Pictures/SyviNo, named by the current
     * second, so two requests within one second share a name. An existing file with that name is
     * deleted so the camera starts from nothing; otherwise the parent directories are created. The
     * file itself is not created here.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "SyviNoPhoto_$timeStamp"
        val storageDir = File(filesDir, "Pictures/SyviNo/")
        val image = File(storageDir, "$imageFileName.jpg")
        if (image.exists()) {
            image.delete()
        }
        else {
            image.parentFile.mkdirs()
        }

        return image
    }

    private fun showErrorDialog() {
        dialog?.dismiss()

        // Inside the button lambdas, the name dialog refers to the DialogInterface parameter and
        // not the field; only the dismiss listener writes the field.
        dialog = AlertDialog.Builder(this)
                .setMessage(getString(R.string.msg_error_during_profile_update))
                .setPositiveButton(getString(R.string.btn_retry)) { dialog: DialogInterface, _ ->
                    dialog.dismiss()
                    // Retry only dismisses and calls userManager.reset; this activity sends
                    // nothing else itself.
                    userManager.reset()
                }
                .setNegativeButton(getString(R.string.btn_cancel)) { dialog: DialogInterface, _ ->
                    editProfileContext.reset()
                    dialog.dismiss()

                    invalidateOptionsMenu()
                }
                .setOnDismissListener {
                    dialog = null
                }
                .show()

        return
    }

    /**
     * Runs on INITIALIZING. It starts tracking the controller's media jobs, then swaps any open
     * dialog for an indeterminate, non-cancelable progress dialog.
     */
    private fun showProgressDialog() {
        uploadPendingMedia()
        dialog?.dismiss()

        dialog = ProgressDialog.show(this@EditProfileActivity,
                getString(R.string.ttl_updating_profile), "", true, false)
    }

    /**
     * Runs on SUCCESS; the controller is reset before the dialog is dismissed and the activity
     * finishes.
     */
    private fun finishEditing() {
        editProfileContext.reset()
        dialog?.dismiss()

        invalidateOptionsMenu()
        finish()
    }

    private fun saveProfile() {
        Timber.d("Profile Edit Send Tapped")
        // A null first-name text aborts the save with nothing sent. Trimming turns " abc " into
        // "abc"; last name and motto may be null and are passed on as null.
        val firstname = editContentView.propertiesContainerView.firstNameEditText.text?.trim()?.toString()
                ?: return
        val lastname = editContentView.propertiesContainerView.lastNameEditText.text?.trim()?.toString()
        val handicap = this.handicap ?: ""
        val motto = editContentView.propertiesContainerView.mottoEditText.text?.trim()?.toString()
        val selectedClubId = this.selectedClubId
        val avatarUrl = avatarUri
        val backgroundUrl = coverUri

        // Every value is read into a local first, so edits made on screen after tapping save do
        // not change what was handed to updateUser.
        val user = object : UserService.UserDetails {
            // getId carries the selected club id.
            override fun getId() = selectedClubId

            // True whenever the chosen club differs from actorManager.myGolfClubId, including when
            // only one side is null; keeping the same club gives false.
            override fun isFollowed() = selectedClubId != actorManager.myGolfClubId

            override fun getBackgroundUrl() = backgroundUrl

            override fun getAvatarUrl() = avatarUrl

            override fun getFirstname() = firstname

            override fun getHandicap() = handicap

            override fun getLastname() = lastname

            override fun getMotto() = motto
        }

        userManager.updateUser(user)

        // Invalidating the menu lets onPrepareOptionsMenu refresh the save item from canStart once
        // the update has been handed off.
        invalidateOptionsMenu()
    }

    /**
     * A capture that writes to EXTRA_OUTPUT may return no intent or no data, so a null intent,
     * null data or the capture action all count as camera. A gallery pick returns data with
     * another action and counts as not camera.
     */
    private fun isCameraResult(intent: Intent?) = when (intent) {
        null -> true
        else -> intent.data == null || intent.action == MediaStore.ACTION_IMAGE_CAPTURE
    }

    /**
     * Starts a chooser over the gallery pick intent, with the camera offered as an extra option
     * that writes to a new file. The path is stored before launch so onActivityResult can find the
     * capture by request code.
     */
    private fun launchPhotoPicker(source: PhotoSource) {
        val chooseTitle = getString(R.string.txt_choose_photo_source)
        val chooseIntent = Intent.createChooser(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), chooseTitle)
        val resultCode: Int

        when (source) {
            PhotoSource.AVATAR -> resultCode = RC_GET_IMAGE_FOR_AVATAR
            PhotoSource.COVER -> resultCode = RC_GET_IMAGE_FOR_COVER
        }

        try {
            val image = createImageFile()

            when (source) {
                PhotoSource.AVATAR -> avatarPath = image.absolutePath
                PhotoSource.COVER -> coverPath = image.absolutePath
            }

            // The camera gets a FileProvider content URI for the private file, with write
            // permission granted by the flag below.
            val photoUri = FileProvider.getUriForFile(this@EditProfileActivity, "de.syvino.app.fileprovider", image)
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

            if (intent.resolveActivity(packageManager) == null) {
                return
            }

            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            // EXTRA_INITIAL_INTENTS places the camera next to the gallery targets in the same
            // chooser.
            chooseIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(intent))
        } catch (ex: IOException) {
            // Error occurred while creating the File
            return
        }

        // The request code, not the returned intent, later tells onActivityResult whether the
        // photo belongs to the avatar or the cover.
        startActivityForResult(chooseIntent, resultCode)
    }

    /**
     * Follows mediaUploader.status for the controller's media job ids until each one has succeeded
     * or failed. SelectionFilter drops statuses for other jobs, and TransferResultCollector fills
     * completed and failed on the main thread. PendingCountFilter ends the stream once those two
     * lists together reach the job count. Example: with jobs A and B, after A succeeds and B fails
     * the count is 2 of 2, so the next status completes the subscription.
     */
    private fun uploadPendingMedia() {
        val jobs = editProfileContext.mediaItems.map {
            it.jobId
        }

        // Shared mutable state: the collector appends ids to these lists, and the takeWhile
        // predicate only reads their sizes.
        val completed = mutableListOf<Any?>()
        val failed = mutableListOf<Any?>()

        val subscription = mediaUploader.status
                .filter(SelectionFilter(jobs))
                .takeWhile(PendingCountFilter(jobs, completed, failed))
                .observeOnMain()
                .doOnNext(TransferStatusLogger)
                .doOnUnsubscribe(UnsubscribeLogger)
                .subscribe(TransferResultCollector(completed, failed, jobs), TransferErrorLogger)

        compositeSubscription.add(subscription)
    }

    /**
     * Shows the image in the matching slot and records its URI for saving; any other request code
     * is ignored.
     */
    private fun applyPhoto(requestCode: Int, uri: Uri) {
        when (requestCode) {
            RC_GET_IMAGE_FOR_AVATAR -> {
                editContentView.setAvatarImage(uri, baseDelegate.imageLoader)
                avatarUri = uri
            }

            RC_GET_IMAGE_FOR_COVER -> {
                editContentView.setCoverImage(uri, baseDelegate.imageLoader)
                coverUri = uri
            }
        }
    }

    /**
     * Any result other than RESULT_OK is dropped without reaching super, even for request codes
     * this class does not own.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                RC_GET_IMAGE_FOR_AVATAR, RC_GET_IMAGE_FOR_COVER -> {
                    val imageFromCamera = isCameraResult(intent)
                    val imagePath = if (requestCode == RC_GET_IMAGE_FOR_AVATAR) avatarPath else coverPath

                    // A camera result with no stored path falls through to the gallery branch,
                    // which then uses the intent data if there is any.
                    if (imageFromCamera && imagePath != null) {
                        val uri = Uri.fromFile(File(imagePath))

                        // The path is recorded and its field cleared, so a later result for the
                        // same slot cannot pick up this file again.
                        pendingUris += Pair(uri, imagePath)

                        when (requestCode) {
                            RC_GET_IMAGE_FOR_AVATAR -> avatarPath = null
                            else -> coverPath = null
                        }

                        applyPhoto(requestCode, uri)
                    } else {
                        // Gallery branch: ImageUriHelper is asked for a resized URI, and the
                        // original is used when it yields null; if both are null, nothing changes.
                        val uri = intent?.data

                        ImageUriHelper.instance.loadResizedUri(this, uri) { resolvedUri ->
                            val appliedUri = resolvedUri ?: uri
                            if (appliedUri != null) {
                                applyPhoto(requestCode, appliedUri)
                            }
                        }
                    }
                }

                RC_GET_GOLFCLUB -> if (intent != null) {
                    // Only the first selected id is used; any further selections are ignored.
                    val selectedGolfClubs = intent.getParcelableArrayListExtra<EntityId>("de.syvino.app.results")
                    // A club missing from the repository leaves the previous selection and display
                    // unchanged.
                    val clubEntity = golfClubRepository.get(selectedGolfClubs.first(), false) as GolfClubEntity?

                    if (clubEntity != null) {
                        selectedClubId = clubEntity.id
                        editContentView.showGolfClub(clubEntity)
                    }
                }

                else -> super.onActivityResult(requestCode, resultCode, intent)
            }

            else -> {
                return
            }
        }
    }

    override fun onDestroy() {
        // The dialog is dismissed before the activity goes away, because a dialog still showing
        // past destruction leaks its window.
        dialog?.dismiss()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.save, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            R.id.menu_save -> {
                saveProfile()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val saveItem = menu.findItem(R.id.menu_save)
        // Called after every invalidateOptionsMenu; the save item is enabled exactly when
        // editProfileContext.canStart() is true.
        saveItem.isEnabled = editProfileContext.canStart()

        return super.onPrepareOptionsMenu(menu)
    }

    override fun initialize() {
        editContentView = EditProfileContentView(this)

        // The content view sits in a scroll view that fills the viewport, below the layout's own
        // toolbar, which becomes the action bar.
        val wrapper = ToolbarScrollLayout(this, null, 0)
        wrapper.scrollView.isFillViewport = true
        wrapper.scrollView.addView(editContentView)

        setContentView(wrapper)
        super.initialize()

        // mutate gives this drawable its own state, so the white tint does not affect other users
        // of the same resource.
        val drawable = getDrawable(R.drawable.abc_ic_ab_back_material)!!.mutate()
        drawable.setTint(Color.WHITE)

        wrapper.toolbar.navigationIcon = drawable
        setSupportActionBar(wrapper.toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.ttl_edit_profile)
        }

        // Only a UserEntity can be edited. Any other current actor, or an IllegalStateException
        // while reading it, shows a toast and finishes before the delegate, binding and
        // subscription below are set up.
        val authenticatedActor = try {
            actorManager.meEntity as? UserEntity ?: throw IllegalStateException("edit profile is only usable for users")
        } catch (ex: IllegalStateException) {
            Timber.e(ex, "Workaround for crashing user profile")
            Toast.makeText(this, getString(R.string.golfclub_edit_message), Toast.LENGTH_LONG).show()
            finish()
            return
        }

        editContentView.setDelegate(object : EditProfileContentView.Delegate {
            override fun onAvatarClick(view: View) {
                // When the permission helper returns true, no picker is launched on this tap.
                if (PermissionHelper.companion.requestReadStoragePermissionIfMissing(this@EditProfileActivity)) {
                    return
                }
                launchPhotoPicker(PhotoSource.AVATAR)
            }

            // OK stores the picker value as text, or null when the picker has none, and passes it
            // to callback. Cancel calls callback with null through CancelCallback and leaves
            // handicap as it was.
            override fun onHandicapClick(view: View, callback: (String?) -> Unit) {
                val picker = DecimalPicker(view.context)
                val builder = AlertDialog.Builder(view.context)
                        .setView(picker)
                        .setPositiveButton(view.context.getString(R.string.btn_ok)) { _, _ ->
                            Timber.d("Selected ${picker.value} as handicap")
                            handicap = picker.value?.toString()
                            callback(picker.value?.toString())
                        }
                        .setOnCancelListener(CancelCallback(callback))
                builder.show()
            }

            override fun onHandicapCleared(view: View) {
                handicap = ""
            }

            override fun onClubCleared(view: View) {
                selectedClubId = null
            }

            override fun onCoverClick(view: View) {
                if (PermissionHelper.companion.requestReadStoragePermissionIfMissing(this@EditProfileActivity)) {
                    return
                }
                launchPhotoPicker(PhotoSource.COVER)
            }

            override fun onImagesRequested() {
                // A new pick takes priority; otherwise the user's stored avatar at AVATAR size and
                // cover at MAX size are shown, and a missing URL throws.
                val avatarUrl = avatarUri ?: RenditionSelector.selectImageRendition(authenticatedActor.profileImage, Rendition.RenditionSize.AVATAR)?.url
                ?: throw IllegalStateException("every user has a avatar even when it is only the placeholder image")
                val coverUrl = coverUri ?: RenditionSelector.selectImageRendition(authenticatedActor.coverPhoto, Rendition.RenditionSize.MAX)?.url
                ?: throw IllegalStateException("every user has a cover photo even when it is only the placeholder image")

                editContentView.showImages(avatarUrl, coverUrl, baseDelegate.imageLoader)
            }

            override fun onClubClick(view: View, callback: (String?) -> Unit) {
                // Both branches use RC_GET_GOLFCLUB, so the chosen club comes back through
                // onActivityResult.
                if (baseDelegate.listener != null) {
                    baseDelegate.openListActivity(this@EditProfileActivity,
                            EntityListArgs.FromListType(ListType.GolfClubsNearby(selectable = true), null),
                            RC_GET_GOLFCLUB)
                }
                else {
                    baseDelegate.openApiViews(
                            this@EditProfileActivity,
                            listOf(ApiView.GOLFCLUB),
                            RC_GET_GOLFCLUB,
                            true
                    )
                }
            }
        })
        editContentView.bind(authenticatedActor, baseDelegate.imageLoader)

        // Starting from the user's current club means an unchanged form sends the existing club
        // id.
        selectedClubId = authenticatedActor.myGolfClub?.id

        // onPrepareOptionsMenu, the dialogs, upload tracking and finishEditing all read this.
        editProfileContext = userManager.store

        val subscription = eventHub.observe(UserStores.userProfileEdits(EventType.factory))
                .observeOnMain()
                .subscribe({ state ->
                    Timber.d("Edit profile state changed: %s", state.result)

                    // SUCCESS finishes, FAILED offers retry, IDLE refreshes the menu and drops any
                    // dialog, and INITIALIZING shows progress and starts upload tracking; other
                    // states change nothing. A stream error is handled like FAILED.
                    when (state.result) {
                        UploadController.State.SUCCESS -> finishEditing()
                        UploadController.State.FAILED -> showErrorDialog()
                        UploadController.State.IDLE -> {
                            invalidateOptionsMenu()
                            dialog?.dismiss()
                        }
                        UploadController.State.INITIALIZING -> showProgressDialog()
                        else -> {}
                    }
                },
                        { _ -> showErrorDialog() })

        compositeSubscription.add(subscription)
    }

    override fun injectDependencies(provider: ViewPresenterProvider) {
        ((provider.presenterFor(EditProfileActivity::class.java) as EditProfileActivityComponent.Builder)
                .setModule(EditProfileActivityModule(this))
                .build() as EditProfileActivityComponent)
                .inject(this)
    }
}
