/*
 * Custom view group showing a single-line, all-caps white label with a white Facebook icon on its
 * left, over an edit-text style background. The constructor builds and adds the label; onMeasure
 * sizes the group by the default rules and then measures the label no wider than the group;
 * onLayout places the label by the measured sizes of both.
 */
package de.syvino.app.auth.ui.account;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.syvino.app.android.ContextUtils;
import de.syvino.app.android.ViewUtils;
import de.syvino.app.core.Drawables;
import de.syvino.app.ui.common.TypefaceStyle;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FacebookLoginButton extends ViewGroup {
    /**
     * Gap between icon and text: 8 dp converted to pixels, so at a density of 2 it is 16 px.
     */
    private final int drawablePadding;
    private final TextView textView;

    // Kotlin default-arguments constructor: bit 2 defaults the attributes, bit 4 the style attribute
    public FacebookLoginButton(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // With mask 6 both the attributes and the style attribute fall back to null and 0; with
        // mask 2 only the attributes become null and the given style attribute is kept.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public FacebookLoginButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.drawablePadding = (int) ContextUtils.dipToPx(context, 8.0f);
        TextView label = new TextView(context);
        label.setTypeface(TypefaceStyle.MEDIUM.createTypeFace());
        label.setTextSize(13.0f);
        label.setAllCaps(true);
        label.setMaxLines(1);
        label.setCompoundDrawablePadding(this.drawablePadding);
        // mutate gives this button its own drawable state, so tinting it white does not alter
        // other drawables loaded from the same icon resource.
        Drawable mutate = context.getDrawable(Drawables.ic_facebook).mutate();
        mutate.setTint(-1);
        label.setCompoundDrawablesWithIntrinsicBounds(mutate, null, null, null);
        label.setTextColor(-1);
        // Centres the text both horizontally and vertically.
        label.setGravity(Gravity.CENTER);
        this.textView = label;
        setBackground(context.getDrawable(Drawables.shape_edit_text_bg));
        addView(label);
    }

    public final TextView getTextView() {
        return this.textView;
    }

    // Centers the text view inside this view
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Integer halving of the spare space: a 300 px wide button with a 121 px wide label gives
        // an x offset of 89, and a label larger than the button gives a negative offset.
        ViewUtils.layoutAt(this.textView, (getMeasuredWidth() - this.textView.getMeasuredWidth()) / 2, (getMeasuredHeight() - this.textView.getMeasuredHeight()) / 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The group's own size comes from the default measurement of the specs and background, not
        // from the label's size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        // The label is capped at this view's width, and its height is left free.
        this.textView.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }
}
