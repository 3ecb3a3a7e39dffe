/*
 * Builds the author header of a feed cell: an avatar, one line of styled, tappable text and an
 * optional location row. bind loads the avatar and its tap handler, then bindAuthor builds a
 * SpannableStringBuilder from the author name and the optional activity, and finally the location
 * view is bound or hidden. Every tap goes through PFBasicCellListener.onAction, using either
 * author_tapAction or an ActivityAction built from the activity id. clear empties the avatar, the
 * text and the location row so the view can be bound again.
 */
package de.syvino.app.cat.base.ui.widget.PFBasicCell.Views

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import de.syvino.app.android.ViewUtils
import de.syvino.app.cat.base.ui.widget.Bindable
import de.syvino.app.cat.base.ui.widget.Bindable.BindingContext
import de.syvino.app.cat.base.ui.widget.PFBasicCell.PFBasicCellListener
import de.syvino.app.cat.base.ui.widget.PFBasicCell.SubViews.GPLocationView
import de.syvino.app.cat.base.ui.widget.UserImageView
import de.syvino.app.data.entity.PFEntity.HelperClasses.AuthorInfo
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction
import de.syvino.app.drawable3.ColorIds
import de.syvino.app.drawable3.DimenRes
import de.syvino.app.drawable3.DrawableIds
import de.syvino.app.drawable3.LayoutIds
import de.syvino.app.drawable3.ViewIds

class PFCellAuthorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), Bindable<PFCellAuthorView.Model, PFBasicCellListener> {

    data class Model(val data: AuthorInfo)

    init {
        /**
         * Inflates the layout into this ConstraintLayout itself, so the findViewById lookups in
         * bind and clear find its children; the lookups run on every call and are not cached.
         */
        inflate(context, LayoutIds.view_pf_cell_author, this)
    }

    /**
     * The text is the name and, when author_activity is present, a space, the activity's first
     * word, a space and the remaining words. Example: name "Ann" and activity "played at Club X"
     * give "Ann played at Club X", where "Ann" and "at Club X" are dark green and clickable and
     * "played" is gray.
     */
    private fun bindAuthor(bindingContext: BindingContext<out Model, out PFBasicCellListener>) {
        val authorName = bindingContext.data.data.author_name
        val authorActivity = bindingContext.data.data.author_activity
        val callbacks = bindingContext.callbacks
        val spannableStringBuilder = SpannableStringBuilder()
        val typefaceSpan = TypefaceSpan("sans-serif-medium")
        // Tapping the name fires author_tapAction, the same action as the avatar tap in bind.
        // Overriding updateDrawState without calling super drops both the underline and the
        // default link color, so the ForegroundColorSpan sets the color.
        val nameSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                callbacks.onAction(context, bindingContext.data.data.author_tapAction)
            }

            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.isUnderlineText = false
            }
        }
        // Each segment gets new span objects, because setting a span instance that is already
        // attached moves it instead of copying it.
        SpanUtils.appendWithSpans(
                stringBuilder = spannableStringBuilder,
                text = authorName,
                flags = SPAN_EXCLUSIVE_EXCLUSIVE,
                what = *arrayOf(
                        ForegroundColorSpan(ViewUtils.getColor(this, ColorIds.darkGreen)),
                        nameSpan,
                        typefaceSpan
                )
        )

        authorActivity?.also { authorActivityData ->
            (authorActivityData.activity).also { activity ->
                spannableStringBuilder.append(" ")

                // split off the first word of the activity
                val parts = activity.split(" ").toMutableList()
                // split always returns at least one element, so firstOrNull is never null here. An
                // empty activity gives verb "" and postText "", and a one-word activity such as
                // "joined" leaves an empty clickable segment after the second space.
                val verb = parts.firstOrNull() ?: ""
                if (parts.isNotEmpty()) {
                    parts.removeAt(0)
                }
                // trim removes gaps left by repeated spaces: "played  at" splits into "played",
                // "", "at", which join to " at" and trim to "at".
                val postText = parts.joinToString(" ").trim()

                // typeface span for the first word; the rest of the text gets its own instance
                val span = TypefaceSpan("sans-serif")
                // first word in gray
                SpanUtils.appendWithSpans(
                        stringBuilder = spannableStringBuilder,
                        text = verb,
                        flags = SPAN_EXCLUSIVE_EXCLUSIVE,
                        what = *arrayOf(
                                span,
                                ForegroundColorSpan(ViewUtils.getColor(this, ColorIds.appGray))
                        )
                )
                // delimiting space between the first word and the rest
                spannableStringBuilder.append(" ")
                // remaining words are highlighted and open the activity
                SpanUtils.appendWithSpans(
                        stringBuilder = spannableStringBuilder,
                        text = postText,
                        flags = SPAN_EXCLUSIVE_EXCLUSIVE,
                        what = *arrayOf(
                                ForegroundColorSpan(ViewUtils.getColor(this, ColorIds.darkGreen)),
                                object : ClickableSpan() {
                                    override fun onClick(view: View) {
                                        // The activity link builds its action from the activity id
                                        // and does not use author_tapAction.
                                        callbacks.onAction(context, PFAction.ActivityAction(authorActivityData.id))
                                    }

                                    override fun updateDrawState(textPaint: TextPaint) {
                                        textPaint.isUnderlineText = false
                                    }
                                },
                                TypefaceSpan("sans-serif")
                        )
                )

            }
        }

        // LinkMovementMethod passes touches on the TextView to its ClickableSpans; without it
        // neither link responds.
        findViewById<TextView>(ViewIds.textView).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(ViewIds.textView).text = spannableStringBuilder
    }

    override fun bind(bindingContext: BindingContext<out Model, out PFBasicCellListener>) {
        val info = bindingContext.data.data

        // The avatar size is a dimension resource in pixels, cut to Int by toInt.
        findViewById<UserImageView>(ViewIds.imageView)
                .loadImage(
                        uri = info.author_imageURL,
                        picasso = bindingContext.view.picasso,
                        imgSize = resources.getDimension(DimenRes.material_avatar_image_size).toInt()
                )

        findViewById<UserImageView>(ViewIds.imageView)
                .setOnClickListener { bindingContext.callbacks.onAction(context, bindingContext.data.data.author_tapAction) }


        bindAuthor(bindingContext)

        // The location row is bound only when the club name is non-null, but the visibility check
        // below also hides blank names, so a blank name is bound and still stays GONE.
        info.author_golfClubName?.let {
            findViewById<GPLocationView>(ViewIds.locationView)
                    .bind(
                            DrawableIds.ic_location_pin,
                            it,
                            info.author_golfClubTapAcion,
                            bindingContext.callbacks
                    )
        }

        findViewById<GPLocationView>(ViewIds.locationView).visibility =
                if(!info.author_golfClubName.isNullOrBlank()) View.VISIBLE else View.GONE
    }

    /**
     * The click listeners set in bind stay attached and are replaced on the next bind.
     */
    override fun clear() {
        findViewById<UserImageView>(ViewIds.imageView).setImageDrawable(null)
        findViewById<TextView>(ViewIds.textView).text = null
        findViewById<GPLocationView>(ViewIds.locationView).clear()
    }
}
