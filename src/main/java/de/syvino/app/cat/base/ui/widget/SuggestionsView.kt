/*
 * Shows up to three user cards side by side over a green gradient layered on a placeholder image.
 * bind() fills the card slots in list order, gives each card its own SuggestionItem binding and
 * click handler, and hides slots that have no user; users past the third are ignored. setData
 * passes one follow policy to every card. Measuring splits the width into equal thirds and sizes
 * the gradient and the image to the tallest card, and the cards are added last so they draw on
 * top.
 */
package de.syvino.app.cat.base.ui.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import de.syvino.app.android.ContextUtils
import de.syvino.app.cat.base.ui.ReviewSession
import de.syvino.app.data.entity.user.UserEntity
import de.syvino.app.resources.R

class SuggestionsView(context: Context) : ViewGroup(context), Bindable<List<UserEntity>, SuggestionsView.SuggestionListener> {

    interface SuggestionListener : UserCardView.UserCardCallbacks {

        fun onSuggestionClick(suggestions: SuggestionsView, card: UserCardView, user: UserEntity)
    }

    /**
     * Adapts the list binding to one card: the same view and callbacks, with the data narrowed to
     * a single user. The cast holds for bindings passed in by bind(), whose callbacks are
     * SuggestionListener.
     */
    class SuggestionItem(
        binding: Bindable.BindingContext<*, *>,
        private val data: UserEntity
    ) : Bindable.BindingContext<UserEntity, UserCardView.UserCardCallbacks> {

        private val component: ReviewSession = binding.view
        private val actions: SuggestionListener = binding.callbacks as SuggestionListener

        override fun getData(): UserEntity = data

        override fun getView(): ReviewSession = component

        override fun getCallbacks(): SuggestionListener = actions
    }

    interface SuggestionData: UserCardView.FollowPolicy

    private val slotOne: UserCardView
    private val slotTwo: UserCardView
    private val slotThree: UserCardView
    private val backgroundView: View
    private val placeholderImage: ImageView

    private val slots: List<UserCardView>

    /**
     * Three, the number of slots.
     */
    val childWidgetCount: Int
        get() = slots.size

    init {
        backgroundView = View(context).apply {
            background = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    ContextUtils.getColor(context, R.color.lightGreen)!!,
                    ContextUtils.getColor(context, R.color.darkGreen)!!
                )
            ).apply {
                // 255 * 0.9 = 229.5, truncated to 229, so the placeholder image shows faintly
                // through the gradient.
                alpha = (255 * 0.9).toInt()
            }
        }
        placeholderImage = ImageView(context).apply {
            setImageDrawable(context.getDrawable(R.drawable.img_green))
            scaleType = ImageView.ScaleType.CENTER_CROP
        }

        slotOne = UserCardView(context, null, 0).apply {
            visibility = GONE
            isClickable = true
        }
        slotTwo = UserCardView(context, null, 0).apply {
            visibility = GONE
            isClickable = true
        }
        slotThree = UserCardView(context, null, 0).apply {
            visibility = GONE
            isClickable = true
        }

        slots = listOf(slotOne, slotTwo, slotThree)

        addView(placeholderImage)
        addView(backgroundView)
        addView(slotOne)
        addView(slotTwo)
        addView(slotThree)
    }

    fun setData(data: SuggestionData) {
        slots.forEach {
            it.setFollowPolicy(data)
        }
    }

    override fun bind(binding: Bindable.BindingContext<out List<UserEntity>, out SuggestionListener>) {
            // return@forEachIndexed skips only the current index, so with five users the first
            // three are bound and the last two iterations do nothing.
            binding.data.forEachIndexed { index, user ->
                if (index > childWidgetCount - 1) {
                    return@forEachIndexed
                }

                // Each bind sets a fresh click listener, replacing the one from the slot's
                // previous user.
                slots[index].apply {
                    visibility = VISIBLE
                    bind(SuggestionItem(binding, user))
                    // The lambda's parameter is the clicked slot view, cast back to
                    // UserCardView for the callback.
                    setOnClickListener { name ->
                        binding.callbacks.onSuggestionClick(
                            this@SuggestionsView,
                            name as UserCardView,
                            user
                        )
                    }
                }
            }

        // Slots from data.size on are hidden: one user leaves slots two and three GONE, and an
        // empty list hides all three.
        if (binding.data.size >= childWidgetCount) {
            return
        }
        slots.subList(binding.data.size, childWidgetCount).forEach {
            it.visibility = GONE
        }
    }

    /**
     * Delegates to each card; the slots' visibility and listeners stay as they are.
     */
    override fun clear() {
        slots.forEach {
            it.clear()
        }
    }

    /**
     * Slots are placed by measured width regardless of visibility, so each keeps its third; with w
     * = 1080 they start at x = 0, 360 and 720.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var offset = 0

        placeholderImage.layout(0, 0, placeholderImage.measuredWidth, placeholderImage.measuredHeight)

        backgroundView.layout(0, 0, backgroundView.measuredWidth, backgroundView.measuredHeight)

        slotOne.layout(offset, 0, slotOne.measuredWidth + offset, slotOne.measuredHeight)
        offset += slotOne.measuredWidth
        slotTwo.layout(offset, 0, slotTwo.measuredWidth + offset, slotTwo.measuredHeight)
        offset += slotTwo.measuredWidth
        slotThree.layout(offset, 0, slotThree.measuredWidth + offset, slotThree.measuredHeight)
        offset += slotThree.measuredWidth
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = MeasureSpec.getSize(widthMeasureSpec)

        // Integer division: w = 1000 gives 333 per slot, leaving 1 px unused at the right.
        slotOne.measure(
            MeasureSpec.makeMeasureSpec(w /3, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        slotTwo.measure(
            MeasureSpec.makeMeasureSpec(w /3, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        slotThree.measure(
            MeasureSpec.makeMeasureSpec(w /3, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )

        // Hidden slots are measured too, so their heights also count toward h.
        val h = maxOf(slotOne.measuredHeight, maxOf(slotTwo.measuredHeight, slotThree.measuredHeight))

        backgroundView.measure(
            MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
        )

        placeholderImage.measure(
            MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
        )

        setMeasuredDimension(w, h)
    }
}
