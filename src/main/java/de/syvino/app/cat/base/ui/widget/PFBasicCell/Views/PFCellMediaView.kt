/*
 * Shows a cell's media items in a swipeable ViewPager, with an "n of m" counter overlay and a play
 * button, in a 16:9 box sized from the parent width. bind removes old page listeners, and
 * bindMedia gives the items and a tap listener to MediaPagerAdapter and sets the visibility of the
 * counter, the button and the pager, after which bind requests a layout. onMeasure and onLayout
 * size and place the pager, the counter and the button by hand. With no media the view turns
 * INVISIBLE and measures to zero. Adapter taps reach PFBasicCellListener, either as the cell's
 * media action or as a specific uri, link or image tap.
 */
package de.syvino.app.cat.base.ui.widget.PFBasicCell.Views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import de.syvino.app.ISyviNoApplication
import de.syvino.app.android.ContextUtils
import de.syvino.app.android.ViewUtils
import de.syvino.app.cat.base.ui.widget.Bindable
import de.syvino.app.cat.base.ui.widget.Bindable.BindingContext
import de.syvino.app.cat.base.ui.widget.PFBasicCell.PFBasicCellListener
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaItem
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaType2
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaViewData
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction
import de.syvino.app.drawable3.ColorIds
import de.syvino.app.drawable3.DrawableIds
import de.syvino.app.drawable3.LayoutIds
import de.syvino.app.drawable3.StringIds

class PFCellMediaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ViewGroup(context, attrs, defStyle), Bindable<MediaViewData, PFBasicCellListener> {

    /**
     * Eight dp in pixels: the counter's distance from the bottom edge, and doubled, from the right
     * edge.
     */
    private val padding: Int = ContextUtils.dipToPx(context, 8f).toInt()
    /**
     * One adapter per view, whose items are swapped on each bind. Picasso comes from the
     * application component, so the cast throws ClassCastException unless the application context
     * implements ISyviNoApplication.
     */
    private val adapter = MediaPagerAdapter(context, (context.applicationContext as ISyviNoApplication).component().picasso())
    private val pager: ViewPager = ViewPager(context).apply { setAdapter(this@PFCellMediaView.adapter) }
    /**
     * A small white label on a rounded, partly transparent black background; the setPadding values
     * are raw pixels, not dp.
     */
    private val counter: TextView = TextView(context).apply {
        visibility = GONE
        textSize = 10f
        setTextColor(Color.WHITE)
        background = GradientDrawable().apply {
            cornerRadius = ContextUtils.dipToPx(context, 2f)
            setColor(ContextUtils.getColor(context, android.R.color.black))
            alpha = 76
        }
        setPadding(6, 4, 6, 4)
    }
    private val playButton: ImageButton = ImageButton(context).apply {
        visibility = GONE
    }

    init {
        // onMeasure and onLayout handle only pager, counter and playButton, so children added by
        // this inflate get no size or position from them.
        inflate(context, LayoutIds.view_pfcell_media, this)
        setBackgroundColor(ContextUtils.getColor(context, ColorIds.mediaItemBG))

        playButton.background = ViewUtils.getDrawable(this, DrawableIds.play_button_bg)
        playButton.scaleType = ImageView.ScaleType.FIT_CENTER
        playButton.setImageDrawable(ViewUtils.getDrawable(this,DrawableIds.ic_play))
        playButton.setPadding(16,16,16,16)

        addView(pager)
        addView(counter)
        addView(playButton)
    }

    /**
     * Tap callbacks the adapter calls; bindMedia implements them so each tap can be sent to the
     * cell-level action instead.
     */
    interface MediaActionListener {
        fun onUriTap(context: Context, uri: Uri)
        fun onLinkTap(context: Context, uri: String)
        fun onImageTap(imageView: View, imageURLs: List<String>, position: Int)
    }

    /**
     * True when at least one item is a video or YouTube entry. The play button is one fixed
     * overlay, so it then shows on every page, not only on video pages.
     */
    private fun hasVideo(media: List<MediaItem>): Boolean {
        return media.any { it.type == MediaType2.VIDEO || it.type == MediaType2.YOUTUBE }
    }

    override fun bind(bindingContext: BindingContext<out MediaViewData, out PFBasicCellListener>) {
        val media = bindingContext.data.mediaView_data
        // Without this, listeners from earlier binds, which hold the old list, would pile up and
        // write counter text with an old size.
        pager.clearOnPageChangeListeners()
        bindMedia(bindingContext, media)
        requestLayout()
    }

    override fun clear() {
    }

    private fun bindMedia(bindingContext: BindingContext<out MediaViewData, out PFBasicCellListener>, mediaViewData: List<MediaItem>?) {
        // A null list and an empty list are handled the same way.
        if (mediaViewData == null || mediaViewData.isEmpty()) {
            if (ViewUtils.isVisible(this))
                visibility = View.INVISIBLE
            adapter.items = emptyList()
            adapter.listener = null
            counter.visibility = View.GONE
            playButton.visibility = View.GONE
            pager.visibility = View.GONE
        } else {
            // When the cell has any action other than NoneAction, every kind of tap fires that
            // action and the tapped uri, link or image is not passed on.
            val hasAction = bindingContext.data.mediaView_action != PFAction.NoneAction.INSTANCE
            val mediaActionListener = object : MediaActionListener {
                override fun onUriTap(context: Context, uri: Uri) {
                    if (hasAction) {
                        bindingContext.callbacks.onAction(context, bindingContext.data.mediaView_action)
                    } else {
                        bindingContext.callbacks.onUriTap(context, uri)
                    }
                }

                override fun onLinkTap(context: Context, uri: String) {
                    if (hasAction) {
                        bindingContext.callbacks.onAction(context, bindingContext.data.mediaView_action)
                    } else {
                        bindingContext.callbacks.onLinkTap(context, uri)
                    }
                }

                override fun onImageTap(imageView: View, imageURLs: List<String>, position: Int) {
                    if (hasAction) {
                        bindingContext.callbacks.onAction(context, bindingContext.data.mediaView_action)
                    } else {
                        bindingContext.callbacks.onImageTap(imageView, imageURLs, position)
                    }
                }

            }

            playButton.visibility =  if(hasVideo(mediaViewData)) View.VISIBLE else View.GONE

            // Returns to the first page so that it matches the "1 of n" counter text set below.
            pager.setCurrentItem(0)
            ViewUtils.setVisibilityState(pager, !mediaViewData.isEmpty())
            adapter.items = mediaViewData
            adapter.listener = mediaActionListener
            // Example: with 4 items, selecting the third page sets the counter to "3 of 4" through
            // position + 1. The first time a page after the first is selected, the pager starts
            // keeping up to 5 pages on each side.
            if (mediaViewData.size > 1) {
                pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageSelected(position: Int) {
                        if (position > 0 && pager.offscreenPageLimit < 5) {
                            pager.offscreenPageLimit = 5
                        }
                        counter.text = context.getString(StringIds.n_of_m, (position + 1).toString(), mediaViewData.size.toString())
                    }
                })
                counter.visibility = View.VISIBLE
                counter.text = context.getString(StringIds.n_of_m, 1.toString(), mediaViewData.size.toString())
            } else {
                counter.visibility = View.GONE
            }
            visibility = View.VISIBLE
        }
        // Runs in both branches, so the pager drops its old pages whether the items were replaced
        // or emptied.
        adapter.notifyDataSetChanged()

    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Nothing is positioned while the pager is hidden.
        if (ViewUtils.isVisible(pager)) {
            pager.layout(0, 0, pager.measuredWidth, pager.measuredHeight)
            // The counter sits in the bottom-right corner, with its right edge at width minus 2 ×
            // padding and its bottom edge at height minus padding.
            counter.layout(measuredWidth - padding * 2 - counter.measuredWidth, measuredHeight - padding - counter.measuredHeight, measuredWidth - padding * 2, measuredHeight - padding)
            // The play button gets a fixed 80 × 80 px box at (16, 16), whatever its measured size.
            playButton.layout(16, 16, 96,96)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // INVISIBLE is the state bindMedia sets for empty media; measuring 0 × 0 keeps the view
        // from taking up space in that state.
        if (visibility == View.INVISIBLE) {
            setMeasuredDimension(0, 0)
            return
        }
        val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
        // Height is width × 720 / 1280 (16:9), truncated, and the parent's height spec is ignored.
        // Example: a width of 1080 gives 1080 / 1.777… = 607.5, so 607 px.
        val parentHeight = (parentWidth / (1280.toDouble() / 720.toDouble())).toInt()
        pager.measure(MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.EXACTLY))
        // The counter can be as wide as the view and picks its own height.
        counter.measure(MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        setMeasuredDimension(parentWidth, parentHeight)
    }
}
