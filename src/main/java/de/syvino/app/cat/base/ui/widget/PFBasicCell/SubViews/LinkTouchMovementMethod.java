/*
 * Movement method for text views that gives ColoredClickableSpan links a pressed look. On touch
 * down it finds the span under the finger, marks it pressed and selects its text. Moving off the
 * span cancels that. Any other action releases the span and, only if one was still selected,
 * passes the event to LinkMovementMethod so the click is delivered. The selected span is the only
 * state kept between events.
 */
package de.syvino.app.cat.base.ui.widget.PFBasicCell.SubViews;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class LinkTouchMovementMethod extends LinkMovementMethod {
    /**
     * Holds the span pressed on the last touch down, or null when none is active.
     */
    private ColoredClickableSpan selectedSpan;

    /**
     * Returns the first ColoredClickableSpan at the touched character, or null when there is none.
     */
    private final ColoredClickableSpan findSpanAt(TextView textView, Spannable spannable, MotionEvent motionEvent) {
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        // Touch coordinates are made relative to the text content by removing padding and adding
        // scroll. For example, x 120 with left padding 20 and scroll 0 becomes content x 100.
        int totalPaddingLeft = x - textView.getTotalPaddingLeft();
        int totalPaddingTop = y - textView.getTotalPaddingTop();
        int scrollX = totalPaddingLeft + textView.getScrollX();
        int scrollY = totalPaddingTop + textView.getScrollY();
        Layout layout = textView.getLayout();
        // The line is picked from the vertical position and the character offset within it from
        // the horizontal one; getSpans with an empty range at that offset returns spans covering
        // it.
        int offsetForHorizontal = layout.getOffsetForHorizontal(layout.getLineForVertical(scrollY), (float) scrollX);
        ColoredClickableSpan[] spans = spannable.getSpans(offsetForHorizontal, offsetForHorizontal, ColoredClickableSpan.class);
        return ArraysKt.getOrNull(spans, 0);
    }

    // action 0 is ACTION_DOWN, 2 is ACTION_MOVE
    @Override
    public boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action == 2) {
                ColoredClickableSpan touchedSpan = findSpanAt(textView, spannable, motionEvent);
                ColoredClickableSpan currentSpan = this.selectedSpan;
                // A move that stays on the same span keeps the pressed state; only leaving it
                // releases the span, and a later move back does not press it again.
                if (currentSpan != null && !Intrinsics.areEqual((Object) touchedSpan, (Object) currentSpan)) {
                    ColoredClickableSpan previousSpan = this.selectedSpan;
                    if (previousSpan != null) {
                        previousSpan.setPressedState(false);
                    }
                    this.selectedSpan = null;
                    Selection.removeSelection(spannable);
                }
            } else {
                if (this.selectedSpan != null) {
                    ColoredClickableSpan releasedSpan = this.selectedSpan;
                    if (releasedSpan != null) {
                        releasedSpan.setPressedState(false);
                    }
                    // The superclass is only reached while a span is still pressed, so a touch
                    // that slid off a link produces no click.
                    super.onTouchEvent(textView, spannable, motionEvent);
                }
                this.selectedSpan = null;
                Selection.removeSelection(spannable);
            }
        } else {
            this.selectedSpan = findSpanAt(textView, spannable, motionEvent);
            if (this.selectedSpan != null) {
                ColoredClickableSpan pressedSpan = this.selectedSpan;
                if (pressedSpan != null) {
                    pressedSpan.setPressedState(true);
                }
                Selection.setSelection(spannable, spannable.getSpanStart(this.selectedSpan), spannable.getSpanEnd(this.selectedSpan));
            }
        }
        // Every event is reported as handled, including touches that hit no link.
        return true;
    }
}
