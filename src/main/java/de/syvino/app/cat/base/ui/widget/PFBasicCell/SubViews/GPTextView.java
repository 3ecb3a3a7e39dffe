/*
 * bind turns the content's HTML into styled text and hands it to show. show cuts the text, finds
 * address and hashtag ranges, adds the ellipsis and sets one clickable span per range. Each span
 * sends its tap to the PFBasicCellListener of that binding, and the ellipsis calls show again on
 * the uncut text.
 */
package de.syvino.app.cat.base.ui.widget.PFBasicCell.SubViews;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import de.syvino.app.android.ContextUtils;
import de.syvino.app.cat.base.ui.widget.Bindable;
import de.syvino.app.cat.base.ui.widget.PFBasicCell.PFBasicCellListener;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction;
import de.syvino.app.drawable3.ColorIds;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * HTML body text of a cell. Hashtags and web addresses are tappable; a text longer than the
 * content's maximum is cut there and ends in a tappable ellipsis that shows the whole text.
 */
public final class GPTextView extends AppCompatTextView implements Bindable<GPTextView.Content, PFBasicCellListener> {
    /**
     * A hash followed by one or more word characters; a lone hash is no tag.
     */
    private static final Pattern HASHTAG = Pattern.compile("#\\w+");

    /**
     * The HTML text and the number of characters shown before it is cut.
     */
    public static final class Content {
        private final String html;
        /**
         * Must be zero or more: a negative value makes every text count as cut, and subSequence
         * then throws.
         */
        private final int maxLength;

        public Content(String html, int maxLength) {
            this.html = html;
            this.maxLength = maxLength;
        }

        public final String getHtml() {
            return this.html;
        }

        public final int getMaxLength() {
            return this.maxLength;
        }
    }

    public GPTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Without a movement method, the ClickableSpan callbacks would not receive taps.
        setMovementMethod(new LinkTouchMovementMethod());
    }

    @Override
    public void bind(Bindable.BindingContext<? extends Content, ? extends PFBasicCellListener> bindingContext) {
        Content content = bindingContext.getData();
        // This fromHtml overload with flags needs API level 24.
        show(Html.fromHtml(content.getHtml(), Html.FROM_HTML_MODE_LEGACY), content.getMaxLength(), bindingContext.getCallbacks());
    }

    private void show(final CharSequence text, int maxLength, final PFBasicCellListener listener) {
        boolean cut = text.length() > maxLength;
        // Example: a 150-character text with maxLength 100 keeps its first 100 characters. Links
        // are searched only in what is kept, so an address cut midway links only its visible part.
        SpannableStringBuilder builder = new SpannableStringBuilder(cut ? text.subSequence(0, maxLength) : text);
        Map<Range, LinkType> links = new LinkedHashMap<>();
        for (Matcher m = Patterns.WEB_URL.matcher(builder); m.find(); ) {
            links.put(new Range(m.start(), m.end()), UrlLinkType.INSTANCE);
        }
        for (Matcher m = HASHTAG.matcher(builder); m.find(); ) {
            links.put(new Range(m.start(), m.end()), HashtagLinkType.INSTANCE);
        }
        if (cut) {
            builder.append(" ");
            // The range is taken after the space and before the ellipsis is appended, so at 101
            // characters it covers 101 to 102, which is just the ellipsis.
            links.put(new Range(builder.length(), builder.length() + 1), new CustomLinkType("…"));
            builder.append("…");
        }
        for (Map.Entry<Range, LinkType> link : links.entrySet()) {
            final String linkText = builder.subSequence(link.getKey().getLowerBound(), link.getKey().getUpperBound()).toString();
            final LinkType type = link.getValue();
            builder.setSpan(new ColoredClickableSpan(ContextUtils.getColor(getContext(), ColorIds.darkGreen), ContextUtils.getColor(getContext(), ColorIds.appGray)) {
                @Override
                public void onClick(View view) {
                    // A hashtag opens its feed, an address opens the page, the ellipsis shows the
                    // whole text.
                    if (type == HashtagLinkType.INSTANCE) {
                        listener.onAction(getContext(), new PFAction.HashtagAction(linkText));
                    } else if (type == UrlLinkType.INSTANCE) {
                        Uri uri = Uri.parse(linkText);
                        listener.onAction(getContext(), new PFAction.ShareUriAction(uri.getScheme() == null ? Uri.parse("http://" + linkText) : uri));
                    } else {
                        // Integer.MAX_VALUE means nothing is cut, so the full text is shown with
                        // all its links and no ellipsis.
                        show(text, Integer.MAX_VALUE, listener);
                    }
                }
            }, link.getKey().getLowerBound(), link.getKey().getUpperBound(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // setText replaces any text and spans from an earlier bind.
        setText(builder);
    }

    @Override
    public void clear() {
        setText(null);
    }
}
