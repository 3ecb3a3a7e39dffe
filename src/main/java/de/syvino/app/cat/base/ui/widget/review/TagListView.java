/*
 * Shows tags as single-line labels in a wrapping flex layout, with a transparent gap between
 * items. setTags rebuilds all children. When there are more tags than maxTagCount, it keeps the
 * shortest labels and adds a "+N" label for the rest. itemStyle is the theme each new label is
 * built with. Changes to it or to the limit take effect only at the next setTags.
 */
package de.syvino.app.cat.base.ui.widget.review;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

import de.syvino.app.android.ContextUtils;
import de.syvino.app.data.entity.tag.TagEntity;
import de.syvino.app.res.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.ArraysKt;

import java.util.Comparator;
import java.util.List;

public final class TagListView extends FlexboxLayout {

    public interface TagListOptions {
        Integer getMaxTags();
    }

    // Applies the defaults for the parameters flagged in the mask
    public TagListView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final void addLabelView(String label) {
        // Labels take itemStyle through the themed context, so changing itemStyle affects only
        // labels added later.
        Context contextCompat = ContextUtils.getThemedContext(getContext(), itemStyle);
        TextView view = new TextView(contextCompat);
        view.setText(label);
        view.setMaxLines(1);
        addView(view);
    }

    private final void addTag(TagEntity tag) {
        addLabelView(tag.getLabel());
    }

    private final void appendOverflowCount(int count) {
        addLabelView("+" + count);
    }

    public static final class LabelLengthComparator implements Comparator<TagEntity> {
        LabelLengthComparator() {
        }

        @Override
        public int compare(TagEntity a, TagEntity b) {
            // Orders by label length, ascending. Equal lengths compare as 0, so those tags keep
            // their input order under the stable sortedWith.
            return a.getLabel().length() > b.getLabel().length() ? 1 : a.getLabel().length() == b.getLabel().length() ? 0 : -1;
        }
    }

    public final void setTags(TagEntity[] tags) {
        removeAllViews();
        // Example: 5 tags with maxTagCount 3 show the three shortest labels, then "+2".
        if (tags.length > maxTagCount) {
            // Show the shortest labels and summarize the rest as a count
            List<TagEntity> tmpTags = ArraysKt.sortedWith(tags, new LabelLengthComparator());
            int max = maxTagCount - 1;
            // With maxTagCount 0, max is -1, so no tag is shown, only the full count.
            if (0 <= max) {
                for (int i = 0; ; i++) {
                    addTag(tmpTags.get(i));
                    if (i == max) {
                        break;
                    }
                }
            }
            appendOverflowCount(tags.length - maxTagCount);
            return;
        }
        for (TagEntity tag : tags) {
            addTag(tag);
        }
    }

    /**
     * 8dp in pixels; the divider drawable uses half of it as both width and height.
     */
    private final int dividerSize;
    private int itemStyle;
    private int maxTagCount;

    public final void applyOptions(TagListOptions options) {
        Integer maxTags = options.getMaxTags();
        // A null option lifts the limit entirely.
        maxTagCount = maxTags != null ? maxTags.intValue() : Integer.MAX_VALUE;
    }

    public final int getItemStyle() {
        return itemStyle;
    }

    public final int getMaxTagCount() {
        return maxTagCount;
    }

    public final void setItemStyle(int itemStyle) {
        this.itemStyle = itemStyle;
    }

    public final void setMaxTagCount(int maxTagCount) {
        this.maxTagCount = maxTagCount;
    }

    public TagListView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.dividerSize = (int) ContextUtils.dipToPx(context, 8.0f);
        this.itemStyle = R.style.AppTheme_ReviewTagTextStyle;
        this.maxTagCount = Integer.MAX_VALUE;
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.setIntrinsicWidth(this.dividerSize / 2);
        shapeDrawable.setIntrinsicHeight(this.dividerSize / 2);
        Paint paint = shapeDrawable.getPaint();
        // Colour 0 is fully transparent, so the divider only adds space.
        paint.setColor(0);
        setDividerDrawable(shapeDrawable);
        // Flexbox value 2 draws dividers only between items, and flex wrap 1 lets tags flow onto
        // new lines.
        setShowDivider(2);
        setFlexWrap(1);
    }

}
