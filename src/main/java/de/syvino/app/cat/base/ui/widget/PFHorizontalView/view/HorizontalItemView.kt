/*
 * Lays out one card of a horizontal list: a centre-cropped image on top, with a title and a
 * subtitle below it. bind fills the image, title and subtitle from the model's item, taking
 * Picasso from the binding context's view, while clear resets only the two texts. onMeasure sizes
 * the card to two thirds of the parent's width, with the image at half that height. onLayout
 * stacks the children using the same keyline spacing, so the two methods must change together.
 */
package de.syvino.app.cat.base.ui.widget.PFHorizontalView.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.syvino.app.android.dipToPx
import de.syvino.app.android.getColorCompat
import de.syvino.app.cat.base.ui.widget.Bindable
import de.syvino.app.cat.base.ui.widget.Bindable.BindingContext
import de.syvino.app.cat.base.ui.widget.PFBasicCell.PFBasicCellListener
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.PFJsonHelperKt
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFHorizontalViewProtocol
import de.syvino.app.drawable3.ColorIds
import de.syvino.app.drawable3.DimenRes
import de.syvino.app.drawable3.DrawableIds

class HorizontalItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : ViewGroup(context, attrs, defStyleAttr),
        Bindable<HorizontalItemView.Model, PFBasicCellListener> {

    /**
     * Spacing unit shared by onMeasure and onLayout for gaps and text insets.
     */
    private val keyline = resources.getDimensionPixelSize(DimenRes.material_keyline_1)

    private val image = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    private val title = TextView(context).apply {
        setTextColor(context.getColorCompat(ColorIds.darkGreen))
        textSize = 14F
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

    private val subtitle = TextView(context).apply {
        setTextColor(context.getColorCompat(ColorIds.textColorDark))
        textSize = 14f
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

    init {
        addView(image)
        addView(title)
        addView(subtitle)
    }

    private fun BindingContext<out Model, out PFBasicCellListener>.bindTitle() {
        // HTML is stripped before trimming, and a null title leaves the TextView empty.
        val text = data.item.horizontalTextView_title?.let { PFJsonHelperKt.removeHtml(it) }?.trim()
        title.text = text
    }

    private fun BindingContext<out Model, out PFBasicCellListener>.bindImage() {
        image.apply {
            val imageURL = data.item.horizontalMediaView_imageURL
            if (imageURL != null) {
                view.picasso.load(imageURL)
                        .error(context.getDrawable(DrawableIds.ic_syvino))
                        .placeholder(context.getDrawable(DrawableIds.ic_syvino))
                        .into(image)
            } else {
                // A recycled view may still have a pending load, so it is cancelled before
                // clearing, or the old image could arrive after rebinding.
                view.picasso.cancelRequest(image)
                image.setImageDrawable(null)
            }
        }
    }

    private fun BindingContext<out Model, out PFBasicCellListener>.bindSubtitle() {
        val text = data.item.horizontalTextView_leftSubtitle?.let { PFJsonHelperKt.removeHtml(it) }?.trim()
        subtitle.text = text
    }

    override fun bind(bindingContext: BindingContext<out Model, out PFBasicCellListener>) {
        bindingContext.bindImage()
        bindingContext.bindTitle()
        bindingContext.bindSubtitle()
    }

    /**
     * The image is left as is, because bindImage always replaces or clears it.
     */
    override fun clear() {
        title.text = ""
        subtitle.text = ""
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The RecyclerView's own width is preferred over the spec; for a 900px parent the card is
        // 600px wide and the image 300px tall.
        val parentWidth = (parent as? RecyclerView)?.measuredWidth ?: MeasureSpec.getSize(widthMeasureSpec)
        val size = (parentWidth / 3) * 2
        val height = size / 2
        val heightMeasureSpecs = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        image.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), heightMeasureSpecs)

        // With a 16px keyline and 4dp equal to 8px, the text rows are 600 - 32 - 8 = 560px wide.
        val textWidth = size - (keyline * 2) - context.dipToPx(4F).toInt()
        title.measure(MeasureSpec.makeMeasureSpec(textWidth, MeasureSpec.EXACTLY),
                      MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        subtitle.measure(MeasureSpec.makeMeasureSpec(textWidth, MeasureSpec.EXACTLY),
                         MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        val finalHeight = image.measuredHeight + keyline + title.measuredHeight + keyline + subtitle.measuredHeight
        // With a 300px image, a 16px keyline and 40px text rows, the sum is 412, and the extra one
        // and a half keylines make 436.
        setMeasuredDimension(size, finalHeight + keyline + keyline / 2)
    }

    override fun onLayout(p0: Boolean, p1: Int, p2: Int, p3: Int, p4: Int) {
        image.apply {
            val top = 0
            layout(0, top, measuredWidth, top + measuredHeight)
        }

        val top = image.measuredHeight + keyline
        // Because the text width was measured as size - 2 keylines - 4dp, this works out to two
        // keylines, for example 600 - 8 - 560 = 32; both rows share it.
        val left = measuredWidth - context.dipToPx(4F).toInt() - subtitle.measuredWidth
        title.apply {
            layout(left, top, left + measuredWidth, top + measuredHeight)
        }

        // The subtitle sits only a quarter keyline under the title, less than the full keyline
        // reserved in onMeasure, so the leftover height stays at the bottom.
        val subtitleTop = top + title.measuredHeight + keyline / 4
        subtitle.apply {
            layout(left, subtitleTop, left + measuredWidth, subtitleTop + measuredHeight)
        }
    }

    data class Model(val item: PFHorizontalViewProtocol)
}
