/*
 * LikesView shows a "liked" label followed by a row of overlapping user avatars and a round "+n"
 * badge for likes that have no visible avatar. bind() calls updateLikes(), which keeps one
 * UserImageView per entry in likeable.likes and stores likesCount. onMeasure() then works out how
 * many avatars fit the width, stores that in maxVisibleCount and sets the badge text. onLayout()
 * reads the same fields to choose how many avatars to place, so measure must run before layout for
 * the two to agree.
 */
package de.syvino.app.cat.base.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import de.syvino.app.android.dipToPx
import de.syvino.app.android.getColorCompat
import de.syvino.app.android.ContextUtils
import de.syvino.app.base.R
import de.syvino.app.cat.base.ui.ReviewSession
import de.syvino.app.data.entity.Likeable
import de.syvino.app.data.entity.media.rendition.Rendition

class LikesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ViewGroup(context, attrs, defStyle), Bindable<Likeable, LikesView.OnLikeClickListener> {

    /**
     * Base unit of 8dp; the avatar size, the gaps and the height are all multiples of it.
     */
    private val spacing = context.dipToPx(8f).toInt()
    private val likedLabel = TextView(context)
    /**
     * One avatar view per loaded like, in the same order as likeable.likes.
     */
    private var avatars: Array<UserImageView> = arrayOf()
    private var overflowCount: TextView
    /**
     * The total number of likes. This can be larger than the number of avatars, and the difference
     * is shown in the badge.
     */
    private var likesCount: Int = 0
    /**
     * Written in onMeasure() and read in onLayout().
     */
    private var maxVisibleCount: Int = 0
    /**
     * 4.5 × spacing, which is 36dp. With density 1 that is 32 + 4 = 36px.
     */
    private val avatarSize: Int = (spacing * 4) + (spacing / 2)

    init {
        likedLabel.text = context.getString(R.string.state_liked)
        likedLabel.setTextColor(context.getColorCompat(R.color.textColorDark))
        likedLabel.textSize = 12f

        overflowCount = TextView(context).apply {
            background = GradientDrawable().apply {
                setStroke(context.dipToPx(2f).toInt(), context.getColorCompat(R.color.seperatorColor))
                setColor(context.getColorCompat(R.color.lightGreen))
                cornerRadius = avatarSize / 2f
            }
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            textSize = 14f
        }

        // overflowCount is added after the label, and updateLikes() re-adds it after any new
        // avatars, so it stays the last child and draws over the overlapping avatars.
        addView(likedLabel)
        addView(overflowCount)

        this.background = ContextUtils.getThemeDrawable(context, R.attr.selectableItemBackground)
    }

    /**
     * Removes only the avatars and hides the badge. likesCount and maxVisibleCount keep their old
     * values until the next measure or bind.
     */
    override fun clear() {
        for (avatar in avatars) {
            removeView(avatar)
        }
        avatars = arrayOf()
        overflowCount.text = ""
        overflowCount.visibility = View.GONE
    }

    private fun updateLikes(likeable: Likeable, session: ReviewSession) {
        likesCount = likeable.likesCount

        val likes = likeable.likes

        // Views are reused. Only the difference in count is added or removed, so existing avatars
        // are rebound instead of recreated.
        if (avatars.size < likes.size) {
            val nToAdd = likes.size - avatars.size
            // The badge is taken out and added back after the new avatars so that it stays the
            // last child.
            removeView(overflowCount)
            repeat(nToAdd) {
                val v = UserImageView(context)
                addView(v)
                avatars += v
            }
            addView(overflowCount)
        } else if (avatars.size > likes.size) {
            // Drops the trailing avatars beyond likes.size from the view tree and from the array.
            avatars.sliceArray(likes.size until avatars.size).forEach { removeView(it) }
            avatars = avatars.take(likes.size).toTypedArray()
        }

        avatars.forEachIndexed { i, v ->
            val actor = likes[i].initiator

            // If a like has no initiator, that avatar is not rebound and keeps whatever image it
            // showed before.
            actor?.let {
                v.bindActor(
                    actor,
                    session.picasso,
                    Rendition.RenditionSize.ICON,
                    resources.getDimensionPixelSize(R.dimen.material_avatar_image_size),
                    borderWidth = 1.5f,
                    borderColorRes = R.color.seperatorColor,
                    ringAlpha = 1f
                )
            }
        }

        // Visibility follows likesCount, not the size of the likes list. onMeasure() still returns
        // 0×0 when there are no avatars.
        visibility = if (likesCount <= 0) GONE else VISIBLE
    }

    /**
     * bindingContext.view is passed as the ReviewSession, which supplies the Picasso instance for
     * the avatars.
     */
    override fun bind(bindingContext: Bindable.BindingContext<out Likeable, out OnLikeClickListener>) {
        updateLikes(bindingContext.data, bindingContext.view)

        setOnClickListener {
            bindingContext.callbacks.onLikeClick(this@LikesView, bindingContext.data)
        }
    }

    /**
     * The label is placed 2 × spacing from the left and centred vertically. The avatars start 1.5
     * × spacing after it, and each one overlaps the previous one by 6dp.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = spacing * 2
        var top = (measuredHeight - likedLabel.measuredHeight) / 2

        likedLabel.layout(left, top, left + likedLabel.measuredWidth, top + likedLabel.measuredHeight)

        left += likedLabel.measuredWidth + spacing + (spacing / 2)
        top = (measuredHeight - avatarSize) / 2

        // This mirrors the overflow cases in onMeasure(). For example, with 8 likes, all 8 loaded
        // and room for 5, it gives endExcl = 4, so 4 avatars plus "+4" fill the 5 slots.
        val endExcl: Int = when {
            likesCount == avatars.size -> {
                if (likesCount <= maxVisibleCount) avatars.size
                else maxVisibleCount - 1
            }
            likesCount - avatars.size > 1 -> {
                if (maxVisibleCount >= avatars.size) avatars.size
                else maxVisibleCount - 1
            }
            maxVisibleCount - avatars.size > 1 -> {
                maxVisibleCount - 1
            }
            else -> {
                avatars.size - 1
            }
        }

        // If the chosen end is past the array, it falls back to every avatar except the last one.
        val visibleRange = if (endExcl > avatars.size) 0..avatars.size - 2 else 0 until endExcl

        avatars.sliceArray(visibleRange).forEach { avatar ->
            avatar.layout(left, top, left + avatar.measuredWidth, top + avatar.measuredHeight)
            left += avatar.measuredWidth - context.dipToPx(6f).toInt()
        }

        // The badge goes right after the last placed avatar, at the same overlapping step.
        overflowCount.layout(
            left, top, left + overflowCount.measuredWidth,
            top + overflowCount.measuredHeight
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = MeasureSpec.getSize(widthMeasureSpec)
        // The height is fixed at 8 × spacing (64dp), whatever heightMeasureSpec says.
        val h = spacing * 8

        // With no avatars, nothing is measured and the view takes no space.
        if (avatars.isEmpty()) {
            setMeasuredDimension(0, 0)
            return
        }

        likedLabel.measure(
            MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )

        // This subtracts the label and the 5.5 × spacing of fixed gaps. Each avatar then needs
        // avatarSize − 6dp, which is 30dp. With w = 300, label = 40 and density 1: 300 − 40 − 44 =
        // 216, and 216 / 30 = 7 slots.
        val availableForImages = w - likedLabel.measuredWidth - (spacing * 5) - (spacing / 2)
        val dipOverlap = context.dipToPx(6f).toInt()
        val maxAvatarsVisible = availableForImages / (avatarSize - dipOverlap)
        maxVisibleCount = maxAvatarsVisible

        // number of likes shown as "+n" instead of an avatar
        val overflow = when {
            // Every like is loaded. If they do not all fit, one slot goes to the badge: 8 likes
            // with 5 slots gives 8 − 5 + 1 = 4.
            likesCount == avatars.size -> {
                if (likesCount <= maxAvatarsVisible) 0 else likesCount - maxAvatarsVisible + 1
            }
            // Several likes have no avatar. For example, likesCount 10, 3 avatars and 5 slots
            // gives nInVisible 0 and "+7" next to all 3 avatars.
            likesCount - avatars.size > 1 -> {
                val nInVisible = if (maxAvatarsVisible >= avatars.size) 0
                    else maxAvatarsVisible - avatars.size
                likesCount - avatars.size - nInVisible
            }
            // Exactly one like has no avatar loaded.
            likesCount - avatars.size == 1 -> {
                if (maxAvatarsVisible > avatars.size) likesCount - avatars.size + 1
                else likesCount - avatars.size - (maxAvatarsVisible - avatars.size)
            }
            else -> likesCount - maxAvatarsVisible - 1
        }

        // Zero or a negative count hides the badge entirely.
        if (overflow > 0) {
            overflowCount.text = "+$overflow"
            overflowCount.visibility = View.VISIBLE
        } else {
            overflowCount.visibility = View.GONE
        }

        // Avatars and the badge are measured as exact avatarSize squares, which onLayout() relies
        // on when it steps left.
        avatars.forEach { avatar ->
            avatar.measure(
                MeasureSpec.makeMeasureSpec(avatarSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(avatarSize, MeasureSpec.EXACTLY)
            )
        }

        overflowCount.measure(
            MeasureSpec.makeMeasureSpec(avatarSize, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(avatarSize, MeasureSpec.EXACTLY)
        )

        setMeasuredDimension(w, h)
    }

    interface OnLikeClickListener {
        fun onLikeClick(view: LikesView, likeable: Likeable)
    }
}
