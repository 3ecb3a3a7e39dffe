package de.syvino.app.cat.base.ui.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import de.syvino.app.android.dipToPx
import de.syvino.app.android.ContextUtils
import de.syvino.app.android.getColorCompat
import de.syvino.app.cat.base.ui.span.ClickableSpanMovementMethod
import de.syvino.app.cat.base.ui.span.GolfClubSpan
import de.syvino.app.cat.base.ui.span.UserSpan
import de.syvino.app.cat.base.ui.span.applySpan
import de.syvino.app.common.RelativeDateFormatter
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity
import de.syvino.app.data.entity.comment.CommentEntity
import de.syvino.app.data.entity.golfclub.GolfClubEntity
import de.syvino.app.data.entity.media.rendition.Rendition
import de.syvino.app.data.entity.user.UserEntity
import de.syvino.app.res.ColorResources
import de.syvino.app.res.StyleRes

/**
 * Lays out its children by hand: avatar on the left, author and date on one row, comment text
 * under the author.
 */
class CommentDetailView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr), Bindable<CommentEntity, CommentDetailView.CommentDetailListener> {

    // Long localized date/time format, passed to the relative date formatter
    private val dateFormat = org.threeten.bp.format.DateTimeFormatter.ofLocalizedDate(org.threeten.bp.format.FormatStyle.LONG)

    private val padding = context.dipToPx(8f).toInt()
    private val smallPadding = context.dipToPx(4f).toInt()

    private val avatarSize = context.dipToPx(40f).toInt()
    private val avatarView = UserImageView(context)

    private val authorView = TextView(context).apply {
        textSize = 14f
        setTextColor(context.getColorCompat(ColorResources.textColorDark))
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        movementMethod = ClickableSpanMovementMethod()
        linksClickable = true
    }

    private val dateView = TextView(ContextUtils.getThemedContext(context, StyleRes.AppTheme_HeaderTimeSmallTextStyle)).apply {
        setTextColor(context.getColorCompat(ColorResources.textColorDark))
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
        movementMethod = ClickableSpanMovementMethod()
        linksClickable = true
    }

    private val textView = TextView(context).apply {
        textSize = 14f
        movementMethod = ClickableSpanMovementMethod()
        linksClickable = true
    }

    init {
        addView(avatarView)
        addView(authorView)
        addView(dateView)
        addView(textView)
    }

    override fun bind(bindingContext: Bindable.BindingContext<CommentEntity, CommentDetailListener>) {
        val commentEntity = bindingContext.data
        val authorEntity = commentEntity.author

        avatarView.bindActor(
                authorEntity,
                bindingContext.view.picasso,
                Rendition.RenditionSize.ICON,
                avatarSize)
        avatarView.setOnClickListener { bindingContext.callbacks.onAuthorClick(this, authorEntity) }

        // Exhaustive over actor type because authorSpan must always get a value; the author is
        // cast to match its type.
        val authorSpan = when (commentEntity.author.actorType) {
            AuthenticatedActorEntity.ActorType.USER ->
                UserSpan.create(this, commentEntity.author as UserEntity) { span, user ->
                    bindingContext.callbacks.onAuthorSpanClick(span, this, user)
                }
            AuthenticatedActorEntity.ActorType.GOLFCLUB ->
                GolfClubSpan.create(this, commentEntity.author as GolfClubEntity) { span, club ->
                    bindingContext.callbacks.onAuthorSpanClick(span, this, club)
                }
        }

        // The display name is the only text in the builder, so the span is applied from offset 0.
        SpannableStringBuilder()
                .append(commentEntity.author.displayName).apply {
                    applySpan(context, authorSpan, 0)
                }
                .also { authorView.text = it }


        dateView.text = RelativeDateFormatter.formatRelative(commentEntity.createdAt, context, dateFormat)

        textView.text = commentEntity.text
    }

    interface CommentDetailListener {
        fun onAuthorClick(view: View, author: AuthenticatedActorEntity)
        fun onAuthorSpanClick(span: ClickableSpan, view: View, author: AuthenticatedActorEntity)
    }

    /**
     * Nothing to reset: bind replaces every child's content and the avatar click listener.
     */
    override fun clear() {
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // With 8dp padding and 4dp smallPadding, children start 12dp from the left and top edges.
        var counterX = padding + smallPadding
        var counterY = padding + smallPadding

        avatarView.layout(
                counterX, counterY,
                counterX + avatarView.measuredWidth, counterY + avatarView.measuredHeight)

        // Author starts after the avatar plus one padding: 12 + 40 + 8 = 60dp.
        counterX += padding + avatarView.measuredWidth

        authorView.layout(
                counterX, counterY,
                counterX + authorView.measuredWidth, counterY + authorView.measuredHeight)

        counterX += authorView.measuredWidth

        dateView.layout(
                counterX, counterY,
                counterX + dateView.measuredWidth, counterY + dateView.measuredHeight)

        // Steps back to the author's left edge so the text lines up under the author, not the
        // date.
        counterX -= authorView.measuredWidth

        counterY += authorView.measuredHeight
        textView.layout(
                counterX, counterY,
                counterX + textView.measuredWidth, counterY + textView.measuredHeight
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        var maxWidth = View.MeasureSpec.getSize(widthMeasureSpec)

        avatarView.measure(
                View.MeasureSpec.makeMeasureSpec(avatarSize, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(avatarSize, View.MeasureSpec.EXACTLY))

        // Reserves the avatar and four paddings: on a 360dp width, 360 - 40 - 32 = 288dp remain
        // for the text column.
        maxWidth -= avatarView.measuredWidth + 4 * padding

        // Unspecified specs let the date take its natural size; the author row is sized from what
        // is left.
        dateView.measure(
                View.MeasureSpec.makeMeasureSpec(0, 0),
                View.MeasureSpec.makeMeasureSpec(0, 0))

        // The author gets the column minus a gap and the date, e.g. 288 - 8 - 60 = 220dp.
        val authorWidth = maxWidth - padding - dateView.measuredWidth

        // Exact width with one line and end ellipsis truncates long names instead of pushing the
        // date off.
        authorView.measure(
                View.MeasureSpec.makeMeasureSpec(authorWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, 0))

        textView.measure(
                View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, 0))

        // Tallest of the avatar and the author-plus-text stack, plus 12dp above and 12dp below.
        val height = Math.max(avatarView.measuredHeight, authorView.measuredHeight + textView.measuredHeight) +
                2 * padding + 2 * smallPadding

        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), height)
    }
}
