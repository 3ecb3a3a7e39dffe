package de.syvino.app.android;

import android.text.SpannableString;
import android.text.Spanned;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import java.util.regex.Pattern;

final class LinkTextTransform extends Lambda<CharSequence> implements Function1<CharSequence, CharSequence> {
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
      if(StringsKt.startsWith(url, "https://", false)) {
         displayText = url.subSequence(8, url.length());
      } else if(StringsKt.startsWith(url, "http://", false)) {
         displayText = url.subSequence(7, url.length());
      } else {
         displayText = url;
      }

      Ref.ObjectRef targetUrl = new Ref.ObjectRef();
      targetUrl.element = url.toString();
      if(!Pattern.compile("^[a-zA-Z][a-zA-Z0-9+.-]*:").matcher((CharSequence)targetUrl.element).find()) {
         targetUrl.element = "http://" + (String)targetUrl.element;
      }

      SpannableString spannable = new SpannableString(displayText);
      UrlSpanWithoutUnderline span = new UrlSpanWithoutUnderline((String)targetUrl.element, targetUrl, displayText);
      // Exclusive at both ends, so text inserted at either edge does not join the link.
      spannable.setSpan(span, 0, displayText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      return spannable;
   }
}
