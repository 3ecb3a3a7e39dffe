package de.syvino.app.cat.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * ImageView that fades to 50% opaqueness whenever it enters the pressed state.
 */
public class DimmingImageView extends ImageView {

    // Default arguments: bit 2 drops the attribute set, bit 4 the style attribute.
    public DimmingImageView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public DimmingImageView(Context context, AttributeSet attributeSet) {
        // Mask 4 replaces the style attribute with 0 and keeps the attribute set.
        this(context, attributeSet, 0, 4, null);
    }

    public DimmingImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        // Alpha is changed before the pressed state is passed on to the ImageView.
        setAlpha(pressed ? 0.5f : 1.0f);
        super.setPressed(pressed);
    }
}
