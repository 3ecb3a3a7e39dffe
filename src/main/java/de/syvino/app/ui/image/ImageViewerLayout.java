/*
 * Stacks a full-size pager and a toolbar, both pinned to the top-left corner. The toolbar is added
 * last, so it draws above the pager. The nested pager subtype can switch off swiping, which the
 * image pager adapter does while a page is zoomed in.
 */
package de.syvino.app.ui.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import de.syvino.app.android.ViewUtils;

public final class ImageViewerLayout extends ViewGroup {
	private final ImageToolbar toolbar;
	private final DisablePagingViewPager viewPager;

	public ImageViewerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		this.toolbar = new ImageToolbar(context, null, 0);
		this.viewPager = new DisablePagingViewPager(context);

		addView(this.viewPager);
		addView(this.toolbar);
	}

	public final ImageToolbar getToolbar() {
		return toolbar;
	}

	public final DisablePagingViewPager getViewPager() {
		return viewPager;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		ViewUtils.layoutAt(this.toolbar, 0, 0);
		ViewUtils.layoutAt(this.viewPager, 0, 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The default measuring sets this view's own size from the specs, and the children are
		// then sized from that result.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		this.viewPager.measure(
				MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY)
		);

		// The toolbar takes the full width, and its own onMeasure fixes its height.
		this.toolbar.measure(
				MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
		);
	}

	public static final class DisablePagingViewPager extends ViewPager {
		private boolean disablePaging;

		public final boolean getDisablePaging() {
			return disablePaging;
		}

		public final void setDisablePaging(boolean disablePaging) {
			this.disablePaging = disablePaging;
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent event) {
			// Touch events for which ViewPager throws IllegalArgumentException are ignored
			try {
				// With paging disabled the pager never intercepts, so touches go to the zoomed
				// image, and the short-circuit skips the superclass call entirely. An
				// IllegalArgumentException from the superclass is reported as not intercepted.
				return !disablePaging && super.onInterceptTouchEvent(event);
			} catch (IllegalArgumentException exception) {
				return false;
			}
		}


		@Override
		public boolean onTouchEvent(MotionEvent event) {
			try {
				// Direct touches follow the same rule: while paging is disabled, or when the
				// superclass throws, the event is reported as not handled.
				return !disablePaging && super.onTouchEvent(event);
			} catch (IllegalArgumentException e) {
				return false;
			}
		}

		public DisablePagingViewPager(Context context){
			super(context);
		}
	}
}
