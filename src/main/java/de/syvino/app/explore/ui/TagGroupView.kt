/*
 * Lays out up to three tag views side by side in one row, each child as wide as a third of the
 * row. bind shows one view per tag and hides the rest. onMeasure sizes the children and makes them
 * share a line count. onLayout places them left to right with half the spacing between neighbours.
 */
package de.syvino.app.explore.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup

import de.syvino.app.android.ContextUtils
import de.syvino.app.cat.base.ui.widget.Bindable
import de.syvino.app.cat.base.ui.widget.DataBoundHolder
import de.syvino.app.data.entity.tag.TagEntity
import de.syvino.app.explore.ui.TagItemView.OnTagClickListener

import kotlin.math.max

class TagGroupView(context: Context) : ViewGroup(context), Bindable<List<TagEntity>, OnTagClickListener> {

    /**
     * 8dp turned into pixels and truncated; onMeasure reserves it once and onLayout splits it into
     * two half gaps.
     */
    private val spacing = ContextUtils.dipToPx(context, 8f).toInt()

    private val firstView = TagItemView(context).apply { visibility = View.GONE }
    private val secondView = TagItemView(context).apply { visibility = View.GONE }
    private val thirdView = TagItemView(context).apply { visibility = View.GONE }

    private val tagViews = listOf(firstView, secondView, thirdView)
    val childWidgetCount = tagViews.size

    init {
        tagViews.forEach { addView(it) }
    }

    override fun bind(bindingContext: Bindable.BindingContext<out List<TagEntity>, out OnTagClickListener>) {
        val views = tagViews.toTypedArray()
        val data = bindingContext.data

        // Sizes 1 and 2 take the else branch: with 2 tags, views 0..1 are shown and 2..2 is
        // hidden.
        when (data.size) {
            0 -> {
                views.forEach {
                    it.visibility = View.GONE
                }
            }
            3 -> {
                views.forEach {
                    it.visibility = View.VISIBLE
                }
            }
            else -> {
                val visibleItems = views.sliceArray(0..data.size - 1)
                visibleItems.forEach {
                    it.visibility = View.VISIBLE
                }
                val invisibleItems = views.sliceArray(data.size..2)
                invisibleItems.forEach {
                    it.visibility = View.GONE
                }

            }
        }

        // Tags bind by position, so the first tag always goes to the leftmost view.
        data.forEachIndexed { index, tag -> views[index].bind(DataBoundHolder(bindingContext, tag)) }
    }

    override fun clear() {
        tagViews.forEach { it.clear() }
    }

    /**
     * Hidden views are still placed, since every child advances x by its measured width.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var x = 0

        tagViews.forEach {
            it.layout(x, 0, x + it.measuredWidth, it.measuredHeight)
            // With width 1000 and spacing 16, children start at 0, 336 and 672, and the last one
            // ends at 1000.
            x += it.measuredWidth + spacing / 2
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)

        // With width 1000 and spacing 16, each child gets (1000 - 16) / 3 = 328 pixels.
        val singleWidth = (width - spacing) / 3

        // The minimum line count is reset to 1 first, so a previous two-line pass does not inflate
        // the count.
        firstView.setMinLines(1)
        secondView.setMinLines(1)
        thirdView.setMinLines(1)
        firstView.measure(
                MeasureSpec.makeMeasureSpec(singleWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(singleWidth, MeasureSpec.EXACTLY))
        secondView.measure(
                MeasureSpec.makeMeasureSpec(singleWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(singleWidth, MeasureSpec.EXACTLY))
        thirdView.measure(
                MeasureSpec.makeMeasureSpec(singleWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(singleWidth, MeasureSpec.EXACTLY))

        val maxLines = max(firstView.lineCount, max(secondView.lineCount, thirdView.lineCount))

        // If any tag wraps, all three get at least two lines and are measured again, so the row's
        // texts keep the same line count.
        if (maxLines > 1) {
            firstView.setMinLines(2)
            secondView.setMinLines(2)
            thirdView.setMinLines(2)
            firstView.measure(
                    MeasureSpec.makeMeasureSpec(singleWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(singleWidth, MeasureSpec.EXACTLY))
            secondView.measure(
                    MeasureSpec.makeMeasureSpec(singleWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(singleWidth, MeasureSpec.EXACTLY))
            thirdView.measure(
                    MeasureSpec.makeMeasureSpec(singleWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(singleWidth, MeasureSpec.EXACTLY))
        }

        // The group is as tall as its tallest child; the width is taken straight from the spec.
        val maxHeight = (max(firstView.measuredHeight,
                max(secondView.measuredHeight, thirdView.measuredHeight)))

        setMeasuredDimension(width, maxHeight)
    }
}
