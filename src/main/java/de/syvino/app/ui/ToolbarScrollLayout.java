/*
 * Stacks a fixed-height toolbar over a scroll view that fills the remaining height; both views are
 * created in the constructor. onMeasure sizes the toolbar to the theme's action bar height and
 * gives the scroll view the rest. onLayout places the scroll view at the toolbar's bottom edge, so
 * the toolbar must be laid out first.
 */
package de.syvino.app.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;

import de.syvino.app.android.ContextUtils;
import de.syvino.app.android.ViewUtils;
import de.syvino.app.resources.AttrResources;
import de.syvino.app.res.ColorResources;

public final class ToolbarScrollLayout extends ViewGroup {
    private final int toolbarHeight;
    private Toolbar toolbar;
    private ScrollView scrollView;

    public final ScrollView getScrollView() {
        return this.scrollView;
    }

    /**
     * Replacing the view only swaps the reference used in measure and layout; the new view is not
     * added as a child here.
     */
    public final void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public final Toolbar getToolbar() {
        return this.toolbar;
    }

    public final void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        ViewUtils.layoutAt((View) this.toolbar, 0, 0);
        ViewUtils.layoutAt((View) this.scrollView, 0, this.toolbar.getBottom());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets this view's own size from the specs before the children are
        // measured against it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.toolbar.measure(MeasureSpec.makeMeasureSpec(this.getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(this.toolbarHeight, MeasureSpec.EXACTLY));
        // Example: a 1920 px tall layout with a 168 px toolbar gives the scroll view 1752 px, both
        // at the full measured width.
        this.scrollView.measure(MeasureSpec.makeMeasureSpec(this.getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(this.getMeasuredHeight() - this.toolbarHeight, MeasureSpec.EXACTLY));
    }

    public ToolbarScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Toolbar bar = new Toolbar(context);
        // -1 is opaque white as an ARGB int.
        bar.setTitleTextColor(-1);
        // The gradient runs dark, light, dark from left to right.
        bar.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{ContextUtils.getColor(context, ColorResources.darkGreen), ContextUtils.getColor(context, ColorResources.lightGreen), ContextUtils.getColor(context, ColorResources.darkGreen)}));
        bar.setElevation(ContextUtils.dipToPx(context, 2.0F));
        this.toolbar = bar;
        ScrollView view = new ScrollView(context);
        view.setBackgroundColor(ContextUtils.getColor(context, ColorResources.recycler_background));
        view.setVerticalScrollBarEnabled(false);
        this.scrollView = view;
        this.toolbarHeight = ContextUtils.getThemeDimensionPixelSize(context, AttrResources.actionBarSize);
        // The toolbar is the later child, so it draws above the scroll view.
        this.addView((View) this.scrollView);
        this.addView((View) this.toolbar);
    }

    // Applies the default arguments selected by the mask bits.
    public ToolbarScrollLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
