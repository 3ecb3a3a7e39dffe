/*
 * Stacks a HeaderView over an ImageGroupView on a white background and binds both from one context
 * whose data is a kotlin Triple. bind forwards the first and second entries to the header and the
 * image group, and clear resets both children. onMeasure adds up the visible children's heights
 * plus a small bottom allowance, and onLayout puts the header at the top with the image group
 * beneath it.
 */
package de.syvino.app.cat.base.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import de.syvino.app.android.ContextUtils;
import de.syvino.app.drawable3.DrawableIds;
import kotlin.Triple;

/**
 * View element that contains a header and a body showing images.
 */
public final class ImageItemView extends ViewGroup implements Bindable {

    private final HeaderView headerView;
    private final ImageGroupView bodyView;

    public ImageItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        headerView = new HeaderView(context, null, 0);
        headerView.setDefaultIconUri(ContextUtils.getResourceUri(context, DrawableIds.ic_image_round));
        bodyView = new ImageGroupView(context, null, 0);

        addView(headerView);
        addView(bodyView);

        // The white background covers the whole item, including the strip that onMeasure adds
        // below the image group.
        setBackgroundColor(Color.WHITE);
    }

    public ImageItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Data must be a Triple of header and body contexts; the third entry is not read. A null half skips that child, and layout is
     * requested only if something was bound.
     */
    @Override
    public void bind(Bindable.BindingContext bindingContext) {
        int set = 0;
        // A payload that is not a Triple makes this cast throw ClassCastException.
        BindingContext headerBindingContext = (BindingContext) ((Triple) bindingContext.getData()).getFirst();
        if (headerBindingContext != null) {
            getHeaderView().bind(headerBindingContext);
            set++;
        }
        BindingContext carouselBindingContext = (BindingContext) ((Triple) bindingContext.getData()).getSecond();
        if (carouselBindingContext != null) {
            getBodyView().bind(carouselBindingContext);
            set++;
        }
        if (set > 0) {
            requestLayout();
        }
    }

    @Override
    public void clear() {
        // Unlike bind, which skips null halves, clear always resets both children.
        headerView.clear();
        bodyView.clear();
    }

    public Bindable getHeader() {
        return getHeaderView();
    }

    public Bindable getBody() {
        return getBodyView();
    }

    public Bindable getFooter() {
        // getFooterView always returns null, so this item has no footer and this method returns
        // null.
        return (Bindable) (Object) getFooterView();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        if (headerView.getVisibility() == View.VISIBLE) {
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
            // With the header not visible, top stays 0 and the image group starts at the top edge.
            top = headerView.getBottom();
        }
        if (bodyView.getVisibility() == View.VISIBLE) {
            bodyView.layout(0, top, bodyView.getMeasuredWidth(), top + bodyView.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Both children are measured at the exact parent width with an unspecified height whether
        // or not they are visible; only the visible ones add to the total.
        headerView.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        bodyView.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = 0;
        if (headerView.getVisibility() == View.VISIBLE) {
            height += headerView.getMeasuredHeight();
        }
        if (bodyView.getVisibility() == View.VISIBLE) {
            height += bodyView.getMeasuredHeight();
        }

        // The cast applies before the division, so the dipToPx result is truncated and then halved
        // with integer division: a return of 21.0 adds 10. onLayout places nothing in this extra
        // space, which leaves an empty strip below the image group.
        height += (int) ContextUtils.dipToPx(getContext(), 8.0F) / 2;

        setMeasuredDimension(widthSize, height);
    }

    public HeaderView getHeaderView() {
        return headerView;
    }

    public ImageGroupView getBodyView() {
        return bodyView;
    }

    public Void getFooterView() {
        return null;
    }

    public interface ImageItemData extends HeaderView.HeaderListener, ImageGroupView.ImageGroupListener {
    }
}
