/*
 * Base clickable span that paints its text in one of two colors depending on a pressed flag.
 * LinkTouchMovementMethod sets the flag on touch down and clears it on move-away or release, and
 * updateDrawState then repaints with the matching color.
 */
package de.syvino.app.cat.base.ui.widget.PFBasicCell.SubViews;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class ColoredClickableSpan extends ClickableSpan {
    private boolean pressed;
    private final int pressedColor;
    private final int normalColor;

    public ColoredClickableSpan(int normalColor, int pressedColor) {
        this.normalColor = normalColor;
        this.pressedColor = pressedColor;
    }

    /**
     * Only stores the flag; the new color shows when the text view next redraws and calls
     * updateDrawState.
     */
    public final void setPressedState(boolean pressed) {
        this.pressed = pressed;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // The super call runs first so the color, underline and background set here override the
        // link styling it applies.
        int color = this.pressed ? this.pressedColor : this.normalColor;
        textPaint.setAntiAlias(true);
        textPaint.setColor(color);
        textPaint.setUnderlineText(false);
        textPaint.bgColor = 0;
    }
}
