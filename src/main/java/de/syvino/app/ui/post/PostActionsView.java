/*
 * Stacks up to four ActionItemView rows vertically: an optional check-in row, then activity,
 * photos and videos, with a thin separator at each boundary between rows. onMeasure sizes every
 * row to the full width and sums the heights of the rows that take part. onLayout walks the same
 * rows from the top and centres each separator on the boundary below the row before it. Taps on a
 * row go to the Listener set through setDelegate, which receives the tapped row. Photo and video
 * counts are shown on their rows' right sides, and only one of the two shows a count at a time.
 */
package de.syvino.app.ui.post;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import de.syvino.app.R;
import de.syvino.app.android.ContextUtils;
import de.syvino.app.android.ViewUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PostActionsView extends ViewGroup {

    private final ActionItemView activityActionView;
    private final ActionItemView checkinActionView;
    private final ActionItemView photosActionView;
    private final ActionItemView videosActionView;
    private final int padding;
    private final View topSeparator;
    private final View middleSeparator;
    private final View bottomSeparator;
    /**
     * Receiver of row taps; it stays null until setDelegate is given a listener.
     */
    private Listener delegate;
    
	
    public void showPhotoCount(int count, int maxCount) {
        String text = null;
        // Example: 3 of 10 gives "3/10". A count of 0 or less passes null, so the row shows its
        // chevron instead.
        if (count > 0) {
            text = count + "/" + maxCount;
        }
        
        photosActionView.setValue(text);
        // Clearing the other media row keeps at most one of photos and videos showing a count.
        videosActionView.setValue(null);
    }

    public void showVideoCount(int count, int maxCount) {
        String text = null;
        if (count > 0) {
            text = count + "/" + maxCount;
        }

        videosActionView.setValue(text);
        photosActionView.setValue(null);
    }
    
    public Listener getDelegate() {
        return delegate;
    }

    public final ActionItemView getActivityActionView() {
        return activityActionView;
    }

    public final ActionItemView getCheckinActionView() {
        return checkinActionView;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Child positions are relative to this view, so the incoming top is ignored and the stack
        // starts at 0.
        t = 0;
        // When check-in is not VISIBLE, it is not positioned, the top separator is collapsed to
        // zero size, and the activity row starts at 0. This must match the height sum in onMeasure.
        if (checkinActionView.getVisibility() == View.VISIBLE) {
            ViewUtils.layoutAt(checkinActionView, 0, 0);
            t += checkinActionView.getMeasuredHeight();
            // Subtracting half the separator's height centres it on the row boundary. At t = 96 a
            // 2px separator spans 95 to 97 and overlaps both rows.
            ViewUtils.layoutAt(topSeparator, 0 + padding, t - topSeparator.getMeasuredHeight() / 2);
        } else {
            topSeparator.layout(0, 0, 0, 0);
        }

        ViewUtils.layoutAt(activityActionView, 0, t);
        t += activityActionView.getMeasuredHeight();
        // The middle and bottom separators are always placed, since the activity, photos and
        // videos rows are always laid out.
        ViewUtils.layoutAt(middleSeparator, 0 + padding, t - middleSeparator.getMeasuredHeight() / 2);
        ViewUtils.layoutAt(photosActionView, 0, t);
        t += photosActionView.getMeasuredHeight();
        ViewUtils.layoutAt(bottomSeparator, 0 + padding, t - bottomSeparator.getMeasuredHeight() / 2);
        ViewUtils.layoutAt(videosActionView, 0, t);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Every row gets the exact width and an unspecified height, so ActionItemView picks its
        // own fixed height. Check-in is measured even when it is hidden.
        checkinActionView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        activityActionView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        photosActionView.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        );

        videosActionView.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        );

        // Example: three rows of 96px give 288px, or 384px when check-in is visible.
        int height = activityActionView.getMeasuredHeight() + photosActionView.getMeasuredHeight()  + videosActionView.getMeasuredHeight();
        if (checkinActionView.getVisibility() == View.VISIBLE) {
            height += checkinActionView.getMeasuredHeight();
        }

        setMeasuredDimension(width, height);

        // Example: with 8dp padding, the separators span the width minus 16dp. A 0.5dp height is
        // 1px at density 2, and it is kept at no less than 1px at lower densities.
        int paddedWidth = width - padding * 2;
        Context context = getContext();
        int separatorHeight = Math.max(1, (int) ContextUtils.dipToPx(context, 0.5f));
        topSeparator.measure(MeasureSpec.makeMeasureSpec(paddedWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(separatorHeight, MeasureSpec.EXACTLY));

        middleSeparator.measure(MeasureSpec.makeMeasureSpec(paddedWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(separatorHeight, MeasureSpec.EXACTLY));

        bottomSeparator.measure(MeasureSpec.makeMeasureSpec(paddedWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(separatorHeight, MeasureSpec.EXACTLY));
    }

    public final void setDelegate(final Listener listener) {
        // areEqual handles null, so setting the same listener, or null, twice does nothing and
        // keeps the current click state.
        if (Intrinsics.areEqual(delegate, listener)) {
            return;
        } 
		delegate = listener;
        // Non-clickable rows ignore taps, and ActionItemView.setPressed no longer dims them.
        if (listener == null) {
            activityActionView.setClickable(false);
            checkinActionView.setClickable(false);
            photosActionView.setClickable(false);
            videosActionView.setClickable(false);
        } else {
            // setOnClickListener also makes each row clickable, which turns on the press dimming.
            // Each callback passes back the row it belongs to.
            activityActionView.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View it) {
                    listener.onActivityClick(PostActionsView.this.getActivityActionView());
                }
            });

            checkinActionView.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View it) {
                    listener.onCheckinClick(PostActionsView.this.getCheckinActionView());
                }
            });

            photosActionView.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The photos and videos callbacks reach their rows through the static
                    // accessors below.
                    listener.onPhotosClick(getPhotosActionView(PostActionsView.this));
                }
            });

            videosActionView.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    listener.onVideosClick(getVideosActionView(PostActionsView.this));
                }
            });
        }

    }
    
	/**
	 * These static accessors let the anonymous click listeners reach the private row fields.
	 */
	static ActionItemView getPhotosActionView(PostActionsView view) {
        return view.photosActionView;
    }

	static ActionItemView getVideosActionView(PostActionsView view) {
        return view.videosActionView;
    }
	
    public PostActionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Mask 6 makes each row use null attrs and defStyleAttr 0.
        ActionItemView item = new ActionItemView(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
        Integer iconRes = R.drawable.ic_flagpole_round;
        String label = context.getString(R.string.btn_activity);
        item.setIconAndLabel(iconRes, label);
        activityActionView = item;
        item = new ActionItemView(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
        iconRes = R.drawable.ic_location_pin_round;
        label = context.getString(R.string.btn_checkin);
        item.setIconAndLabel(iconRes, label);
        checkinActionView = item;
        item = new ActionItemView(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
        iconRes = R.drawable.ic_image_round;
        label = context.getString(R.string.btn_add_photos);
        item.setIconAndLabel(iconRes, label);
        photosActionView = item;
        item = new ActionItemView(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
        iconRes = R.drawable.cl_video;
        label = context.getString(R.string.btn_add_videos);
        item.setIconAndLabel(iconRes, label);
        videosActionView = item;
        // 8dp in pixels. It is the separators' left inset and is taken off their width on each
        // side.
        padding = (int)ContextUtils.dipToPx(context, 8.0F);
        View separator = new View(context);
        separator.setBackgroundColor(ContextUtils.getColor(context, R.color.seperatorColor));
        topSeparator = separator;
        separator = new View(context);
        separator.setBackgroundColor(ContextUtils.getColor(context, R.color.seperatorColor));
        middleSeparator = separator;
        separator = new View(context);
        separator.setBackgroundColor(ContextUtils.getColor(context, R.color.seperatorColor));
        bottomSeparator = separator;
        // Rows are added before separators, so the separators draw above the rows' backgrounds
        // where they overlap a boundary.
        this.addView((View)activityActionView);
        this.addView((View)checkinActionView);
        this.addView((View)photosActionView);
        this.addView((View)videosActionView);
        this.addView((View)topSeparator);
        this.addView((View)middleSeparator);
        this.addView((View)bottomSeparator);
        this.setBackgroundColor(-1);
    }

    // Default-argument constructor: bit 2 of mask defaults attrs, bit 4 defaults defStyleAttr.
    public PostActionsView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet)null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
	
	/**
	 * Callbacks for taps on each row. Each one receives the tapped row, so the receiver can, for
	 * example, update its value.
	 */
	public interface Listener {
		public void onActivityClick(ActionItemView view);

        public void onCheckinClick(ActionItemView view);

        public void onPhotosClick(ActionItemView view);
		
		public void onVideosClick(ActionItemView view);
	}

}
