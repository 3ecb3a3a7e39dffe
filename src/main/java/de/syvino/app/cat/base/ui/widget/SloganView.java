/*
 * Shows a slogan as centered text between two enlarged quotation marks on a white card with a
 * small elevation. The text has a margin of three paddings on the left and right and two and a
 * half paddings above and below, where one padding is 8dp.
 */
package de.syvino.app.cat.base.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import de.syvino.app.android.ContextUtils;
import de.syvino.app.cat.base.ui.span.SpannableUtil;
import de.syvino.app.drawable3.ColorIds;
import de.syvino.app.drawable3.StringIds;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SloganView extends ViewGroup {
    private final int padding;
    private final TextView textView;

    public final void setSlogan(String slogan) {
        TextView textView = this.textView;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Both quotation strings come from resources and get a medium sans-serif appearance at
        // 18dp in the text color. The slogan between them keeps the TextView's 14sp style.
        String startQuotation = getContext().getString(StringIds.txt_slogan_start_quotation);
        Context context = getContext();
        int startQuotationSize = (int) ContextUtils.dipToPx(context, 18.0f);
        ColorStateList startQuotationColor = ColorStateList.valueOf(ContextUtils.getColor(context, ColorIds.text));
        // Style 0 is the normal typeface style. The last argument sets the link color to the same
        // text color.
        SpannableUtil.appendSpan(spannableStringBuilder, startQuotation, new TextAppearanceSpan("sans-serif-medium", 0, startQuotationSize, startQuotationColor, ColorStateList.valueOf(ContextUtils.getColor(context, ColorIds.text))));
        spannableStringBuilder.append(slogan);
        String endQuotation = getContext().getString(StringIds.txt_slogan_end_quotation);
        int endQuotationSize = (int) ContextUtils.dipToPx(context, 18.0f);
        ColorStateList endQuotationColor = ColorStateList.valueOf(ContextUtils.getColor(context, ColorIds.text));
        SpannableUtil.appendSpan(spannableStringBuilder, endQuotation, new TextAppearanceSpan("sans-serif-medium", 0, endQuotationSize, endQuotationColor, ColorStateList.valueOf(ContextUtils.getColor(context, ColorIds.text))));
        textView.setText(spannableStringBuilder);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Example: a padding of 24 px puts the text top at 60 px and its left edge at 72 px.
        int textTop = (5 * this.padding) / 2;
        int textLeft = 3 * this.padding;
        TextView textView = this.textView;
        textView.layout(textLeft, textTop, textView.getMeasuredWidth() + textLeft, this.textView.getMeasuredHeight() + textTop);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width is exactly the view width minus three paddings per side. The height is
        // unbounded, so the text wraps onto as many lines as it needs.
        this.textView.measure(MeasureSpec.makeMeasureSpec(width - (6 * this.padding), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // 2.5 paddings above the text plus 2.5 below make up the added 5 paddings.
        setMeasuredDimension(width, this.textView.getMeasuredHeight() + (5 * this.padding));
    }

    public SloganView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.padding = (int) ContextUtils.dipToPx(context, 8.0f);
        TextView textView = new TextView(context);
        textView.setTextColor(ContextUtils.getColor(context, ColorIds.text));
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTextSize(14.0f);
        this.textView = textView;
        addView(this.textView);
        // -1 is 0xFFFFFFFF, which is opaque white.
        setBackgroundColor(-1);
        // Converts a 2dp elevation to pixels.
        setElevation(ContextUtils.dipToPx(context, 2.0f));
    }

    // Default arguments: bit 2 drops the attribute set, bit 4 the style attribute.
    public SloganView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        // Mask 4 on its own keeps the attribute set and replaces the style attribute with 0.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }
}
