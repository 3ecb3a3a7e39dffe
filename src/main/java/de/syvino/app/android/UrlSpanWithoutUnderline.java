/*
 * A URLSpan that opens its URL like the base class but draws the link without an underline,
 * keeping the link color set by the base class.
 */
package de.syvino.app.android;

import android.text.TextPaint;
import android.text.style.URLSpan;

import kotlin.jvm.internal.Ref;

public final class UrlSpanWithoutUnderline extends URLSpan {
   final Ref.ObjectRef targetUrl;
   final CharSequence newUrl;

   UrlSpanWithoutUnderline(String url, Ref.ObjectRef targetUrl, CharSequence newUrl) {
      super(url);
      this.targetUrl = targetUrl;
      this.newUrl = newUrl;
   }

   @Override
   public void updateDrawState(TextPaint paint) {
      // The base call comes first and sets the link color; the underline is switched off
      // afterwards.
      super.updateDrawState(paint);
      paint.setUnderlineText(false);
   }
}
