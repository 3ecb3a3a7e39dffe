/*
 * Remembers the span hit on ACTION_DOWN and selects its text as a press highlight. It drops the
 * press if a move lands on another span or on none. Only on ACTION_UP with a span still pressed
 * does it hand the event to LinkMovementMethod, which clicks the span under the finger. Both UP
 * and CANCEL clear the state and the selection.
 */
package de.syvino.app.cat.base.ui.span;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Highlights a pressed ClickableSpan and drops the press when the finger moves off it.
 */
public final class ClickableSpanMovementMethod extends LinkMovementMethod {

    /**
     * Null whenever no press is active; shared by every call on this instance.
     */
    private ClickableSpan pressedSpan;

    @Override
    public boolean onTouchEvent(TextView view, Spannable buffer, MotionEvent event) {

        switch(event.getAction()) {

            case MotionEvent.ACTION_DOWN: {
                pressedSpan = this.findClickableSpan(view, buffer, event);
                if (pressedSpan != null) {
                    Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));
                } break;
            }

            case MotionEvent.ACTION_MOVE: {

                ClickableSpan span = this.findClickableSpan(view, buffer, event);
                // Moving within the same span keeps the press; moving onto a different span or off
                // every span clears it. Moving from empty text onto a span starts nothing.
                if (pressedSpan != null && pressedSpan != span) {
                    pressedSpan = null;
                    Selection.removeSelection( buffer);
                } break;

            }

            case MotionEvent.ACTION_UP: {
                if (pressedSpan != null) {
                    // The superclass looks up the span under the up position itself, so the click
                    // lands only if the finger is still over a span.
                    super.onTouchEvent(view, buffer, event);
                }

                pressedSpan = null;
                Selection.removeSelection(buffer); break;
            }

            case MotionEvent.ACTION_CANCEL: {
                pressedSpan = null;
                Selection.removeSelection(buffer); break;
            }

        }

        // True even for actions not handled above, so every touch is reported as consumed.
        return true;

    }

    private final ClickableSpan findClickableSpan(TextView widget, Spannable buffer, MotionEvent event) {

        // Converts the touch point to layout coordinates by subtracting padding and adding scroll;
        // for example, x 120 with left padding 20 and scrollX 0 gives 100.
        int targetX = (int)event.getX();
        int targetY = (int)event.getY();
        targetX -= widget.getTotalPaddingLeft();
        targetY -= widget.getTotalPaddingTop();
        targetX += widget.getScrollX();
        targetY += widget.getScrollY();
        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(targetY);

        int offset = layout.getOffsetForHorizontal(line, (float) targetX);
        // The zero-width range at the offset returns spans covering that position; when several
        // overlap, the first one returned wins.
        ClickableSpan[] link = buffer.getSpans(offset, offset, ClickableSpan.class);
        return link.length != 0 ? link[0] : null;
    }
}
