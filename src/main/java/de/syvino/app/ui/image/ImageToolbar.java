/*
 * Lays out a back button icon and a title in a bar of fixed height. Sizes come from an 8 dp unit
 * and the theme's action bar height. onMeasure sizes the icon exactly and limits the title to the
 * space right of it, and onLayout places the icon at the left and centers the title, moving it
 * right when centering would overlap the icon. The bar is clickable, so touches on it are consumed
 * and do not reach views below.
 */
package de.syvino.app.ui.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.syvino.app.R;
import de.syvino.app.android.ContextUtils;
import de.syvino.app.android.ViewUtils;

public final class ImageToolbar extends ViewGroup {
	private final TextView titleView;
	private final ImageView backButtonView;

	private final int padding;
	private final int iconSize;
	private final int toolbarHeight;

	public ImageToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		this.titleView = new TextView(context);
		this.backButtonView = new ImageView(context);

		this.padding = (int) ContextUtils.dipToPx(context, 8);
		this.iconSize = this.padding * 3;
		// The bar's height comes from the theme's action bar size attribute rather than from its
		// content.
		this.toolbarHeight = ContextUtils.getThemeDimensionPixelSize(context, R.attr.actionBarSize);

		addView(this.titleView);
		addView(this.backButtonView);

		this.setClickable(true);
	}

	public final ImageView getBackButtonImageView() {
		return backButtonView;
	}

	public final TextView getTitleTextView() {
		return titleView;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int x = this.padding * 2;
		int y = (getMeasuredHeight() - this.backButtonView.getMeasuredHeight()) / 2;
		ViewUtils.layoutAt(this.backButtonView, x, y);

		// The title is centered unless centering would collide with the icon. On a 360 dp bar the
		// icon ends at 16 + 24 = 40 dp, so a 300 dp title, which would be centered at (360 − 300)
		// / 2 = 30 dp, starts at 40 + 4 = 44 dp instead.
		x = Math.max(
				x + this.backButtonView.getMeasuredWidth() + this.padding / 2,
				(getMeasuredWidth() - this.titleView.getMeasuredWidth()) / 2
		);

		y = (getMeasuredHeight() - this.titleView.getMeasuredHeight()) / 2;
		ViewUtils.layoutAt(this.titleView, x, y);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int parentWidth = MeasureSpec.getSize(widthMeasureSpec);

		this.backButtonView.measure(
				MeasureSpec.makeMeasureSpec(this.iconSize, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(this.iconSize, MeasureSpec.EXACTLY)
		);

		// The title may use the width left after the left margin, the icon and a half-unit gap.
		// Its height is unconstrained and is centered later in onLayout.
		this.titleView.measure(
				MeasureSpec.makeMeasureSpec(
						parentWidth - this.padding * 2 - this.backButtonView.getMeasuredWidth() - this.padding / 2,
						MeasureSpec.AT_MOST
				),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
		);

		// The height ignores the spec and is always the theme's action bar size.
		setMeasuredDimension(parentWidth, this.toolbarHeight);
	}
}
