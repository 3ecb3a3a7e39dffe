/*
 * Stacks a HeaderView above a ClubCarouselView and binds both from one binding context whose data
 * is a kotlin Pair of two child contexts. bind forwards each non-null half to its child. onMeasure
 * gives both children the full width with an unrestricted height and adds up the heights of the
 * visible ones. onLayout puts the header at the top and the carousel directly below it. setUpView
 * hands a body binder to the carousel, and the nested interfaces bundle the child callback types
 * so one object can serve both children.
 */
package de.syvino.app.cat.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import de.syvino.app.android.ContextUtils;
import de.syvino.app.drawable3.DrawableIds;
import de.syvino.app.util.BooleanUtil;
import kotlin.Pair;

public final class GolfClubSuggestionItemView extends ViewGroup implements Bindable {
    private final HeaderView headerView;
    private final ClubCarouselView bodyView;

    @Override
    public void bind(Bindable.BindingContext bindingContext) {
        // Index 0 records whether the header half was bound and index 1 the body half; both are
        // passed with true to BooleanUtil.contains to decide on requestLayout.
        boolean[] booleanArray = new boolean[2];
        // The data must be a kotlin Pair or this cast throws ClassCastException; its first element
        // is the header context and may be null.
        BindingContext headerContext = (BindingContext)((Pair)bindingContext.getData()).getFirst();
        if (headerContext != null) {
            this.getHeaderView().bind(headerContext);
        }
        booleanArray[0] = (headerContext != null);
        BindingContext bodyContext = (BindingContext)((Pair)bindingContext.getData()).getSecond();
        if (bodyContext != null) {
            this.getBodyView().bind(bodyContext);
        }
        booleanArray[1] = (bodyContext != null);
        if (BooleanUtil.contains(true, booleanArray)) {
            this.requestLayout();
        }
    }

    @Override
    public void clear() {
    }

    public Bindable getBody() {
        return (Bindable)this.getBodyView();
    }

    public Bindable getFooter() {
        // getFooterView is typed Void and returns null, so this returns null and the item has no
        // footer.
        return (Bindable)(Object)this.getFooterView();
    }

    public Bindable getHeader() {
        return (Bindable)this.getHeaderView();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top;
        // Without a visible header, the body starts at the top edge.
        if (this.headerView.getVisibility() == View.VISIBLE) {
            this.headerView.layout(0, 0, this.headerView.getMeasuredWidth(), this.headerView.getMeasuredHeight());
            // The body's top edge is the header's bottom, so a header measured at 48 px puts the
            // body at y = 48.
            top = this.headerView.getBottom();
        }
        else {
            top = 0;
        }
        if (this.bodyView.getVisibility() == View.VISIBLE) {
            this.bodyView.layout(0, top, this.bodyView.getMeasuredWidth(), top + this.bodyView.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int headerHeight;
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        HeaderView headerView = this.headerView;
        // Both children get the parent's width exactly and an unspecified height, so each reports
        // its natural height; the incoming height spec is never consulted.
        int size = View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY);
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        headerView.measure(size, makeMeasureSpec);
        this.bodyView.measure(View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Only visible children count: a 48 px header and a 200 px body give 248, and with the
        // header not visible the result is 200.
        if (this.headerView.getVisibility() == View.VISIBLE) {
            headerHeight = 0 + this.headerView.getMeasuredHeight();
        }
        else {
            headerHeight = 0;
        }
        int height = headerHeight;
        if (this.bodyView.getVisibility() == View.VISIBLE) {
            height = headerHeight + this.bodyView.getMeasuredHeight();
        }
        this.setMeasuredDimension(widthSize, height);
    }

    /**
     * Passes the binder straight to the carousel; this view keeps no reference to it.
     */
    public final void setUpView(SuggestionBodyBinder bodyBinder) {
        this.bodyView.setUpView(bodyBinder);
    }

    public GolfClubSuggestionItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GolfClubSuggestionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The header is built without attributes and gets the flagpole drawable's resource URI as
        // its default icon.
        HeaderView headerView = new HeaderView(context, null, 0);
        headerView.setDefaultIconUri(ContextUtils.getResourceUri(context, DrawableIds.ic_flagpole_round));
        this.headerView = headerView;
        this.bodyView = new ClubCarouselView(context);
        // The header is added first and the carousel second; measure and layout reach them through
        // the fields rather than by child index.
        this.addView((View)this.headerView);
        this.addView((View)this.bodyView);
    }

    public ClubCarouselView getBodyView() {
        return this.bodyView;
    }

    public HeaderView getHeaderView() {
        return this.headerView;
    }

    public Void getFooterView() {
        return null;
    }

    public static interface SuggestionBodyBinder extends ClubCarouselView.SelectionState {
    }

    public static interface SuggestionItemData extends ClubCarouselView.ClickHandler, HeaderView.HeaderListener {
    }

}
