/*
 * A ViewGroup that lays out up to three AwgcTournamentView cells side by side, on top of a
 * placeholder image and a translucent left-to-right green gradient. onMeasure gives each cell a
 * third of the width and lets it pick its own height; the image and gradient are then sized to the
 * full width and the tallest cell. onLayout pins the image and gradient to the top-left corner and
 * places the cells left to right. bind shows one cell per tournament, binds it, wires its click
 * handler and hides any cells left over.
 */
package de.syvino.app.cat.base.ui.widget.awgc

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible

import de.syvino.app.android.ContextUtils
import de.syvino.app.cat.base.ui.widget.Bindable
import de.syvino.app.data.api.syvino.main.moshi.flat.awgc.AWGCTournament
import de.syvino.app.res.R

class AWGCTournamentsView(context: Context) : ViewGroup(context), Bindable<List<AWGCTournament>, AWGCTournamentsView.Listener> {

    /**
     * Extends the cell's click listener, so one callbacks object passes both the cast in
     * TournamentData and the cast in TournamentClickListener.
     */
    interface Listener : AwgcTournamentView.TournamentClickListener

    private val gradientView = View(context).apply {
        // The alpha works out to (255 * 0.9).toInt() = 229, because 229.5 is truncated, so the
        // image shows faintly through the gradient.
        background = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(
                ContextUtils.getColor(context, R.color.lightGreen),
                ContextUtils.getColor(context, R.color.darkGreen),
            ),
        ).apply { alpha = (255 * 0.9).toInt() }
    }
    private val placeholderImage = ImageView(context).apply {
        setImageDrawable(context.getDrawable(R.drawable.img_green))
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    /**
     * Cells start hidden and only bind makes them visible, so an unbound view shows just the
     * background.
     */
    private val firstItem = AwgcTournamentView(context).apply {
        isVisible = false
        isClickable = true
    }
    private val secondItem = AwgcTournamentView(context).apply {
        isVisible = false
        isClickable = true
    }
    private val thirdItem = AwgcTournamentView(context).apply {
        isVisible = false
        isClickable = true
    }

    /**
     * The list order maps data index to cell, so tournament 0 goes to the leftmost cell, and its
     * size fixes childWidgetCount at 3.
     */
    private val items = listOf(firstItem, secondItem, thirdItem)

    /**
     * The order of addView is the drawing order: the image at the bottom, the gradient over it,
     * and the cells on top.
     */
    init {
        addView(placeholderImage)
        addView(gradientView)
        addView(firstItem)
        addView(secondItem)
        addView(thirdItem)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var offset = 0

        placeholderImage.layout(0, 0, placeholderImage.measuredWidth, placeholderImage.measuredHeight)
        gradientView.layout(0, 0, gradientView.measuredWidth, gradientView.measuredHeight)

        // Each run block lays out one cell at the running offset and returns its width. For
        // example, with cells 300 wide they land at x = 0, 300 and 600.
        offset += firstItem.run {
            layout(offset, 0, offset + measuredWidth, measuredHeight)
            measuredWidth
        }
        offset += secondItem.run {
            layout(offset, 0, offset + measuredWidth, measuredHeight)
            measuredWidth
        }
        offset += thirdItem.run {
            layout(offset, 0, offset + measuredWidth, measuredHeight)
            measuredWidth
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // Integer division drops the remainder. For example, a width of 1000 gives cells of 333,
        // leaving 1 px to the right of the third cell, while the gradient still spans all 1000.
        val itemWidth = widthSize / 3
        // An UNSPECIFIED height spec lets each cell report its natural height, which feeds
        // largestHeight below.
        firstItem.measure(
            MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        secondItem.measure(
            MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        thirdItem.measure(
            MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )

        // Cells are measured explicitly whatever their visibility, so a hidden cell's height can
        // still set the row height.
        val largestHeight = maxOf(firstItem.measuredHeight, secondItem.measuredHeight, thirdItem.measuredHeight)
        gradientView.measure(
            MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(largestHeight, MeasureSpec.EXACTLY)
        )
        placeholderImage.measure(
            MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(largestHeight, MeasureSpec.EXACTLY)
        )
        // The width is taken from the spec size whatever its mode, and the height always equals
        // the tallest cell.
        setMeasuredDimension(widthSize, largestHeight)
    }

    val childWidgetCount: Int
        get() = items.size

    /**
     * Binding the same view again with a shorter list re-hides the cells that are no longer
     * needed.
     */
    override fun bind(bindingContext: Bindable.BindingContext<out List<AWGCTournament>, out Listener>) {
        bindingContext.data.forEachIndexed { index, tournament ->
            if (index > childWidgetCount - 1) return@forEachIndexed

            val view = items[index]
            view.isVisible = true
            // Each cell gets its own TournamentData, which carries one tournament and reuses the
            // parent's session and callbacks.
            view.bind(TournamentData(bindingContext, tournament))
            view.setOnClickListener(TournamentClickListener(bindingContext))
        }

        // The hiding step runs only when fewer tournaments than cells arrive. For example, two
        // tournaments give subList(2, 3), which hides only the third cell, and an empty list hides
        // all three.
        if (bindingContext.data.size >= childWidgetCount) return
        // Hide the items that have no tournament to show
        items.subList(bindingContext.data.size, childWidgetCount).map { it.isVisible = false }
    }

    /**
     * Clearing is left to each cell. Visibility and click listeners stay as the last bind set
     * them.
     */
    override fun clear() = items.forEach { it.clear() }
}
