/*
 * Lays out a list of tags as a vertical stack of TagGroupView rows holding up to three tags each.
 * bind grows or shrinks the rows to match the item count, then binds each row to its slice of
 * items; clear passes through to every row. onMeasure gives each row the full width and its
 * natural height, and onLayout stacks the rows top to bottom with half the spacing after each.
 */
package de.syvino.app.explore.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import de.syvino.app.android.ContextUtils;
import de.syvino.app.cat.base.ui.widget.Bindable;
import de.syvino.app.cat.base.ui.widget.DataBoundHolder;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

import java.util.Iterator;
import java.util.List;

public final class TagSuggestionGroupView extends ViewGroup implements Bindable {

    private final int spacing;
    private final int childWidgetCount;

    /**
     * Kept in the same order as the child views. bind adds and removes children and list entries
     * together so the two stay in step.
     */
    private List<TagGroupView> rows = CollectionsKt.emptyList();

    public TagSuggestionGroupView(Context context) {
        super(context);
        spacing = (int) ContextUtils.dipToPx(context, 8.0f);
        childWidgetCount = rows.size();
    }

    public int getChildWidgetCount() {
        return childWidgetCount;
    }

    @Override
    public void bind(BindingContext bindingContext) {
        List items = (List) bindingContext.getData();
        // one row per three tags
        int sizeThree = (items.size() / 3) + (items.size() % 3 != 0 ? 1 : 0);
        // Example: 7 items give 7 / 3 = 2, plus 1 for the remainder, so 3 rows. An empty list
        // gives 0 rows and removes all existing ones.
        if (rows.size() < sizeThree) {
            int max = sizeThree - rows.size();
            for (int added = 1; added <= max; added++) {
                TagGroupView tagGroupView = new TagGroupView(getContext());
                addView(tagGroupView);
                rows = CollectionsKt.plus(rows, tagGroupView);
            }
        } else if (rows.size() > sizeThree) {
            // Rows from index sizeThree to the end are detached from the view before the list is
            // cut down to its first sizeThree entries.
            Iterator iterator = CollectionsKt.slice(rows, new IntRange(sizeThree, rows.size() - 1)).iterator();
            while (iterator.hasNext()) {
                removeView((TagGroupView) iterator.next());
            }
            rows = CollectionsKt.take(rows, sizeThree);
        }

        int index = 0;
        for (TagGroupView item : rows) {
            int start = index * 3;
            // Example: with 7 items, row 2 starts at 6 and ends at min(8, 6) = 6, so it gets one
            // item. Null entries in the slice are dropped.
            List rowItems = CollectionsKt.filterNotNull(CollectionsKt.slice(items, new IntRange(start, Math.min(start + 2, items.size() - 1))));
            item.bind(new DataBoundHolder(bindingContext, rowItems));
            index++;
        }
    }

    @Override
    public void clear() {
        for (TagGroupView row : rows) {
            row.clear();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l_2, int t_2, int r_2, int b_2) {
        int top = 0;
        for (TagGroupView item : rows) {
            View row = item;
            row.layout(0, top, row.getMeasuredWidth(), row.getMeasuredHeight() + top);
            // The gap of spacing / 2 follows every row, including the last.
            top += row.getMeasuredHeight() + (spacing / 2);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int layoutWidth = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (TagGroupView item : rows) {
            TagGroupView row = (TagGroupView) item;
            row.measure(MeasureSpec.makeMeasureSpec(layoutWidth, MeasureSpec.EXACTLY), MeasureSpec
                    .makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Example: two rows 100 pixels high with spacing 16 give 100 + 8 + 100 + 8 = 216.
            height += row.getMeasuredHeight() + (spacing / 2);

        }
        // The height spec is ignored; the measured height is always the sum computed above.
        setMeasuredDimension(layoutWidth, height);
    }
}
