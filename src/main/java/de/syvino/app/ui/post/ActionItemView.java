/*
 * Draws one tappable row with an optional icon and a label on the left, and on the right either a
 * one-line value text or a chevron, never both. setValue picks which of the two is visible and
 * asks for a new layout. onMeasure gives the row a fixed height of six paddings and splits the
 * width between label and value. onLayout then places the visible children left to right, each
 * centred vertically. While the row is clickable, it dims to half opacity when pressed.
 */
package de.syvino.app.ui.post;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.syvino.app.R;
import de.syvino.app.android.ContextUtils;
import de.syvino.app.android.ViewUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class ActionItemView extends ViewGroup{
	/**
	 * Spacing in pixels, taken from 8dp. It is the gap between icon and label, the inset at both
	 * edges, and the unit of the row height.
	 */
	private final int padding;
    private final ImageView icon;
    private final TextView label;
    private final ImageView chevron;
    private final TextView value;
	
	/**
	 * A null icon hides the icon view. A later non-null icon sets the image and makes the view
	 * visible again.
	 */
	public final void setIconAndLabel(Integer icon, String label) {
        if (icon != null) {
            this.icon.setImageResource(icon);
            this.icon.setVisibility(View.VISIBLE);
        } else {
            this.icon.setVisibility(View.GONE);
        }

        this.label.setText(label);
    }

    public final void setValue(String value) {
        boolean hasValue = true;
        // With a null value, or one that StringsKt.isBlank flags, the value text is hidden and the chevron is
        // shown instead.
        if (value == null || StringsKt.isBlank(value)) {
            hasValue = false;
        }

        // onLayout later checks the chevron's visibility to decide whether the chevron or the
        // value goes at the right edge.
        this.value.setVisibility(hasValue ? View.VISIBLE : View.GONE);
        this.chevron.setVisibility(hasValue ? View.GONE : View.VISIBLE);
        this.value.setText(value);
        // A new value changes the measured widths, so layout must run again.
        this.requestLayout();
    }
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int y;
        // Coordinates are relative to this view, so placement starts one padding from its own left
        // edge and ignores l, t, r and b.
        int x = padding;
        if (icon.getVisibility() == View.VISIBLE) {
            // Centring example: a 96px row and a 60px icon give y = 18.
            y = (this.getMeasuredHeight() - icon.getMeasuredHeight()) / 2;
            ViewUtils.layoutAt(icon, x, y);
            x += icon.getMeasuredWidth() + padding;
        }

        y = (this.getMeasuredHeight() - label.getMeasuredHeight()) / 2;
        ViewUtils.layoutAt(label, x, y);
        if (chevron.getVisibility() == View.VISIBLE) {
            // The right-side child is right-aligned one padding in from the edge. In a 1080px row
            // with a 28px chevron and 16px padding, x = 1080 - 28 - 16 = 1036.
            y = this.getMeasuredWidth() - chevron.getMeasuredWidth();
            int endPadding = padding;
            x = y - endPadding;
            y = (this.getMeasuredHeight() - chevron.getMeasuredHeight()) / 2;
            ViewUtils.layoutAt(chevron, x, y);
        } else {
            y = this.getMeasuredWidth() - value.getMeasuredWidth();
            int endPadding = padding;
            x = y - endPadding;
            y = (this.getMeasuredHeight() - value.getMeasuredHeight()) / 2;
            ViewUtils.layoutAt(value, x, y);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height ignores heightMeasureSpec, so with 8dp padding the row is always 48dp tall.
        int height = padding * 6;
        Context context = getContext();
        int chevronWidth = (int)ContextUtils.dipToPx(context, 14.0F);
        context = getContext();
        int chevronHeight = (int)ContextUtils.dipToPx(context, 28.0F);
        context = getContext();
        int iconSize = (int)ContextUtils.dipToPx(context, 30.0F);
        chevron.measure(MeasureSpec.makeMeasureSpec(chevronWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(chevronHeight, MeasureSpec.EXACTLY));
        icon.measure(MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY));

        // Example at density 2 (16px padding, 60px icon, 28px chevron) and a 1080px width:
        // frameWidth = 32 + 76 = 108, so the label may take up to 1080 - 108 - 28 - 16 = 928px.
        // The chevron's width is reserved even when the chevron is hidden.
        int frameWidth = 2 * padding + (icon.getVisibility() == View.VISIBLE ? (padding + icon.getMeasuredWidth()) : 0);
        int labelWidth = width - frameWidth - chevron.getMeasuredWidth() - padding;
        label.measure(
            MeasureSpec.makeMeasureSpec(labelWidth, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        );
        // The value gets whatever the label leaves, minus one more padding. A 300px label leaves
        // 928 - 316 = 612px, and a longer value is ellipsized at the end.
        labelWidth -= label.getMeasuredWidth() + padding;
        value.measure(
            MeasureSpec.makeMeasureSpec(labelWidth, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        );
        setMeasuredDimension(width, height);
    }

    @Override
    public void setPressed(boolean pressed) {
        if (this.isClickable()) {
            // Only clickable rows dim, and PostActionsView.setDelegate decides whether its rows
            // are clickable.
            this.setAlpha(pressed ? 0.5F : 1.0F);
        }

        super.setPressed(pressed);
    }
	
    public ActionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        padding = (int)ContextUtils.dipToPx(context, 8.0F);
        icon = new ImageView(context);
        TextView textView = new TextView(context);
        textView.setTextSize(14.0F);
        textView.setTextColor(ContextUtils.getColor(context, R.color.darkGreen));
        label = textView;
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // mutate() gives this row its own drawable state, so the tint does not spread to other
        // users of the chevron resource.
        Drawable icon = context.getDrawable(R.drawable.ic_chevron_right).mutate();
        icon.setTint(-7829368);
        imageView.setImageDrawable(icon);
        chevron = (ImageView)imageView;
        textView = new TextView(context);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        textView.setTextColor(ContextUtils.getColor(context, R.color.textColorDark));
        value = textView;
        this.addView((View)this.icon);
        this.addView((View)this.label);
        this.addView((View)this.chevron);
        this.addView((View)this.value);
        this.setBackgroundColor(-1);
    }
    
	// Default-argument constructor: bit 2 of mask defaults attrs, bit 4 defaults defStyleAttr.
	public ActionItemView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
		// PostActionsView passes mask 6, which sets both bits, so attrs becomes null and
		// defStyleAttr becomes 0.
		this(context, (mask & 2) != 0 ? (AttributeSet)null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
	}
	
}
