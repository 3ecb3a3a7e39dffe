/*
 * A TextView styled as a follow-style button that stays blank and unwired until setup() gives it a
 * colour, a filled background, uppercase join text and a click that calls JoinListener.onJoin.
 */
package de.syvino.app.cat.base.ui.widget

import android.content.Context
import android.view.View
import android.widget.TextView
import de.syvino.app.android.ContextUtils
import de.syvino.app.resources.R
import java.util.Locale

class JoinButton(context: Context) : TextView(ContextUtils.getThemedContext(context, R.style.FollowButton)) {

    interface JoinListener {
        fun onJoin()
    }

    private class JoinClickListener(private val listener: JoinListener) : OnClickListener {
        override fun onClick(view: View?) {
            listener.onJoin()
        }
    }

    /**
     * Each call replaces the previous listener; requestLayout asks for a new measure pass after
     * the text and background change.
     */
    fun setup(listener: JoinListener) {
        setOnClickListener(JoinClickListener(listener))
        setTextColor(ContextUtils.getColor(context, R.color.text)!!)
        background = getContext().getDrawable(R.drawable.ripple_filled_yellow)
        text = getContext().getString(R.string.action_join).uppercase(Locale.getDefault())

        isClickable = true
        isFocusable = true
        isEnabled = true

        requestLayout()
    }
}
