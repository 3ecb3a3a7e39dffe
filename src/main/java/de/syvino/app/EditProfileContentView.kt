/*
 * Stacks a cover image, an overlapping avatar and a ProfileFormView in one vertical LinearLayout.
 * Taps on the cover and the avatar, and the form's own callbacks, all go to the one Delegate given
 * to setDelegate, which adapts the form's interface to the Delegate's. bind fills the form and
 * then asks the delegate for images; the delegate answers through showImages or the single
 * setters. setDelegate has to come before bind, because without a delegate the image request is
 * dropped and taps do nothing.
 */
package de.syvino.app

import android.content.Context
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.squareup.picasso.Picasso
import de.syvino.app.android.dipToPx
import de.syvino.app.cat.base.ui.widget.UserImageView
import de.syvino.app.data.entity.golfclub.GolfClubEntity
import de.syvino.app.data.entity.user.UserEntity

/**
 * The edit profile screen's content: the cover photo, the avatar over its lower edge and the
 * profile form below. Taps and form actions go to the delegate.
 */
class EditProfileContentView(context: Context) : LinearLayout(context) {

    interface Delegate {
        fun onAvatarClick(view: View)
        fun onCoverClick(view: View)
        fun onHandicapClick(view: View, callback: (String?) -> Unit)
        fun onHandicapCleared(view: View)
        fun onClubClick(view: View, callback: (String?) -> Unit)
        fun onClubCleared(view: View)
        fun onImagesRequested()
    }

    private var delegate: Delegate? = null

    private val avatarSize = context.dipToPx(96f).toInt()

    private val coverView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        setOnClickListener { delegate?.onCoverClick(it) }
    }

    private val avatarView = UserImageView(context).apply {
        setOnClickListener { delegate?.onAvatarClick(it) }
    }

    val propertiesContainerView = ProfileFormView(context, null, 0)

    init {
        orientation = VERTICAL
        addView(coverView, LayoutParams(LayoutParams.MATCH_PARENT, context.dipToPx(180f).toInt()))
        addView(avatarView, LayoutParams(avatarSize, avatarSize).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            // A negative margin of half the avatar's size pulls it up over the cover, so at 96dp
            // the avatar starts 48dp above the cover's bottom edge and its centre sits on that
            // edge.
            topMargin = -avatarSize / 2
        })
        addView(propertiesContainerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setDelegate(delegate: Delegate) {
        this.delegate = delegate
        // A later call replaces both the Delegate and this adapter. The callbacks are wrapped to
        // pass the chosen text from the Delegate's function type to the form's.
        propertiesContainerView.delegate = object : ProfileFormView.ProfileFormDelegate {
            override fun onHandicapClick(view: View, callback: Function1<in String?, Unit>) =
                delegate.onHandicapClick(view) { callback(it) }

            override fun onHandicapClear(view: View) = delegate.onHandicapCleared(view)

            override fun onClubClear(view: View) = delegate.onClubCleared(view)

            override fun onAddClubClick(view: View, callback: Function1<in String?, Unit>) =
                delegate.onClubClick(view) { callback(it) }
        }
    }

    /**
     * Fills the form; the images are asked for from the delegate, which knows newly picked ones.
     */
    fun bind(user: UserEntity, picasso: Picasso) {
        propertiesContainerView.bindUser(user)
        delegate?.onImagesRequested()
    }

    fun showImages(avatarUrl: Uri, coverUrl: Uri, picasso: Picasso) {
        setAvatarImage(avatarUrl, picasso)
        setCoverImage(coverUrl, picasso)
    }

    fun setAvatarImage(uri: Uri, picasso: Picasso) {
        avatarView.loadImage(uri, picasso, avatarSize)
    }

    fun setCoverImage(uri: Uri, picasso: Picasso) {
        // fit() waits until coverView has been measured, then centerCrop fills its bounds.
        picasso.load(uri).fit().centerCrop().into(coverView)
    }

    fun showGolfClub(golfClub: GolfClubEntity) {
        propertiesContainerView.setClubText(golfClub.name)
    }
}
