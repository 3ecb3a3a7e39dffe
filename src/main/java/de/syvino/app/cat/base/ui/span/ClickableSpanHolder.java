package de.syvino.app.cat.base.ui.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A span helper for a clickable entirety in a text view
 * The T type can be any type
 */
public class ClickableSpanHolder<T>extends ClickableSpan {

    private final T target;
    private final Function2<ClickableSpan, T, Unit> clickHandler;
    private Boolean underlined;
    private Boolean strikethrough;

    /**
     * Constructor
     * @param clickHandler The handler called on click
     * @param target The T object
     */
    public ClickableSpanHolder(Function2<? super ClickableSpan, ? super T, Unit> clickHandler, T target) {
        this.clickHandler = (Function2<ClickableSpan, T, Unit>)clickHandler;
        this.target = target;
    }

    @Override
    public void onClick(View widget) {
        this.clickHandler.invoke(this, this.target);
    }

    @Override
    public void updateDrawState(TextPaint textPainter) {
        Boolean isUnderlinded = this.underlined;
        Boolean isstrikethrough = this.strikethrough;
        if (isUnderlinded != null) {
            textPainter.setUnderlineText(isUnderlinded);
        }
        if (isstrikethrough != null) {
            textPainter.setStrikeThruText(isstrikethrough);
        }
    }
}
