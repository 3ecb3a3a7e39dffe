/*
 * Draws a bar over the bottom of an image showing the creator's avatar, the creator's name
 * followed by the relative creation time, and a right chevron, all on a black-to-transparent
 * gradient. The constructor creates the three children and derives every size from an 8 dp unit.
 * bind fills in the avatar and text for one image. onMeasure fixes the bar's height and sizes the
 * children, and onLayout places them using those measured sizes, so it depends on onMeasure having
 * run first.
 */
package de.syvino.app.ui.image;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import de.syvino.app.R;
import de.syvino.app.android.ContextUtils;
import de.syvino.app.android.ViewUtils;
import de.syvino.app.cat.base.ui.widget.UserImageView;
import de.syvino.app.common.RelativeDateFormatter;
import de.syvino.app.data.entity.media.ImageEntity;
import de.syvino.app.data.entity.media.rendition.Rendition;

public final class CreatorOverlayView extends ViewGroup {
	private final UserImageView avatarView;

	private final TextView nameView;

	private final ImageView chevronView;

	private final int spacing;
	private final int avatarSize;
	private final int chevronSize;

	public CreatorOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		this.avatarView = new UserImageView(context, null, 0);

		this.nameView = new TextView(context);
		this.nameView.setTextColor(Color.WHITE);

		this.chevronView = new ImageView(context);
		this.chevronView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		this.chevronView.setImageResource(R.drawable.ic_chevron_right);
		this.chevronView.setImageTintList(ColorStateList.valueOf(Color.WHITE));

		// Every size comes from one 8 dp unit: the avatar is 4 units (32 dp) and the chevron 3
		// units (24 dp). At a density of 2 this gives 16, 64 and 48 pixels.
		this.spacing = (int) ContextUtils.dipToPx(context, 8);
		this.avatarSize = this.spacing * 4;
		this.chevronSize = this.spacing * 3;
		addView(this.avatarView);
		addView(this.nameView);
		addView(this.chevronView);


		// The gradient runs from black at the bottom to transparent at the top. It is drawn at
		// alpha 191 of 255 (0.75 × 255 = 191.25, truncated), which keeps the white text and icon
		// readable over bright images.
		GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[] {Color.BLACK, Color.TRANSPARENT});
		gradient.setAlpha((int) (0.75f * 255));
		setBackground(gradient);
	}

	public final void bind(ImageEntity entity, Picasso picasso) {
		// Requests the small avatar rendition at exactly avatarSize pixels, the same size as the
		// EXACTLY spec that onMeasure gives the avatar.
		this.avatarView.bindActor(entity.getCreator(), picasso, Rendition.RenditionSize.AVATAR_SMALL, this.avatarSize, 1f, android.R.color.white, .1f);
		org.threeten.bp.Instant createdAt = entity.getCreatedAt();
		Context context = getContext();
		String creatorTime = RelativeDateFormatter.formatRelativeOrDefault$default(createdAt, context, null, 2, null);
		// Name and relative time share one text view separated by a space, so a long name leaves
		// less room for the time within the width limit set in onMeasure.
		this.nameView.setText(entity.getCreator().getDisplayName() + " " + creatorTime);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int x;
		int y;
		// avatar
		x = this.spacing * 2;
		// The avatar starts two units in from the left, and each child is centered vertically. For
		// the 56 dp bar and a 32 dp avatar, the avatar's top is at (56 − 32) / 2 = 12 dp.
		y = (getMeasuredHeight() - this.avatarView.getMeasuredHeight()) / 2;
		ViewUtils.layoutAt(this.avatarView, x, y);

		// name
		x = x + this.avatarView.getMeasuredWidth() + this.spacing;
		y = (getMeasuredHeight() - this.nameView.getMeasuredHeight()) / 2;
		ViewUtils.layoutAt(this.nameView, x, y);

		// chevron
		x = getMeasuredWidth() - this.spacing - this.chevronView.getMeasuredWidth();
		y = (getMeasuredHeight() - this.chevronView.getMeasuredHeight()) / 2;
		ViewUtils.layoutAt(this.chevronView, x, y);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
		// The bar is always seven units (56 dp) tall, whatever the height spec says, while its
		// width takes the parent spec's size as given.
		int height = this.spacing * 7;

		setMeasuredDimension(parentWidth, height);

		// avatar
		int avatarSizeSpec = MeasureSpec.makeMeasureSpec(this.avatarSize, MeasureSpec.EXACTLY);
		this.avatarView.measure(avatarSizeSpec, avatarSizeSpec);

		// chevron
		this.chevronView.measure(
				MeasureSpec.makeMeasureSpec(this.chevronSize, MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(this.chevronSize, MeasureSpec.EXACTLY)
		);

		// name
		int nameWidth
				= parentWidth
				- this.spacing * 2
				- this.avatarView.getMeasuredWidth()
				- this.spacing * 2
				- this.chevronView.getMeasuredWidth()
				- this.spacing;
		// The name gets whatever width is left after the margins, avatar, gaps and chevron. On a
		// 360 dp parent with a 24 dp chevron that is 360 − 16 − 32 − 16 − 24 − 8 = 264 dp. Because
		// the spec is AT_MOST, a short name can measure narrower than that.
		this.nameView.measure(
				MeasureSpec.makeMeasureSpec(nameWidth, MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
		);
	}

	@Override
	public void setPressed(boolean pressed) {
		// Pressing dims the bar to half opacity only while it is clickable. The zoomable image
		// view switches clickability with its zoom state, so a faded-out overlay gives no press
		// feedback.
		if (isClickable()) {
			setAlpha(pressed ? 0.5F : 1.0F);
		}

		super.setPressed(pressed);
	}
}
