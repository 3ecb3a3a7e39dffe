package de.syvino.app.cat.base.ui.span;

import android.text.style.ClickableSpan;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A span for a String
 * @see ClickableSpanHolder
 */
public final class StringSpan extends ClickableSpanHolder<String> {

    /**
     * Constructor
     * @param string The word to use
     * @param onClick The handler called on click
     */
    public StringSpan(String string, Function2<? super ClickableSpan, ? super String, Unit> onClick) {
        super(onClick, string);
    }

}
