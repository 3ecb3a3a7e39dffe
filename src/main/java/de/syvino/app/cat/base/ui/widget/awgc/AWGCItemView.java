/*
 * Lays out a HeaderView directly above an AWGCTournamentsView, both created in code and added as
 * children. bind expects the context's data to be a Triple whose first and second entries are the
 * binding contexts for header and body; the third entry is not read. onMeasure gives both children
 * the full width and unbounded height, then adds up the heights of the visible ones plus a small
 * bottom gap. onLayout stacks them from the top in the same order.
 */
package de.syvino.app.cat.base.ui.widget.awgc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import de.syvino.app.android.ContextUtils;
import de.syvino.app.cat.base.ui.widget.Bindable;
import de.syvino.app.cat.base.ui.widget.HeaderView;
import de.syvino.app.drawable3.DrawableIds;

import kotlin.Triple;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AWGCItemView extends ViewGroup implements Bindable {

    /**
     * One listener type covers both the header's callbacks and the tournament list's callbacks, so
     * a single object can serve the whole item.
     */
    public interface Listener extends HeaderView.HeaderListener, AWGCTournamentsView.Listener {
    }

    private final HeaderView header;
    private final AWGCTournamentsView body;

    // constructor for Kotlin's default arguments: bits of the mask select the defaults
    public AWGCItemView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask,
                        DefaultConstructorMarker marker) {

        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public Bindable getHeader() {
        return getHeaderView();
    }

    public HeaderView getHeaderView() {
        return this.header;
    }

    public Bindable getBody() {
        return getBodyView();
    }

    public AWGCTournamentsView getBodyView() {
        return this.body;
    }

    /**
     * getFooterView always returns null, so this always returns null as well.
     */
    public Bindable getFooter() {
        return (Bindable) (Object) getFooterView();
    }

    public Void getFooterView() {
        return null;
    }

    @Override
    public void bind(Bindable.BindingContext context) {
        // A null header context leaves the header showing whatever it was last bound to; the body
        // check below works the same way.
        Bindable.BindingContext headerContext = (Bindable.BindingContext) ((Triple) context.getData()).getFirst();
        if (headerContext != null) {
            getHeaderView().bind(headerContext);
        }
        Bindable.BindingContext bodyContext = (Bindable.BindingContext) ((Triple) context.getData()).getSecond();
        if (bodyContext != null) {
            getBodyView().bind(bodyContext);
        }
        // New content can change the children's heights, so a new measure and layout pass is
        // requested.
        requestLayout();
    }

    @Override
    public void clear() {

        header.clear();
        body.clear();
    }

    public AWGCItemView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AWGCItemView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The header is built without XML attributes and gets its fallback icon from a drawable
        // resource URI.
        this.header = new HeaderView(context, null, 0);
        this.body = new AWGCTournamentsView(context);
        this.header.setDefaultIconUri(ContextUtils.getResourceUri(context, DrawableIds.ic_categories_round));

        addView(header);
        addView(body);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        // If the header is not visible, bottomEdge stays 0 and the body starts at the top.
        int bottomEdge = 0;
        if (header.getVisibility() == VISIBLE) {
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            bottomEdge = header.getBottom();
        }
        if (body.getVisibility() == VISIBLE) {
            body.layout(0, bottomEdge, body.getMeasuredWidth(), bottomEdge + body.getMeasuredHeight());
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int totalWidth = MeasureSpec.getSize(widthMeasureSpec);
        int totalHeight = 0;

        // Both children are measured even when hidden, but only visible ones add to totalHeight.
        header.measure(
                MeasureSpec.makeMeasureSpec(totalWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        );
        body.measure(
                MeasureSpec.makeMeasureSpec(totalWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        );

        if (header.getVisibility() == VISIBLE) {
            totalHeight += header.getMeasuredHeight();
        }
        if (body.getVisibility() == VISIBLE) {
            totalHeight += body.getMeasuredHeight();
        }

        // set final dimensions
        int padding = (int) ContextUtils.dipToPx(getContext(), 8F);
        // Half of the padding value is added below the children, after integer truncation. For
        // example, a padding of 16 adds 8 to the height. The width is the spec size whatever the
        // spec mode is.
        setMeasuredDimension(totalWidth, totalHeight + padding / 2);

    }
}
