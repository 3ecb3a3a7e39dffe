package de.syvino.app.android;

import android.text.SpannableString;

import j.a0.d.l_2;
import j.a0.d.p_2;
import j.f0.n_2;

import java.util.regex.Pattern;

final class LinkTextTransform extends l_2 implements j.a0.c.l_2<CharSequence, CharSequence> {
   public static final LinkTextTransform INSTANCE;

   static {
      LinkTextTransform transform = new LinkTextTransform();
      INSTANCE = transform;
   }

   LinkTextTransform() {
      super(1);
   }

   // Shows the URL without its http(s) prefix while the span links to a URL that always has a scheme
   @Override
   public final CharSequence invoke(CharSequence url) {
      CharSequence displayText;
      if(n_2.n0(url, "https://", false, 2, (Object)null)) {
         displayText = url.subSequence(8, url.length());
      } else if(n_2.n0(url, "http://", false, 2, (Object)null)) {
         displayText = url.subSequence(7, url.length());
      } else {
         displayText = url;
      }

      p_2 targetUrl = new p_2();
      targetUrl.element = url.toString();
      if(!Pattern.compile("^[a-zA-Z][a-zA-Z0-9+.-]*:").matcher((CharSequence)targetUrl.element).find()) {
         targetUrl.element = "http://" + (String)targetUrl.element;
      }

      SpannableString spannable = new SpannableString(displayText);
      UrlSpanWithoutUnderline span = new UrlSpanWithoutUnderline((String)targetUrl.element, targetUrl, displayText);
      // 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not join the link.
      spannable.setSpan(span, 0, displayText.length(), 33);
      return spannable;
   }
}
