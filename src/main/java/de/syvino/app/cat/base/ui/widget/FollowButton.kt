package de.syvino.app.cat.base.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import de.syvino.app.android.dipToPx
import de.syvino.app.android.getColorCompat
import de.syvino.app.android.ContextUtils
import de.syvino.app.base.R
import de.syvino.app.data.entity.Followable
import java.util.Locale

/**
 * The context is wrapped with the given style, which defaults to R.style.FollowButton, before the
 * superclass sees it.
 */
class FollowButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
                                             style: Int = R.style.FollowButton) :
        AppCompatButton(ContextUtils.getThemedContext(context, style), attrs, defStyle),
        Bindable<Followable, FollowButton.OnFollowClickListener> {
    /**
     * This is read only inside updateState, so it must be set before bind or updateState to take
     * effect.
     */
    var unfollowEnabled = false

    override fun bind(bindingContext: Bindable.BindingContext<Followable, OnFollowClickListener>) {
        // The click passes the data from this bind, even if updateState is later called with other
        // data.
        setOnClickListener { bindingContext.callbacks.onFollowClick(this, bindingContext.data) }
        updateState(bindingContext.data)
    }

    override fun clear() {
    }

    fun updateState(data: Followable) {
        when (data.isFollowed) {
            // Unknown follow state only disables the button. Text and background from the previous
            // state remain, and requestLayout is skipped.
            null -> {
                isEnabled = false
                return
            }
            false -> {
                setTextColor(context.getColorCompat(R.color.text))
                background = context.getDrawable(R.drawable.ripple_filled_yellow)
                // The label is upper-cased using the device's default locale.
                text = context.getString(R.string.action_follow).uppercase(Locale.getDefault())

                isClickable = true
                isFocusable = true
                isEnabled = true
            }
            true -> {
                setTextColor(Color.WHITE)
                background = GradientDrawable().apply {
                    setStroke(context.dipToPx(1f).toInt(), Color.WHITE)
                    cornerRadius = context.dipToPx(6f)
                }

                text = context.getString(R.string.state_following)
                // A followed button accepts clicks only when unfollowEnabled is true.
                isClickable = unfollowEnabled
                isFocusable = unfollowEnabled
                isEnabled = unfollowEnabled
            }
        }
        requestLayout()
    }

    interface OnFollowClickListener {
        fun onFollowClick(button: FollowButton, data: Followable)
    }
}
