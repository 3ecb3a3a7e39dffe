package de.syvino.app.cat.base.ui.widget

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
import de.syvino.app.android.dipToPx
import de.syvino.app.android.getColorCompat
import de.syvino.app.android.ViewUtils
import de.syvino.app.base.R
import de.syvino.app.data.entity.EntityType
import de.syvino.app.data.entity.media.MediaEntity

class MediaListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    ViewGroup(context, attrs, defStyle), Bindable<List<MediaEntity>, MediaListView.OnMediaActionListener> {
    private val adapter: MediaPagerAdapter
    private val pager: ViewPager = ViewPager(context)
    private val counter: TextView = TextView(context)
    private val playButton = ImageButton(context)
    private val spacing = context.dipToPx(8f).toInt()

    interface OnMediaActionListener {
        fun onMediaSelected(view: View, media: List<MediaEntity>, position: Int)
        fun onMediaOpen(context: Context, uri: Uri)
    }

    init {
        // The application context must implement ISyviNoApplication, otherwise this cast throws.
        val app = context.applicationContext as ISyviNoApplication
        adapter = MediaPagerAdapter(context, app.appComponent.picasso())
        pager.adapter = adapter
        counter.visibility = View.GONE // gets made visible if needed
        counter.textSize = 10f
        counter.setTextColor(Color.WHITE)
        counter.background = GradientDrawable().apply {
            cornerRadius = context.dipToPx(2f)
            setColor(context.getColorCompat(android.R.color.black))
            alpha = 76 // 30 % of 255
        }
        // Padding values are raw pixels, not converted from dp.
        counter.setPadding(
            6, 4, 6, 4
        )
        playButton.visibility = View.GONE

        inflate(context, R.layout.view_media_list, this)
        setBackgroundColor(context.getColorCompat(R.color.mediaItemBG))
        playButton.background = ViewUtils.getDrawable(this, R.drawable.play_button_bg)
        playButton.scaleType = ImageView.ScaleType.FIT_CENTER
        playButton.setImageDrawable(ViewUtils.getDrawable(this, R.drawable.ic_play))
        playButton.setPadding(16, 16, 16, 16)
        addView(pager)
        addView(counter)
        addView(playButton)
    }

    private fun hasVideo(media: List<MediaEntity>): Boolean {
        // One video anywhere in the list is enough to show the play button.
        media.forEach { if (it.id.entityType == EntityType.VIDEO) return true }
        return false
    }

    override fun bind(bindingContext: Bindable.BindingContext<List<MediaEntity>, OnMediaActionListener>) {
        pager.clearOnPageChangeListeners()
        if (bindingContext.data.isEmpty()) {
            // INVISIBLE rather than GONE makes onMeasure report 0x0 while the view stays attached.
            if (ViewUtils.isVisible(this)) this.visibility = INVISIBLE
            adapter.setItems(listOf())
            adapter.setListener(null)
            counter.visibility = View.GONE
            playButton.visibility = View.GONE
            pager.visibility = View.GONE
        } else {
            if (hasVideo(bindingContext.data)) {
                playButton.visibility = View.VISIBLE
            } else {
                playButton.visibility = View.GONE
            }
            val data = bindingContext.data
            // Each bind returns to the first page, matching the initial "1 of n" counter text.
            pager.currentItem = 0
            ViewUtils.setVisibilityState(pager, bindingContext.data.isNotEmpty())
            adapter.setItems(data)
            adapter.setListener(bindingContext.callbacks)

            // A single item gets neither a counter nor a page listener.
            if (data.size > 1) {
                pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageSelected(position: Int) {
                        // keep more pages in memory once the user starts paging
                        if (position > 0) {
                            // The limit is only ever raised, never lowered back.
                            if (pager.offscreenPageLimit < 5) {
                                pager.offscreenPageLimit = 5
                            }
                        }

                        // Position is zero-based and is shown one-based.
                        val text = context.getString(R.string.n_of_m, (position + 1).toString(), data.size.toString())
                        counter.text = text
                    }
                })
                counter.visibility = View.VISIBLE
                counter.text = context.getString(R.string.n_of_m, "1", data.size.toString())
            } else {
                counter.visibility = View.GONE
            }

            // This undoes the INVISIBLE from an earlier empty bind. Otherwise onMeasure would keep
            // returning 0x0.
            visibility = View.VISIBLE
        }
        adapter.notifyDataSetChanged()
        // Visibility and items may have changed, so measure has to run again.
        requestLayout()
    }

    override fun clear() {}

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // While the pager is hidden, children keep their last layout.
        if (ViewUtils.isVisible(pager)) {
            pager.layout(0, 0, pager.measuredWidth, pager.measuredHeight)
            // The counter sits at the bottom-right corner, 2 × spacing from the right edge and one
            // spacing from the bottom.
            val left = measuredWidth - (spacing * 2) - counter.measuredWidth
            val top = measuredHeight - spacing - counter.measuredHeight
            counter.layout(left, top, left + counter.measuredWidth, top + counter.measuredHeight)

            // The play button is placed in a fixed 80 px square at a 16 px inset and is never
            // measured.
            playButton.layout(16, 16, 96, 96)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (visibility == View.INVISIBLE) {
            setMeasuredDimension(0, 0)
            return
        }
        val w = MeasureSpec.getSize(widthMeasureSpec)
        // Height follows a 16:9 ratio. For example, w = 1080 gives 1080 / 1.777… = 607 px after
        // truncation.
        val h = (w / (16.0 / 9.0)).toInt()
        pager.measure(
            MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
        )
        counter.measure(
            MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        setMeasuredDimension(w, h)
    }
}
