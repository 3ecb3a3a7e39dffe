/*
 * Shows a HeaderView above a TagSuggestionGroupView and binds each from one Pair of binding
 * contexts. bind routes the Pair's first element to the header and its second to the body,
 * skipping null ones, and requests a new layout when at least one was bound. onMeasure sizes both
 * children to the full width, then adds the heights of the visible ones plus half the spacing.
 * onLayout places the header at the top and the body directly below it. There is no footer:
 * getFooter returns null.
 */
package de.syvino.app.explore.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import de.syvino.app.android.ContextUtils;
import de.syvino.app.cat.base.ui.widget.Bindable;
import de.syvino.app.cat.base.ui.widget.HeaderView;
import de.syvino.app.drawable3.DrawableIds;
import de.syvino.app.util.BooleanUtil;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TagSuggestionItemView extends ViewGroup implements Bindable {

    /**
     * A single listener type covers both parts: header events and tag clicks in the body.
     */
    public interface Listener extends HeaderView.HeaderListener, TagItemView.OnTagClickListener {
    }

    private final HeaderView header;
    private final TagSuggestionGroupView body;

    // Bits of mask select which arguments fall back to their defaults
    public TagSuggestionItemView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Example: mask 4 keeps attrs (bit 2 clear) and sets defStyleAttr to 0 (bit 4 set).
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public TagSuggestionItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public TagSuggestionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        HeaderView header = new HeaderView(context, null, 0);
        // The header falls back to the ic_categories_round drawable, given as a resource URI.
        header.setDefaultIconUri(ContextUtils.getResourceUri(context, DrawableIds.ic_categories_round));
        this.header = header;

        TagSuggestionGroupView body = new TagSuggestionGroupView(context);
        this.body = body;

        // Adding the header first makes it child 0 and the body child 1.
        addView(header);
        addView(body);
    }

    @Override
    public void bind(BindingContext bindingContext) {
        boolean[] bound = new boolean[2];

        // getData must be a Pair of BindingContexts; any other type fails here with a
        // ClassCastException.
        BindingContext headerItem = ((Pair<BindingContext, BindingContext>) bindingContext.getData()).getFirst();
        if (headerItem != null) {
            getHeaderView().bind(headerItem);
        }
        bound[0] = headerItem != null;
        BindingContext bodyItem = ((Pair<BindingContext, BindingContext>) bindingContext.getData()).getSecond();
        if (bodyItem != null) {
            getBodyView().bind(bodyItem);
        }
        bound[1] = bodyItem != null;
        // relayout once any part received new data
        if (BooleanUtil.contains(true, bound)) {
            requestLayout();
        }
    }

    @Override
    public void clear() {
        this.header.clear();
        this.body.clear();
    }

    public Bindable getBody() {
        return getBodyView();
    }

    /**
     * getFooterView always returns null, so this always returns null.
     */
    public Bindable getFooter() {
        return (Bindable) (Object) getFooterView();
    }

    public Bindable getHeader() {
        return getHeaderView();
    }

    public Void getFooterView() {
        return null;
    }

    public HeaderView getHeaderView() {
        return this.header;
    }

    public TagSuggestionGroupView getBodyView() {
        return this.body;
    }

    @Override
    protected void onLayout(boolean changed, int l_2, int t_2, int r_2, int b_2) {
        int top2 = 0;
        View headerView = getHeaderView();
        if (headerView.getVisibility() == View.VISIBLE) {
            getHeaderView().layout(0, 0, getHeaderView().getMeasuredWidth(), getHeaderView().getMeasuredHeight());
            // The header is laid out at top 0, so its bottom equals its measured height and the
            // body starts right under it. When the header is not visible, the body starts at 0.
            top2 = getHeaderView().getBottom();
        }

        View bodyView = getBodyView();
        if (bodyView.getVisibility() == View.VISIBLE) {
            getBodyView().layout(0, top2, getBodyView().getMeasuredWidth(), top2 + getBodyView()
                    .getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        int layoutWidth = MeasureSpec.getSize(widthMeasureSpec);

        // Both children are measured even when they are not visible; only the sums below depend on
        // visibility.
        getHeaderView().measure(MeasureSpec.makeMeasureSpec(layoutWidth, MeasureSpec.EXACTLY), MeasureSpec
                .makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        getBodyView().measure(MeasureSpec.makeMeasureSpec(layoutWidth, MeasureSpec.EXACTLY), MeasureSpec
                .makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));


        if (getHeaderView().getVisibility() == VISIBLE) {
            height += getHeaderView().getMeasuredHeight();
        }
        if (getBodyView().getVisibility() == VISIBLE) {
            height += getBodyView().getMeasuredHeight();
        }

        int spacing = (int) ContextUtils.dipToPx(getContext(), 8.0f);
        // Example: a header of 48, a body of 216 and spacing of 16 give 48 + 216 + 8 = 272,
        // leaving 8 pixels below the body.
        height += spacing / 2;

        setMeasuredDimension(layoutWidth, height);
    }
}
