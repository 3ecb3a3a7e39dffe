/*
 * Draws one golf club card: a cover photo on top, then a row with the name on the left and the
 * distance on the right, a rating bar below, and optionally a follow button. bind fills the
 * children from a GolfClubEntity and the context's host view, which supplies the Picasso instance
 * for the photo and the current location for the distance. onMeasure makes the card two thirds of
 * its parent list's width, with a photo half as tall as it is wide, and onLayout stacks the
 * children using the same padding steps. The follow button is shown only when the DisplayOptions
 * from setOptions say so.
 */
package de.syvino.app.cat.base.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.syvino.app.android.ContextUtils;
import de.syvino.app.android.ViewUtils;
import de.syvino.app.common.GeoLocation;
import de.syvino.app.common.Distance;
import de.syvino.app.common.Distance.Kilometers;
import de.syvino.app.data.entity.RenditionSelector;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.data.entity.media.rendition.Rendition;
import de.syvino.app.resources.R;
import de.syvino.app.util.RoundingUtil;

public final class ClubItemView extends ViewGroup implements Bindable<GolfClubEntity, ClubItemView.ClubItemCallbacks> {
    /**
     * The keyline dimension, used for every gap and inset on the card.
     */
    private final int padding;

    private final TextView distanceView;

    private final FollowButton badgeView;

    /**
     * This stays null until setOptions is called; bind treats null as a hidden badge.
     */
    private DisplayOptions options;

    private final ImageView photoView;

    private final TextView nameView;

    private final RatingView ratingView;

    public interface ClubItemCallbacks extends FollowButton.OnFollowClickListener {
    }

    public interface DisplayOptions {
        boolean isBadgeVisible();
    }

    @Override
    public void clear() {
    }

    /**
     * Returns empty text when either location is missing, which bind then hides. Otherwise the
     * distance, in the default unit, is wrapped in Kilometers and rounded through RoundingUtil
     * with 1. Values below 0.1 show the close-to-me string; any other value is followed by " km".
     */
    private final String formatDistance(GeoLocation from, GeoLocation to) {
        if (from == null) {
            return "";
        }
        if (to == null) {
            return "";
        }
        double res = RoundingUtil.round(new Kilometers(from.distanceTo(to, Distance.Companion.getDefault()).getValue(), 0, 2, null).getValue(), 1);
        if (res < 0.1d) {
            return getContext().getString(R.string.distanceCloseToMe);
        }
        return res + " km";
    }

    public final void setOptions(DisplayOptions options2) {
        this.options = options2;
        // options2 must not be null, because isBadgeVisible is called on it straight away.
        this.badgeView.setVisibility(options2.isBadgeVisible() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bind(Bindable.BindingContext<? extends GolfClubEntity, ? extends ClubItemCallbacks> bindingContext) {
        GolfClubEntity item = bindingContext.getData();
        // The colour fills the photo area while no image is shown.
        this.photoView.setBackgroundColor(ContextUtils.getColor(getContext(), R.color.textColorLight));
        Rendition rendition = RenditionSelector.selectImageRendition(item.getCoverPhoto(), Rendition.RenditionSize.FEED);
        Uri imageUri = rendition != null ? rendition.getUrl() : null;
        // Without a URL, any pending Picasso load into this view is cancelled and the image is
        // cleared, so a recycled card does not keep, or later receive, another club's photo.
        if (imageUri != null) {
            bindingContext.getView().getPicasso().load(imageUri).into(this.photoView);
        } else {
            bindingContext.getView().getPicasso().cancelRequest(this.photoView);
            this.photoView.setImageDrawable(null);
        }
        this.nameView.setText(item.getDisplayName());
        this.distanceView.setText(formatDistance(bindingContext.getView().getLocation(), item.getGeoLocation()));
        // 0 is View.VISIBLE and 8 is View.GONE: the distance shows only when formatDistance
        // returned text.
        this.distanceView.setVisibility(this.distanceView.getText().length() > 0 ? 0 : 8);
        this.ratingView.setRating((float) item.getAverageRating());
        this.badgeView.bind(new ActorBinding(bindingContext, item));
        FollowButton followButton = this.badgeView;
        DisplayOptions displayOptions = this.options;
        boolean badgeVisible = false;
        if (displayOptions != null && displayOptions.isBadgeVisible()) {
            badgeVisible = true;
        }
        // requestLayout is needed because the badge's visibility and the text lengths change both
        // measuring and layout.
        ViewUtils.setVisibilityState$default(followButton, badgeVisible, false, 2, null);
        requestLayout();
    }

    public ClubItemView(Context context) {
        super(context);
        this.padding = getResources().getDimensionPixelSize(R.dimen.material_keyline_1);
        this.photoView = new ImageView(context);
        this.nameView = new TextView(context);
        this.distanceView = new TextView(context);
        this.ratingView = new RatingView(context);
        this.badgeView = new FollowButton(context);
        this.photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.nameView.setTextColor(ContextUtils.getColor(context, R.color.darkGreen));
        this.nameView.setTextSize(14.0f);
        this.nameView.setMaxLines(1);
        this.nameView.setEllipsize(TextUtils.TruncateAt.END);
        this.distanceView.setTextColor(ContextUtils.getColor(context, R.color.textColorDark));
        this.distanceView.setTextSize(14.0f);
        this.distanceView.setMaxLines(1);
        this.distanceView.setVisibility(View.GONE);
        this.badgeView.setGravity(Gravity.CENTER);
        this.badgeView.setTextAlignment(1);
        addView(this.photoView);
        addView(this.nameView);
        addView(this.distanceView);
        addView(this.ratingView);
        addView(this.badgeView);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        this.photoView.layout(0, 0, this.photoView.getMeasuredWidth(), this.photoView.getMeasuredHeight() + 0);
        int textTop = this.photoView.getMeasuredHeight() + this.padding + 0;
        // The distance is right-aligned 4 dp in from the edge. Example: a width of 720, 4 dp = 12
        // px and a distance 100 px wide give a left edge of 608.
        int distanceLeft = getMeasuredWidth() - ((int) ContextUtils.dipToPx(getContext(), 4.0f)) - this.distanceView.getMeasuredWidth();
        this.distanceView.layout(distanceLeft, textTop, this.distanceView.getMeasuredWidth() + distanceLeft, this.distanceView.getMeasuredHeight() + textTop);
        // The name and the rating both start at twice the padding.
        int nameLeft = this.padding * 2;
        this.nameView.layout(nameLeft, textTop, this.nameView.getMeasuredWidth() + nameLeft, this.nameView.getMeasuredHeight() + textTop);
        // The rating goes below the taller of the name and the distance, plus one padding.
        int ratingTop = textTop + (Math.max(this.nameView.getMeasuredHeight(), this.distanceView.getMeasuredHeight()) + this.padding);
        this.ratingView.layout(nameLeft, ratingTop, this.ratingView.getMeasuredWidth() + nameLeft, this.ratingView.getMeasuredHeight() + ratingTop);
        if (this.badgeView.getVisibility() == View.VISIBLE) {
            // The badge is laid out only when visible, matching onMeasure, which measures it and
            // adds its height only in that case.
            int badgeTop = ratingTop + this.padding * 4;
            this.badgeView.layout(nameLeft, badgeTop, this.badgeView.getMeasuredWidth() + nameLeft, this.badgeView.getMeasuredHeight() + badgeTop);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewParent parent = getParent();
        // Inside a RecyclerView the list's measured width is used instead of the item spec, so
        // each card takes the width given in the comment below.
        RecyclerView parentContainer = parent instanceof RecyclerView ? (RecyclerView) parent : null;
        // an item takes two thirds of the list's width
        int width = (parentContainer != null ? parentContainer.getMeasuredWidth() : MeasureSpec.getSize(widthMeasureSpec)) / 3 * 2;
        // Example: a width of 720, a padding of 32 and 4 dp = 12 px give 720 - 64 - 12 = 644.
        int contentWidth = width - (this.padding * 2) - ((int) ContextUtils.dipToPx(getContext(), 4.0f));
        this.distanceView.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // The distance is measured first, so the name gets whatever remains after the distance and
        // one padding; the name is then cut to a single line with an ellipsis at the end.
        this.nameView.measure(MeasureSpec.makeMeasureSpec((contentWidth - this.padding) - this.distanceView.getMeasuredWidth(), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int ratingHeight = (int) ContextUtils.dipToPx(getContext(), 12.0f);
        this.ratingView.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(ratingHeight, MeasureSpec.EXACTLY));
        // The photo is as wide as the card and half as tall, for example 720 by 360.
        this.photoView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(width / 2, MeasureSpec.EXACTLY));
        // The height adds the photo, the row with the taller of the name and distance, and the
        // rating, joined by three paddings, plus half a padding at the bottom.
        int totalHeight = this.photoView.getMeasuredHeight() + this.padding + Math.max(this.nameView.getMeasuredHeight(), this.distanceView.getMeasuredHeight()) + this.padding + this.ratingView.getMeasuredHeight() + this.padding + (this.padding / 2);
        if (this.badgeView.getVisibility() == View.VISIBLE) {
            int badgeWidth = (int) ContextUtils.dipToPx(getContext(), 100.0f);
            int badgeHeight = (int) ContextUtils.dipToPx(getContext(), 24.0f);
            // The badge is 100 by 24 dp; its height spec is UNSPECIFIED, so 24 dp acts only as a
            // hint, and the button's measured height is what gets added.
            this.badgeView.measure(MeasureSpec.makeMeasureSpec(badgeWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(badgeHeight, MeasureSpec.UNSPECIFIED));
            totalHeight += this.badgeView.getMeasuredHeight() + (this.padding * 3);
        }
        setMeasuredDimension(width, totalHeight);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Press feedback halves the card's opacity.
        setAlpha(pressed ? 0.5f : 1.0f);
    }
}
