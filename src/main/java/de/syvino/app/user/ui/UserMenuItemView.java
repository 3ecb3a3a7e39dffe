package de.syvino.app.user.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.syvino.app.android.ContextUtils;
import de.syvino.app.android.ViewUtils;
import de.syvino.app.drawable3.ColorIds;
import de.syvino.app.drawable3.DrawableIds;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Row with an optional icon, a title and a trailing chevron, laid out left to right with one
 * padding unit between parts. Every row has a fixed height.
 */
public final class UserMenuItemView extends ViewGroup {
    private final ImageView chevronView;
    private final ImageView iconView;
    private final int padding;
    private final TextView titleView;

    // Bits 2 and 4 of the mask replace the attribute set and the style with their defaults.
    public UserMenuItemView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    public final void setContent(Integer num, String str) {
        // A null icon hides the icon view. A later non-null call sets the image and makes the
        // view visible again.
        if (num != null) {
            this.iconView.setImageResource(num.intValue());
            this.iconView.setVisibility(View.VISIBLE);
        } else {
            this.iconView.setVisibility(View.GONE);
        }
        this.titleView.setText(str);
    }

    @Override
    protected void onLayout(boolean z, int i, int i2, int i3, int i4) {
        // x moves past the icon only when it is visible. With padding 8dp and a
        // 30dp icon, the title starts at 8+30+8 = 46dp; without the icon, it starts at 8dp.
        int i5 = this.padding;
        if (this.iconView.getVisibility() == View.VISIBLE) {
            ViewUtils.layoutAt(this.iconView, i5, (getMeasuredHeight() - this.iconView.getMeasuredHeight()) / 2);
            i5 += this.iconView.getMeasuredWidth() + this.padding;
        }
        ViewUtils.layoutAt(this.titleView, i5, (getMeasuredHeight() - this.titleView.getMeasuredHeight()) / 2);
        // The chevron is right-aligned with one padding of inset. All three children are
        // vertically centred.
        int measuredWidth = (getMeasuredWidth() - this.chevronView.getMeasuredWidth()) - this.padding;
        ViewUtils.layoutAt(this.chevronView, measuredWidth, (getMeasuredHeight() - this.chevronView.getMeasuredHeight()) / 2);
    }

    @Override
    protected void onMeasure(int i, int i2) {
        int size = View.MeasureSpec.getSize(i);
        // Height is always six padding units (48dp at 8dp padding), whatever the height spec says.
        int i3 = this.padding * 6;
        Context context = getContext();
        int dipToPx = (int) ContextUtils.dipToPx(context, 14.0f);
        Context context2 = getContext();
        int dipToPx2 = (int) ContextUtils.dipToPx(context2, 28.0f);
        Context context3 = getContext();
        int dipToPx3 = (int) ContextUtils.dipToPx(context3, 30.0f);
        // The chevron is 14x28dp and the icon 30x30dp.
        this.chevronView.measure(View.MeasureSpec.makeMeasureSpec(dipToPx, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(dipToPx2, View.MeasureSpec.EXACTLY));
        this.iconView.measure(View.MeasureSpec.makeMeasureSpec(dipToPx3, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(dipToPx3, View.MeasureSpec.EXACTLY));
        int visibility = this.iconView.getVisibility() == View.VISIBLE ? this.padding + this.iconView.getMeasuredWidth() : 0;
        // Title width is the row width minus the icon block, three paddings and the chevron. For
        // example, 360dp with the icon gives 360-38-16-14-8 = 284dp.
        this.titleView.measure(View.MeasureSpec.makeMeasureSpec((size - visibility) - (this.padding * 2) - this.chevronView.getMeasuredWidth() - this.padding, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(size, i3);
    }

    @Override
    public void setPressed(boolean z) {
        // Dims to half opacity while pressed, only for clickable rows.
        if (isClickable()) {
            setAlpha(z ? 0.5f : 1.0f);
        }
        super.setPressed(z);
    }

    public UserMenuItemView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // One 8dp unit drives all spacing and, times six, the row height.
        this.padding = (int) ContextUtils.dipToPx(context, 8.0f);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // mutate() keeps the tint from changing other users of the same chevron drawable.
        Drawable mutate = context.getDrawable(DrawableIds.ic_chevron_right).mutate();
        mutate.setTint(ContextUtils.getColor(context, ColorIds.darkGreen));
        imageView.setImageDrawable(mutate);
        this.chevronView = imageView;
        TextView textView = new TextView(context);
        textView.setTextSize(14.0f);
        textView.setTextColor(ContextUtils.getColor(context, ColorIds.darkGreen));
        this.titleView = textView;
        this.iconView = new ImageView(context);
        addView(this.titleView);
        addView(this.chevronView);
        addView(this.iconView);
        // -1 is opaque white (0xFFFFFFFF).
        setBackgroundColor(-1);
    }
}
