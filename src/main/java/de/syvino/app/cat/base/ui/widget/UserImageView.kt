/*
 * UserImageView loads a circular avatar with a coloured ring through Picasso. It falls back to a
 * badge showing the user's initials when there is no usable profile image. Both loading methods
 * first set the ring transformation field and then apply getTransformations(): the circle crop
 * first, then the ring. Because the ring is kept in a field, its setting carries over into the
 * next load until something replaces it.
 */
package de.syvino.app.cat.base.ui.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import de.syvino.app.android.dipToPx
import de.syvino.app.android.getColorCompat
import de.syvino.app.data.entity.RenditionSelector
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity
import de.syvino.app.data.entity.media.rendition.Rendition
import de.syvino.app.ui.drawable.CircleBadgeDrawable
import de.syvino.app.ui.transform.RingTransformation
import de.syvino.app.ui.transform.RoundedTransformation
import timber.log.Timber
import java.util.Locale

open class UserImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    DimmingImageView(context, attrs, defStyle) {
    /**
     * Replaced by every loadImage() and bindActor() call, so it always reflects the most recent
     * load.
     */
    private var borderTransformation = RingTransformation(
        context.getColorCompat(android.R.color.white),
        context.dipToPx(1f)
    )
    private val circleTransformation = RoundedTransformation()

    fun loadImage(uri: Uri, picasso: Picasso, imgSize: Int) {
        // This ring stays in the field until a later bindActor call replaces it.
        borderTransformation = RingTransformation(
            context.getColorCompat(android.R.color.white),
            context.dipToPx(.5f),
            1f
        )
        // The image is resized and centre-cropped to a square before the circle and ring
        // transformations run.
        picasso.load(uri).apply {
            resize(imgSize, imgSize)
            centerCrop()
            transform(getTransformations())
            into(this@UserImageView)
        }
    }

    @JvmOverloads
    fun bindActor(
        actor: AuthenticatedActorEntity,
        picasso: Picasso,
        renditionType: Rendition.RenditionSize,
        imgSize: Int,
        borderWidth: Float = 1f,
        borderColorRes: Int = android.R.color.white,
        ringAlpha: Float = .1f
    ) {
        // A custom ring is built only when some argument differs from its default; otherwise the
        // default ring is restored.
        if (borderWidth != 1f || borderColorRes != android.R.color.white || ringAlpha != 0.1f) {
            // The colour comes from a resource and the width from dp. For example, LikesView
            // passes 1.5dp, seperatorColor and alpha 1.
            borderTransformation = RingTransformation(
                context.getColorCompat(borderColorRes),
                context.dipToPx(borderWidth),
                ringAlpha
            )
        } else {
            // Uses RingTransformation's own default alpha instead of passing ringAlpha.
            borderTransformation = RingTransformation(
                context.getColorCompat(android.R.color.white),
                context.dipToPx(1f)
            )
        }

        // A missing rendition or an exception from the selector both lead to the initials
        // placeholder; the exception is logged first.
        val imgUri: Uri? = try {
            RenditionSelector.selectImageRendition(
                actor.profileImage,
                renditionType
            )?.url
        } catch (e: Exception) {
            Timber.e(e, "failed to load profile image for $actor")
            null
        }

        // The initials badge serves as the placeholder while loading, as the error image, and as
        // the final image when there is no URL.
        val placeholder = CircleBadgeDrawable()
        placeholder.setText(actor.initials.uppercase(Locale.getDefault()))
        // The default profile image is never loaded, even when it has a URL.
        if (imgUri != null && !actor.profileImage.isDefaultProfileImage) {
            picasso.load(imgUri).apply {
                error(placeholder)
                placeholder(placeholder)
                resize(imgSize, imgSize)
                centerCrop()
                transform(getTransformations())
                into(this@UserImageView)
            }
        } else {
            // Cancels any pending Picasso request for this view so a late earlier load cannot
            // overwrite the placeholder.
            picasso.cancelRequest(this)
            setImageDrawable(placeholder)
        }
    }

    /**
     * Open so that subclasses can change or extend the transformation chain. Picasso applies the
     * list in order.
     */
    protected open fun getTransformations(): List<Transformation> {
        return listOf(circleTransformation, borderTransformation)
    }
}
