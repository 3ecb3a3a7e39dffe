/*
 * Stacks a toolbar of the theme's action bar height, a SearchControlView and a HomeViewPager from
 * top to bottom, and the pager takes the height left over. The toolbar and the search controls
 * share the same dark-light-dark green horizontal gradient and a 2dp elevation, so they look like
 * one header. onMeasure must measure the search control before the pager, because the pager's
 * height is derived from it. onLayout starts each child at the previous one's bottom.
 */
package de.syvino.app.ui.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import de.syvino.app.R;
import de.syvino.app.android.ContextUtils;
import de.syvino.app.android.ViewUtils;
import de.syvino.app.ui.home.HomeViewPager;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SearchLayout extends ViewGroup {
    private final SearchControlView searchControlView;
    /**
     * Pixel height read once from the theme's actionBarSize attribute. The toolbar is measured at
     * exactly this height.
     */
    private final int toolbarHeight;
    private final Toolbar toolbar;
    private final HomeViewPager viewPager;

    public final SearchControlView getSearchControlView() {
        return this.searchControlView;
    }

    public final Toolbar getToolbar() {
        return this.toolbar;
    }

    public final HomeViewPager getViewPager() {
        return this.viewPager;
    }

    public SearchLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Toolbar toolbar2 = new Toolbar(context);
        toolbar2.setTitleTextColor(-1);
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{ContextUtils.getColor(context, R.color.darkGreen), ContextUtils.getColor(context, R.color.lightGreen), ContextUtils.getColor(context, R.color.darkGreen)});
        toolbar2.setBackground(gradientDrawable);
        toolbar2.setElevation(ContextUtils.dipToPx(context, 2.0f));
        // The back arrow is mutated before the white tint is applied, so the tint stays with this
        // toolbar.
        Drawable mutate = ViewUtils.getDrawable(this, R.drawable.abc_ic_ab_back_material).mutate();
        mutate.setTint(-1);
        toolbar2.setNavigationIcon(mutate);
        this.toolbar = toolbar2;
        // Mask 6 sets bits 2 and 4, so the control gets a null attribute set and style attribute
        // 0.
        SearchControlView searchControlView2 = new SearchControlView(context, null, 0, 6, null);
        GradientDrawable gradientDrawable2 = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{ContextUtils.getColor(context, R.color.darkGreen), ContextUtils.getColor(context, R.color.lightGreen), ContextUtils.getColor(context, R.color.darkGreen)});
        searchControlView2.setBackground(gradientDrawable2);
        searchControlView2.setElevation(ContextUtils.dipToPx(context, 2.0f));
        this.searchControlView = searchControlView2;
        HomeViewPager homeViewPager = new HomeViewPager(context, null, 2, null);
        // FragmentPagerAdapter puts the container id into its fragment tags, so the pager needs a
        // fixed id. Up to two pages on each side of the current one stay alive.
        homeViewPager.setId(R.id.viewpager);
        homeViewPager.setOffscreenPageLimit(2);
        this.viewPager = homeViewPager;
        this.toolbarHeight = ContextUtils.getThemeDimensionPixelSize(context, R.attr.actionBarSize);
        // The pager is added first, so the toolbar and controls draw over it.
        addView(this.viewPager);
        addView(this.toolbar);
        addView(this.searchControlView);
    }

    // Default-argument constructor: mask bit 2 drops the attribute set, bit 4 the style attribute.
    public SearchLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.toolbar.measure(View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(this.toolbarHeight, View.MeasureSpec.EXACTLY));
        this.searchControlView.measure(View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Example: height 1920, toolbar 168 and control 294 leave the pager exactly 1458.
        this.viewPager.measure(View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec((getMeasuredHeight() - this.toolbarHeight) - this.searchControlView.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        ViewUtils.layoutAt(this.toolbar, 0, 0);
        ViewUtils.layoutAt(this.searchControlView, 0, this.toolbar.getBottom());
        ViewUtils.layoutAt(this.viewPager, 0, this.searchControlView.getBottom());
    }
}
