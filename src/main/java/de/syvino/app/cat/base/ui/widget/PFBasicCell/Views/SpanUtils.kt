package de.syvino.app.cat.base.ui.widget.PFBasicCell.Views

import android.text.SpannableStringBuilder

/**
 * Span helper of the cell views.
 */
object SpanUtils {
    /**
     * Appends text and sets every given span over exactly that text, with the given flags.
     */
    fun appendWithSpans(stringBuilder: SpannableStringBuilder, text: CharSequence, flags: Int, vararg what: Any) {
        val start = stringBuilder.length
        stringBuilder.append(text)
        what.forEach { stringBuilder.setSpan(it, start, stringBuilder.length, flags) }
    }
}
