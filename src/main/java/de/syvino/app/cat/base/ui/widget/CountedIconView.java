/*
 * Draws an icon with a count to its right. The icon is a square sized to the height the parent
 * gives, and the count is centred vertically beside it, half the icon padding away. setIconState
 * switches between the checked and unchecked icon resources and sets the count text; both the icon
 * and the text are tinted dark green.
 */
package de.syvino.app.cat.base.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.syvino.app.android.ContextUtils;
import de.syvino.app.resources.R;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class CountedIconView extends ViewGroup {

    private final ImageView iconView;
    private final TextView countView;
    private final int uncheckedIcon, checkedIcon, iconPadding;

    /**
     * Default-argument constructor: the unchecked icon falls back to the checked one
     */
    public CountedIconView(Context context, int checkedIcon, int uncheckedIcon, int defaults, DefaultConstructorMarker marker) {
        // Bit value 4 in defaults marks the third parameter, uncheckedIcon, as omitted, in which
        // case checkedIcon is used for both states; the marker argument is ignored.
        this(context, checkedIcon, (defaults & 4) != 0 ? checkedIcon : uncheckedIcon);
    }

    /**
     * Creates an instance
     */
    public CountedIconView(Context context, int checkedIcon, int uncheckedIcon) {
        super(context);
        this.checkedIcon = checkedIcon;
        this.uncheckedIcon = uncheckedIcon;
        this.iconPadding = (int) ContextUtils.dipToPx(context, 8.0f);
        this.iconView = new ImageView(context);
        this.countView = new TextView(context);

        this.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // A new view starts in the unchecked state, with no count text.
        this.iconView.setImageResource(this.uncheckedIcon);
        this.iconView.setImageTintList(ColorStateList.valueOf(ContextUtils.getColor(context, R.color.darkGreen)));
        this.countView.setTextColor(ContextUtils.getColor(context, R.color.darkGreen));
        this.countView.setTextSize(12.0f);
        addView(this.iconView);
        addView(this.countView);
    }

    /**
     * Updates the state
     */
    public final void setIconState(boolean isSelected, int count) {
        this.iconView.setImageResource(isSelected ? this.checkedIcon : this.uncheckedIcon);
        // A count of zero is shown as empty text rather than "0".
        this.countView.setText(count == 0 ? "" : String.valueOf(count));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int iconLeft = 0;
        this.iconView.layout(iconLeft, 0, iconLeft + this.iconView.getMeasuredWidth(), 0 + this.iconView.getMeasuredHeight());

        int iconRight = iconLeft + this.iconView.getMeasuredWidth();
        // The gap is half of the 8 dp padding, which is 4 dp.
        int countLeft = iconRight + (this.iconPadding / 2);
        // The text is centred within the view's height.
        int countTop = (getMeasuredHeight() - this.countView.getMeasuredHeight()) / 2;
        this.countView.layout(countLeft, countTop, countLeft + this.countView.getMeasuredWidth(), countTop + this.countView.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the height spec is used; the width spec is ignored. Example: a height of 48 px, an
        // 8 dp padding of 16 px and count text 20 px wide give a width of 48 + 8 + 20 = 76.
        int iconSize = MeasureSpec.getSize(heightMeasureSpec);
        this.iconView.measure(MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY));
        this.countView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY));
        setMeasuredDimension(this.iconView.getMeasuredWidth() + (this.iconPadding / 2) + this.countView.getMeasuredWidth(), iconSize);
    }

    @Override
    public void setPressed(boolean pressed) {
        setAlpha(pressed ? 0.5f : 1.0f);
        super.setPressed(pressed);
    }
}
