package de.syvino.app.android

import android.content.Context
import android.view.View

/**
 * Extension spellings of the [ContextUtils] and [ViewUtils] helpers that callers use.
 */
fun Context.dipToPx(dip: Float) = ContextUtils.dipToPx(this, dip)

fun Context.getColorCompat(colorRes: Int) = ContextUtils.getColor(this, colorRes)

fun View.layoutAt(left: Int, top: Int) = ViewUtils.layoutAt(this, left, top)
