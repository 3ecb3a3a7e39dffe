/*
 * A button that shows whether the current actor follows a page and lets them toggle it. bind
 * copies the model's flag into local state and redraws, then attaches a click listener only when
 * the view context supplies an actor id. Each click flips the local flag, redraws at once and
 * reports the new state through the toggleFollow callback. clear removes the listener.
 */
package de.syvino.app.ui.page.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import de.syvino.app.R
import de.syvino.app.android.ContextUtils
import de.syvino.app.cat.base.ui.widget.Bindable
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions
import de.syvino.app.data.entity.EntityId

class PageFollowButton @JvmOverloads constructor(context: Context,
                                                 attrs: AttributeSet? = null,
                                                 defStyle: Int = 0,
                                                 themeResId: Int = R.style.FollowButton)
    : AppCompatButton(
        ContextUtils.getThemedContext(context, themeResId), attrs, defStyle), Bindable<PageFollowButton.Model, EntityActions> {
    /**
     * Set from the model on bind and flipped on click before the callback runs, so the button
     * changes look without waiting for a rebind.
     */
    private var following = false

    /**
     * Following shows white text, a rounded white outline (1dp stroke, 6dp corners) and the
     * following label. Otherwise it shows the filled yellow ripple background and the upper-cased
     * follow label.
     */
    private fun updateButton() {
        if (following) {
            setTextColor(Color.WHITE)
            setBackground(GradientDrawable().apply {
                setStroke(ContextUtils.dipToPx(context, 1f).toInt(), Color.WHITE)
                setCornerRadius(ContextUtils.dipToPx(context, 6f))
            })
            text = context.getString(R.string.state_following)
        } else {
            setTextColor(ContextUtils.getColor(context, R.color.text))
            setBackground(context.getDrawable(R.drawable.ripple_filled_yellow))
            text = context.getString(R.string.action_follow).uppercase()
        }
        requestLayout()
    }

    override fun bind(bindingContext: Bindable.BindingContext<out Model, out EntityActions>) {
        val model = bindingContext.data
        following = model.isFollowing
        updateButton()
        // Without an actor id, bind leaves no click listener.
        setOnClickListener(null)
        bindingContext.view.actor?.id?.let { entityId ->
            setOnClickListener {
                following = !following
                updateButton()
                bindingContext.callbacks.toggleFollow(
                    bindingContext.data.pageId,
                    entityId,
                    following)
            }
        }
    }

    override fun clear() {
        setOnClickListener(null)
    }

    data class Model(val isFollowing: Boolean, val pageId: EntityId?)
}
