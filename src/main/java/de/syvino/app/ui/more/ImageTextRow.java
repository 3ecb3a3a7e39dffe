/*
 * Lays out a fixed-height row: an optional icon, a label, a chevron on the right and an optional
 * bottom separator. onMeasure gives the icon and chevron fixed sizes and gives the label whatever
 * width remains, which depends on whether the icon is visible; onLayout places the children from
 * the measured sizes. bind switches the icon on or off and sets the text, and setShowSeparator
 * toggles the separator, so both change what the next measure and layout pass produce.
 */
package de.syvino.app.ui.more;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.syvino.app.R;
import de.syvino.app.android.ContextUtils;
import de.syvino.app.android.ViewUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class ImageTextRow extends ViewGroup {
    private final ImageView chevronIcon;
    private final TextView label;
    private final ImageView icon;
    private final View separator;
    /**
     * 8 dp in whole pixels; the insets, gaps and the fixed row height are all multiples of it.
     */
    private final int padding;
    private boolean showSeparator;

    public final boolean getShowSeparator() {
        return this.showSeparator;
    }

    public final void setShowSeparator(boolean showSeparator) {
        // The early return relies on the field starting false to match the separator, which is
        // created GONE.
        if (this.showSeparator == showSeparator) {
            return;
        }
        this.showSeparator = showSeparator;
        // onLayout places the separator only while it is visible.
        this.separator.setVisibility(showSeparator ? View.VISIBLE : View.GONE);
    }

    public final void bind(Integer icon, String text) {
        // A null icon sets the view GONE. A non-null icon sets the image and makes the view
        // VISIBLE again.
        if (icon != null) {
            this.icon.setImageResource(icon);
            this.icon.setVisibility(View.VISIBLE);
        } else {
            this.icon.setVisibility(View.GONE);
        }
        this.label.setText(text);
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children start 2×padding from the left edge.
        int left = this.padding * 2;
        if (this.separator.getVisibility() == View.VISIBLE) {
            // The separator's top sits half its own height, at least 1 px, above the bottom edge;
            // for a 1 px line, half rounds to 0 and the minimum puts it at height − 1.
            ViewUtils.layoutAt(this.separator, left, getMeasuredHeight() - RangesKt.coerceAtLeast(this.separator.getMeasuredHeight() / 2, 1));
        }

        if (this.icon.getVisibility() == View.VISIBLE) {
            ViewUtils.layoutAt(this.icon, left, (this.getMeasuredHeight() - this.icon.getMeasuredHeight()) / 2);
            // With padding 8 and a 32 px icon, the label starts at 56 instead of 16.
            left += this.icon.getMeasuredWidth() + this.padding;
        }

        ViewUtils.layoutAt(this.label, left, (this.getMeasuredHeight() - this.label.getMeasuredHeight()) / 2);
        // The chevron is pinned to the right edge with one padding gap, independent of the label's
        // position.
        ViewUtils.layoutAt(this.chevronIcon, this.getMeasuredWidth() - this.chevronIcon.getMeasuredWidth() - this.padding, (this.getMeasuredHeight() - this.chevronIcon.getMeasuredHeight()) / 2);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is fixed at 6×padding (48 dp at 8 dp padding) and heightMeasureSpec is not read;
        // width is the spec's size whatever its mode.
        int height = this.padding * 6;
        Context context = this.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        int chevronWidth = (int) ContextUtils.dipToPx(context, 14.0F);
        context = this.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        int chevronHeight = (int) ContextUtils.dipToPx(context, 28.0F);
        context = this.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        int iconSize = (int) ContextUtils.dipToPx(context, 32.0F);
        // The icon is measured even when GONE, but its width only counts toward the label width
        // while it is visible.
        this.chevronIcon.measure(MeasureSpec.makeMeasureSpec(chevronWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(chevronHeight, MeasureSpec.EXACTLY));
        this.icon.measure(MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY));
        // At 1 px per dp, padding 8 and width 360: with the icon, 360−8−40−16−14−8 = 274; without
        // it, 314. Either way the label ends at 330, 8 px before the chevron at 338.
        int labelWidth = width - this.padding - (this.icon.getVisibility() == View.VISIBLE ? this.padding + this.icon.getMeasuredWidth() : 0) - this.padding * 2 - this.chevronIcon.getMeasuredWidth() - this.padding;
        // An unconstrained height lets the label report its natural height, which onLayout then
        // centres vertically.
        this.label.measure(MeasureSpec.makeMeasureSpec(labelWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        context = this.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        // Clamped to at least 1 px because 0.5 dp truncates to 0 on low-density screens, which
        // would hide the line.
        int separatorHeight = Math.max(1, (int) ContextUtils.dipToPx(context, 0.5F));
        // The separator spans the width minus 4×padding and is 0.5 dp tall.
        this.separator.measure(MeasureSpec.makeMeasureSpec(width - this.padding * 4, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(separatorHeight, MeasureSpec.EXACTLY));
        this.setMeasuredDimension(width, height);
    }

    public void setPressed(boolean pressed) {
        // Dimming applies only to clickable rows; super still records the pressed state either
        // way.
        if (this.isClickable()) {
            this.setAlpha(pressed ? 0.5F : 1.0F);
        }

        super.setPressed(pressed);
    }

    // Kotlin default-arguments constructor: bits 2 and 4 of mask mark omitted attrs and defStyleAttr
    public ImageTextRow(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker deafaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public ImageTextRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.padding = (int) ContextUtils.dipToPx(context, 8.0F);
        this.chevronIcon = new ImageView(context);
        this.chevronIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // mutate gives this view its own drawable state, so the tint does not change other uses of
        // the same drawable resource.
        Drawable chevronDrawable = context.getDrawable(R.drawable.ic_chevron_right).mutate();
        chevronDrawable.setTint(ContextUtils.getColor(context, R.color.darkGreen));
        this.chevronIcon.setImageDrawable(chevronDrawable);
        this.label = new TextView(context);
        this.label.setTextSize(15.0F);
        this.label.setTextColor(ContextUtils.getColor(context, R.color.darkGreen));
        this.icon = new ImageView(context);
        this.separator = new View(context);
        this.separator.setBackgroundColor(ContextUtils.getColor(context, R.color.seperatorColor));
        // Hidden at first, matching showSeparator's false default, so the first
        // setShowSeparator(true) is not skipped.
        this.separator.setVisibility(View.GONE);
        this.addView((View) this.label);
        this.addView((View) this.chevronIcon);
        this.addView((View) this.icon);
        this.addView((View) this.separator);
        // -1 is opaque white as an ARGB int.
        this.setBackgroundColor(-1);
    }
}
