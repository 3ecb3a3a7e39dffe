/*
 * Builds a decimal number input from two NumberPicker wheels with a "." label between them: the
 * left wheel picks the whole part and the right wheel picks one decimal digit. The value getter
 * joins the strings shown on both wheels and parses the result. onMeasure sizes the three
 * children, and onLayout places them side by side as a horizontally centred row.
 */
package de.syvino.app

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import de.syvino.app.android.dipToPx
import de.syvino.app.android.layoutAt

class DecimalPicker(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {

    private val integerPicker: NumberPicker = NumberPicker(context).apply {
        // This gives 65 labels, from "-54" to "10". A picker's value is an index into these
        // labels, so index 54 shows "0" and the whole part starts at zero.
        displayedValues = (-54..10).map { "$it" }.toTypedArray()
        maxValue = displayedValues.size - 1
        value = 54
        wrapSelectorWheel = false
    }

    private val decimalPicker: NumberPicker = NumberPicker(context).apply {
        // The digits run downward, with "9" at index 0 and "0" at index 9, so starting at maxValue
        // shows "0".
        displayedValues = (0..9).map { (9 - it).toString() }.toTypedArray()
        maxValue = displayedValues.size - 1
        value = maxValue
        wrapSelectorWheel = false
    }

    private val separatorView = TextView(context).apply {
        text = "."
    }

    val value: Float?
        get() {
            // The value is built by joining strings: whole index 50 ("-4") and digit index 2 ("7")
            // give "-4.7", which parses to -4.7f.
            val value =
                (integerPicker.displayedValues[integerPicker.value] + "." + decimalPicker.displayedValues[decimalPicker.value]).toFloatOrNull()
            // Clamps the result to the whole-part range, so "10.9" becomes 10.0f.
            return value?.coerceIn(-54.0f, 10.0f)
        }

    init {
        context.dipToPx(8.0f)
        addView(integerPicker)
        addView(decimalPicker)
        addView(separatorView)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // Each wheel may use at most half of the given width, and its height is left
        // unconstrained.
        val halfWidth = width / 2
        integerPicker.measure(
            View.MeasureSpec.makeMeasureSpec(halfWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.UNSPECIFIED
        )
        decimalPicker.measure(
            View.MeasureSpec.makeMeasureSpec(halfWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.UNSPECIFIED
        )
        separatorView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        // The view's own height is taken from the decimal wheel alone.
        setMeasuredDimension(width, decimalPicker.measuredHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // This is half of the width left after the three children, used as the left offset to
        // centre the row; for example, 400 minus (150 + 20 + 150) gives 40.
        val remainingSpace =
            (measuredWidth - integerPicker.measuredWidth - separatorView.measuredWidth - decimalPicker.measuredWidth) / 2
        integerPicker.layoutAt(remainingSpace, 0)
        // The separator sits right after the integer wheel and is centred vertically against that
        // wheel's height.
        separatorView.layoutAt(
            remainingSpace + integerPicker.measuredWidth,

            (integerPicker.measuredHeight - separatorView.measuredHeight) / 2
        )
        decimalPicker.layoutAt(
            remainingSpace + integerPicker.measuredWidth + separatorView.measuredWidth,
            0
        )
    }
}
