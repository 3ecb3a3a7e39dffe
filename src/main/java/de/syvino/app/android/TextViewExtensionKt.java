/*
 * Turns web URLs in a TextView's text into tappable spans; text around the URLs is copied into a
 * new builder, each match goes through LinkTextTransform, and the result replaces the text only if
 * a URL was found.
 */
package de.syvino.app.android;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.widget.TextView;

import de.syvino.app.res.ColorResources;
import kotlin.jvm.functions.Function1;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TextViewExtensionKt {
   // Replaces every web URL in the text with a clickable link span; text without URLs is left untouched
   public static final void addLinks(TextView textView) {
      textView.setLinksClickable(true);
      Context context = textView.getContext();
      textView.setLinkTextColor(ContextUtils.getColor(context, ColorResources.darkGreen));
      // This movement method makes the spans react to taps; without it the links would not open.
      textView.setMovementMethod(new LinkMovementMethod());
      Pattern pattern = Patterns.WEB_URL;
      Function1<CharSequence, CharSequence> transform = LinkTextTransform.INSTANCE;
      SpannableStringBuilder builder = new SpannableStringBuilder();
      Matcher matcher = pattern.matcher(textView.getText());
      int lastEnd = 0;
      boolean found = false;

      while(matcher.find()) {
         int start = matcher.start();
         int end = matcher.end();
         String value = matcher.group();
         // Copies the plain text between the previous match and this one, keeping any spans it
         // has.
         if(start > lastEnd) {
            builder.append(textView.getText().subSequence(lastEnd, start));
         }

         // The transform drops an http(s) prefix from the shown text, while the span still links
         // to a full URL.
         builder.append(transform.invoke(value));
         lastEnd = end;
         found = true;
      }

      if(found) {
         // Appends whatever follows the last URL.
         if(lastEnd < textView.getText().length()) {
            builder.append(textView.getText().subSequence(lastEnd, textView.getText().length()));
         }

         textView.setText(builder);
      }

   }
}
