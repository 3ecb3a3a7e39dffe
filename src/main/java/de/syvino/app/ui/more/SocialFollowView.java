/*
 * Shows a "follow us" label followed by four round social icons in one fixed-height row, each icon
 * reporting clicks to an optional SocialFollowListener. onMeasure sizes the icons from padding and
 * gives the label at most the width that is left; onLayout then places the label and icons left to
 * right, each centred vertically. setDelegate installs the click listeners, and each listener
 * reads the current delegate at click time.
 */
package de.syvino.app.ui.more;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.syvino.app.R;
import de.syvino.app.android.ContextUtils;
import de.syvino.app.android.ViewUtils;
import de.syvino.app.cat.base.ui.widget.DimmingImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SocialFollowView extends ViewGroup {
    private final TextView followLabel;
    private final DimmingImageView facebookIcon;
    private final DimmingImageView instagramIcon;
    private final DimmingImageView twitterIcon;
    private final DimmingImageView youtubeIcon;
    /**
     * 8 dp in whole pixels; icon size, gaps and the fixed height are multiples of it.
     */
    private final int padding;

    private SocialFollowListener delegate;
    public final SocialFollowListener getDelegate() {
        return this.delegate;
    }

    public final void setDelegate(SocialFollowListener callback) {
        // areEqual treats two nulls as equal, so the icons have no click listeners until a
        // delegate different from the current one is first set.
        if (Intrinsics.areEqual(this.delegate, callback)) {
            return;
        }
        this.delegate = callback;
        // The listeners read the delegate when clicked instead of capturing callback, so a later
        // delegate takes effect; if it is null, clicks do nothing.
        this.facebookIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View it) {
                SocialFollowView.SocialFollowListener delegate = SocialFollowView.this.getDelegate();
                if (delegate != null) {
                    delegate.onFacebookClick();
                }

            }
        });
        this.instagramIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View it) {
                SocialFollowView.SocialFollowListener delegate = SocialFollowView.this.getDelegate();
                if (delegate != null) {
                    delegate.onInstagramClick();
                }

            }
        });
        this.twitterIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View it) {
                SocialFollowView.SocialFollowListener delegate = SocialFollowView.this.getDelegate();
                if (delegate != null) {
                    delegate.onTwitterClick();
                }

            }
        });
        this.youtubeIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View it) {
                SocialFollowView.SocialFollowListener delegate = SocialFollowView.this.getDelegate();
                if (delegate != null) {
                    delegate.onYoutubeClick();
                }

            }
        });
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The label starts at 2×padding, followed by a 4×padding gap before the first icon and
        // 2×padding between icons.
        int left = this.padding * 2;
        ViewUtils.layoutAt(this.followLabel, left, (this.getMeasuredHeight() - this.followLabel.getMeasuredHeight()) / 2);
        left += this.followLabel.getMeasuredWidth() + this.padding * 4;
        ViewUtils.layoutAt(this.facebookIcon, left, (this.getMeasuredHeight() - this.facebookIcon.getMeasuredHeight()) / 2);
        left += this.facebookIcon.getMeasuredWidth() + this.padding * 2;
        ViewUtils.layoutAt(this.instagramIcon, left, (this.getMeasuredHeight() - this.instagramIcon.getMeasuredHeight()) / 2);
        left += this.instagramIcon.getMeasuredWidth() + this.padding * 2;
        ViewUtils.layoutAt(this.twitterIcon, left, (this.getMeasuredHeight() - this.twitterIcon.getMeasuredHeight()) / 2);
        left += this.twitterIcon.getMeasuredWidth() + this.padding * 2;
        ViewUtils.layoutAt(this.youtubeIcon, left, (this.getMeasuredHeight() - this.youtubeIcon.getMeasuredHeight()) / 2);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Square icons of 4×padding, 32 dp at 8 dp padding.
        int iconSize = this.padding * 4;
        this.facebookIcon.measure(MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY));
        this.instagramIcon.measure(MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY));
        this.twitterIcon.measure(MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY));
        this.youtubeIcon.measure(MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY));
        // Reserves 6p for the left inset and label gap, the four icons, three 2p gaps and a right
        // inset of p; at padding 8 and width 360 this leaves 360−48−128−48−8 = 128.
        int labelWidth = width - this.padding * 6 - this.facebookIcon.getMeasuredWidth() - this.padding * 2 - this.instagramIcon.getMeasuredWidth() - this.padding * 2 - this.twitterIcon.getMeasuredWidth() - this.padding * 2 - this.youtubeIcon.getMeasuredWidth() - this.padding;
        // AT_MOST lets a short label take less width; onLayout then moves the icons left with it,
        // so they follow the label rather than the right edge.
        this.followLabel.measure(MeasureSpec.makeMeasureSpec(labelWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Height is fixed at 6×padding, and heightMeasureSpec is not read.
        this.setMeasuredDimension(width, this.padding * 6);
    }

    // Kotlin default-arguments constructor: bits 2 and 4 of mask mark omitted attrs and defStyleAttr
    public SocialFollowView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker deafaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public SocialFollowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.padding = (int) ContextUtils.dipToPx(context, 8.0F);
        this.followLabel = new TextView(context);
        this.followLabel.setTextSize(15.0F);
        this.followLabel.setTextColor(ContextUtils.getColor(context, R.color.darkGreen));
        this.followLabel.setText(context.getString(R.string.txt_follow_us));
        this.facebookIcon = new DimmingImageView(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
        this.facebookIcon.setImageResource(R.drawable.ic_facebook_round);
        this.instagramIcon = new DimmingImageView(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
        this.instagramIcon.setImageResource(R.drawable.ic_instagram);
        this.twitterIcon = new DimmingImageView(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
        this.twitterIcon.setImageResource(R.drawable.ic_twitter);
        this.youtubeIcon = new DimmingImageView(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
        this.youtubeIcon.setImageResource(R.drawable.ic_youtube);
        this.addView((View) this.followLabel);
        this.addView((View) this.facebookIcon);
        this.addView((View) this.instagramIcon);
        this.addView((View) this.twitterIcon);
        this.addView((View) this.youtubeIcon);
        // -1 paints an opaque white background.
        this.setBackgroundColor(-1);
    }

    /**
     * One callback per icon, called from the click listeners that setDelegate installs.
     */
    public interface SocialFollowListener {
        void onFacebookClick();

        void onInstagramClick();

        void onTwitterClick();

        void onYoutubeClick();
    }
}
