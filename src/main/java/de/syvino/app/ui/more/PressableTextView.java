/*
 * A TextView that drops to half opacity while pressed and returns to full opacity on release;
 * unlike ImageTextRow, it does this whether or not the view is clickable.
 */
package de.syvino.app.ui.more;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PressableTextView extends TextView {
    public void setPressed(boolean pressed) {
        this.setAlpha(pressed ? 0.5F : 1.0F);
        super.setPressed(pressed);
    }

    // Kotlin default-arguments constructor: bits 2 and 4 of mask mark omitted attrs and defStyleAttr
    public PressableTextView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker constructorMarker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public PressableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
