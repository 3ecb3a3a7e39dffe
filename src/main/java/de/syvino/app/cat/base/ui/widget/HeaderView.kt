/*
 * Draws one header row: an optional square icon at the left, a title of up to two lines, and at
 * the right either an action button or a join label. bind() decides from the data which children
 * are visible, and onMeasure and onLayout both read that visibility, so the title gets whatever
 * width the visible icon and trailing child leave over. Clicks go out through HeaderListener with
 * this view as the argument.
 */
package de.syvino.app.cat.base.ui.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import de.syvino.app.android.ContextUtils
import de.syvino.app.resources.R
import java.util.Locale

class HeaderView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr), Bindable<HeaderView.HeaderData, HeaderView.HeaderListener> {

    interface HeaderData {
        val title: String?

        val iconUri: Uri?

        val isJoinable: Boolean

        val isJoined: Boolean
    }

    interface HeaderListener {
        fun onRowClick(header: HeaderView)

        fun onActionClick(header: HeaderView)
    }

    /**
     * Pixel sizes: keylineSmall is the edge margin and the gap between children, and keylineLarge
     * is the side of the square icon and the size remote icons are resized to.
     */
    private val keylineSmall = resources.getDimensionPixelSize(R.dimen.material_keyline_1)
    private val keylineLarge = resources.getDimensionPixelSize(R.dimen.material_keyline_3)

    private val iconView: ImageView
    private val titleView: TextView
    private val actionButton: Button
    private val joinLabel: TextView

    /**
     * Used only when the bound data has no iconUri; if both are null the icon is hidden.
     */
    var defaultIconUri: Uri? = null

    var hideIfEmpty = true

    init {
        iconView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }

        titleView = TextView(ContextUtils.getThemedContext(context, R.style.HeaderTitle)).apply {
            maxLines = 2
        }

        actionButton = Button(ContextUtils.getThemedContext(context, R.style.WhiteBorderlessButton)).apply {
            text = context.getString(R.string.item_header_all)
            val chevron = context.getDrawable(R.drawable.ic_chevron_right)!!.apply{
                setTint(ContextUtils.getColor(context, R.color.primary)!!)
            }
            setCompoundDrawablesWithIntrinsicBounds(null, null, chevron, null)
            compoundDrawablePadding = 0
            background = ContextUtils.getThemeDrawable(context, R.attr.selectableItemBackground)
            visibility = GONE
            setPadding(ContextUtils.dipToPx(context, 24f).toInt(), 0, 0, 0)
        }

        joinLabel = TextView(ContextUtils.getThemedContext(context, R.style.FollowButtonGreenOutline)).apply {
            maxLines = 1
            visibility = GONE
            text = context.getString(R.string.action_invite).uppercase(Locale.getDefault())
        }

        addView(iconView)
        addView(titleView)
        addView(actionButton)
        addView(joinLabel)

        setBackgroundColor(ContextUtils.getColor(context, android.R.color.white)!!)
    }

    override fun bind(binding: Bindable.BindingContext<out HeaderData, out HeaderListener>) {
        val title = binding.data.title
        // Returning early leaves the children as the previous bind set them; with hideIfEmpty
        // false, a blank title is still shown as empty text.
        if (title.isNullOrBlank() && hideIfEmpty) {
            visibility = GONE
            return
        }

        visibility = VISIBLE

        titleView.text = binding.data.title

        // The join label reports a row click, not an action click.
        joinLabel.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                binding.callbacks.onRowClick(this@HeaderView)
            }
        })

        // Three cases: joined shows the label, joinable but not joined shows the button, and
        // otherwise neither is shown.
        if (binding.data.isJoined) {
            actionButton.visibility = GONE
            joinLabel.visibility = VISIBLE
        } else {
            joinLabel.visibility = GONE
            if (binding.data.isJoinable) {
                actionButton.visibility = VISIBLE
                actionButton.setOnClickListener(object : OnClickListener {
                    override fun onClick(v: View?) {
                        binding.callbacks.onActionClick(this@HeaderView)
                    }
                })
            } else {
                actionButton.visibility = GONE
                actionButton.setOnClickListener(NoOpClickListener)
            }
        }

        val iconUri = binding.data.iconUri ?: defaultIconUri
        if (iconUri != null) {
            // Resource URIs are set on the view directly; the pending Picasso request is cancelled
            // first so an earlier remote load cannot finish later and replace this image.
            if (iconUri.scheme == "android.resource") {
                iconView.visibility = VISIBLE
                binding.view.picasso.cancelRequest(iconView)
                iconView.setImageURI(iconUri)
            } else {
                iconView.visibility = VISIBLE

                binding.view.picasso
                    .load(iconUri)
                    .resize(keylineLarge, keylineLarge)
                    .centerInside()
                    .into(iconView)
            }
        } else {
            iconView.visibility = GONE
        }
    }

    override fun clear() {
    }

    /**
     * Children are centred vertically, so the title starts at keylineSmall, or at 2 * keylineSmall
     * plus the icon width when the icon shows.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = keylineSmall

        if (iconView.visibility == VISIBLE) {
            val top = (measuredHeight - iconView.measuredHeight) / 2
            iconView.layout(left, top, left + iconView.measuredWidth, top + iconView.measuredHeight)
            left += keylineSmall + iconView.measuredWidth
        }

        val top = (measuredHeight - titleView.measuredHeight) / 2
        titleView.layout(left, top, left + titleView.measuredWidth, top + titleView.measuredHeight)

        // The button is pinned to the right edge with a keylineSmall margin, while the join label
        // follows the title's measured end plus a gap.
        if (actionButton.visibility == VISIBLE) {
            left = measuredWidth - actionButton.measuredWidth - keylineSmall
            val top = (measuredHeight - actionButton.measuredHeight) / 2
            actionButton.layout(left, top, left + actionButton.measuredWidth, top + actionButton.measuredHeight)
        } else if (joinLabel.visibility == VISIBLE) {
            left += keylineSmall + titleView.measuredWidth
            val top = (measuredHeight - joinLabel.measuredHeight) / 2
            joinLabel.layout(left, top, left + joinLabel.measuredWidth, top + joinLabel.measuredHeight)
        }
    }

    /**
     * The width is the spec's size whatever its mode; the button and label are measured at natural
     * size so that their widths can be taken from the title's.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)

        iconView.measure(
            MeasureSpec.makeMeasureSpec(keylineLarge, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(keylineLarge, MeasureSpec.EXACTLY)
        )

        actionButton.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        joinLabel.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))

        // With keylineSmall 16, keylineLarge 72, width 1080 and a 200 px button: 1080 - 32 = 1048,
        // minus 88 for the icon gives 960, minus 8 + 200 gives 752.
        var titleMaxWidth = width - keylineSmall * 2
        if (iconView.visibility == VISIBLE) {
            titleMaxWidth -= keylineLarge + keylineSmall
        }
        if (actionButton.visibility == VISIBLE) {
            titleMaxWidth -= keylineSmall / 2 + actionButton.measuredWidth
        } else if (joinLabel.visibility == VISIBLE) {
            titleMaxWidth -= keylineSmall / 2 + joinLabel.measuredWidth
        }
        titleView.measure(MeasureSpec.makeMeasureSpec(titleMaxWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))

        // The icon with a keylineSmall margin above and below sets the minimum; a 100 px title
        // with the same values gives 116 instead of 104.
        val height = maxOf(keylineLarge + keylineSmall * 2, titleView.measuredHeight + keylineSmall)

        setMeasuredDimension(width, height)
    }

    /**
     * Shared listener that ignores clicks, so a hidden button keeps no callback from an earlier
     * bind.
     */
    private object NoOpClickListener : OnClickListener {
        override fun onClick(view: View?) {
            // Do nothing
        }
    }
}
