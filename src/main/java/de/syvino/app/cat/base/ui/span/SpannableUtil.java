/*
 * Builds styled text in a SpannableStringBuilder. appendSpan appends text carrying a span.
 * replaceText replaces the first case-sensitive match at or after an index and styles the
 * replacement. applySpan attaches an entity span plus a TextAppearanceSpan over a range. The
 * overloads taking flags fill in defaults for selected arguments before calling the full versions.
 */
package de.syvino.app.cat.base.ui.span;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

import de.syvino.app.drawable3.Style;

import kotlin.text.StringsKt;

public final class SpannableUtil {

    public static final SpannableStringBuilder appendSpan(SpannableStringBuilder receiver, CharSequence str, Object span) {

        // The old length is where the new text starts; appending "cd" to "ab" puts the span on
        // 2..4.
        int offset = receiver.length();

        receiver.append(str);
        // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start joins it, but text inserted
        // at its end does not.
        receiver.setSpan(span, offset, offset + str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return receiver;

    }

    public static final SpannableStringBuilder replaceText(SpannableStringBuilder receiver, Context context2, String target,
                                                           CharSequence replacement, EntitySpanBase<?> span, int fromIndex,
                                                           int appearance) {

        // Case-sensitive search starting at fromIndex; -1 leaves the builder unchanged.
        int loc = StringsKt.indexOf(receiver, target, fromIndex, false);

        // The spans cover the replacement's length, not the target's. Replacing a 2-character
        // target found at 5 with "Golfer" styles 5..11.
        if (loc != -1) {

            // Replace the target text
            receiver.replace(loc, loc + target.length(), replacement);

            // Apply the span characteristics
            applySpan(receiver, context2, span, loc, loc + replacement.length(), appearance);

        }

        return receiver;

    }

    public static SpannableStringBuilder replaceText(SpannableStringBuilder receiver, Context context,
                                                     String target, CharSequence replacement,
                                                     EntitySpanBase<?> span, int fromIndex, int appearance,
                                                     int flags, Object mask) {

        // Bits 16 and 32 of flags select the default fromIndex and appearance
        if ((flags & 16) != 0) {
            // flags 16 searches from the start whatever fromIndex was passed; flags 48 also
            // switches to AppTheme_EntityTextStyle.
            fromIndex = 0;
        }
        if ((flags & 32) != 0) {
            appearance = Style.AppTheme_EntityTextStyle;
        }

        replaceText(receiver, context, target, replacement, span, fromIndex, appearance);

        return receiver;

    }

    public static final SpannableStringBuilder applySpan(SpannableStringBuilder receiver, Context context,
                                                         EntitySpanBase<?> span, int start, int endOfStringBefore,
                                                         int appearance) {

        // setSpan does not change the text length, so the difference added below is zero and both
        // spans cover start to endOfStringBefore.
        int oldEndPos = receiver.length();

        // Clickable area
        receiver.setSpan(span, start, endOfStringBefore, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Non-clickable style
        receiver.setSpan(new TextAppearanceSpan(context, appearance), start,
                endOfStringBefore + (receiver.length() - oldEndPos), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return receiver;

    }

    public static SpannableStringBuilder applySpan(SpannableStringBuilder receiver,
                                                   Context context,
                                                   EntitySpanBase<?> span,
                                                   int start,
                                                   int endOfStringBefore,
                                                   int appearance,
                                                   int flags,
                                                   Object mask) {

        // Bits 8 and 16 of flags select the default end and appearance
        if ((flags & 8) != 0) {
            // With flags 8, start 4 and a 12-character builder, the spans cover 4..12.
            endOfStringBefore = receiver.length();
        }
        if ((flags & 16) != 0) {
            appearance = Style.AppTheme_EntityTextStyle;
        }
        applySpan(receiver, context, span, start, endOfStringBefore, appearance);
        return receiver;
    }


}
