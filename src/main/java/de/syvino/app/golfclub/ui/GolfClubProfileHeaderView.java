/*
 * Builds a golf club profile header as one custom view group that places every child by hand. The
 * top block stacks a cover image under a darkening gradient, a centred avatar, the club name, the
 * rating with its review count, and a row of members and followers counts next to a follow or edit
 * button. Below it sit an optional impressions strip, up to three link rows, a contact view, and
 * thin separators between rows. The constructor creates every child once. bind() fills them from a
 * GolfClubEntity and switches rows between VISIBLE and GONE, and onMeasure and onLayout then walk
 * the same visible rows in the same order using multiples of one spacing unit. Every click is
 * forwarded to the ActionListener taken from the binding context.
 */
package de.syvino.app.golfclub.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.icu.text.NumberFormat;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.syvino.app.android.ContextUtils;
import de.syvino.app.android.ViewUtils;
import de.syvino.app.cat.base.ui.widget.Bindable;
import de.syvino.app.cat.base.ui.widget.DataBoundHolder;
import de.syvino.app.cat.base.ui.widget.FollowButton;
import de.syvino.app.cat.base.ui.widget.ImageGroupView;
import de.syvino.app.cat.base.ui.widget.RatingView;
import de.syvino.app.cat.base.ui.widget.UserImageView;
import de.syvino.app.data.entity.EntityType;
import de.syvino.app.data.entity.RenditionSelector;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.data.entity.media.ImageEntity;
import de.syvino.app.data.entity.media.MediaEntity;
import de.syvino.app.data.entity.media.rendition.Rendition;
import de.syvino.app.drawable2.ColorIds;
import de.syvino.app.drawable2.DrawableIds;
import de.syvino.app.drawable2.StringIds;
import de.syvino.app.drawable2.StringIds2;
import de.syvino.app.drawable2.ThemeStyles;
import de.syvino.app.ui.common.TypefaceStyle;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Renders header view of golf club
 */
public final class GolfClubProfileHeaderView extends ViewGroup implements Bindable<GolfClubEntity, GolfClubProfileHeaderView.ActionListener> {

    /**
     * Base spacing unit of 8dp in pixels; every gap, margin and fixed size in measure and layout
     * is a multiple or fraction of it.
     */
    private final int spacing;

    /**
     * The cover and its gradient are sized to the top block only, so the rows below them sit on
     * the plain white background.
     */
    private final ImageView coverView;
    private final View overlay;

    /**
     * Measured as a square of 12 spacing units; bind() requests an avatar image of the same size.
     */
    private final UserImageView avatar;

    private final TextView nameText;
    private final RatingView ratingBar;
    private final TextView reviewsText;
    /**
     * Drawn to the right of the rating and review text as a cue that this area opens the reviews.
     */
    private final ImageView chevronView;
    private final TextView membersLabel;
    private final TextView membersCount;
    private final TextView followersLabel;
    private final TextView followersCount;
    private final FollowButton followButton;
    /**
     * Occupies the same slot as the follow button; bind() makes at most one of the two visible.
     */
    private final TextView editButton;
    /**
     * Fixed width for both buttons; onLayout subtracts it from the free width even when both
     * buttons are hidden.
     */
    private final int buttonWidth;

    /**
     * Hidden until bind() finds impressions on the club.
     */
    private final ImageGroupView impressionsView;

    /**
     * Link rows stack in the order golf courses, interview, description, then contact, and each
     * separator marks the lower edge of the row it follows.
     */
    private final IconTextRowView golfCoursesAction;
    private final View separator1;
    private final IconTextRowView interviewAction;
    private final View separator2;
    private final IconTextRowView descriptionAction;
    private final View separator3;
    private final GolfClubDetailView contactView;

    public GolfClubProfileHeaderView(Context context,
                                     AttributeSet attrs) {
        // Delegates with a default style attribute of 0.
        this(context, attrs, 0);
    }

    public GolfClubProfileHeaderView(Context context,
                                     AttributeSet attrs,
                                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // At a density of 2 this gives 16 pixels, the value used in the worked examples below.
        spacing = (int) ContextUtils.dipToPx(context, 8);

        final ImageView coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.coverView = coverView;

        final View overlay = new View(context);
        // Fades from transparent at the top to 60% black at the bottom, so the white text in the
        // lower part of the cover stays readable on bright photos.
        overlay.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
            Color.TRANSPARENT,
            ContextUtils.getColorWithAlpha(context, android.R.color.black, 0.6f)
        }));
        this.overlay = overlay;

        this.avatar = new UserImageView(context);

        final TextView nameText = new TextView(context);
        nameText.setTypeface(TypefaceStyle.MEDIUM.createTypeFace());
        nameText.setTextSize(17);
        nameText.setTextColor(Color.WHITE);
        nameText.setShadowLayer(1f, 0f, 1f, ContextUtils.getColorWithAlpha(context, android.R.color.black, 0.25f));
        nameText.setMaxLines(1);
        this.nameText = nameText;

        this.ratingBar = new RatingView(context);

        final TextView reviewsText = new TextView(context);
        // Placeholder text only; bind() replaces it with a pluralised review count.
        reviewsText.setText(context.getString(StringIds2.reviews));
        reviewsText.setTextSize(14);
        reviewsText.setTextColor(ContextUtils.getColorWithAlpha(context, android.R.color.white, 0.8f));
        reviewsText.setShadowLayer(1f, 0f, 1f, ContextUtils.getColorWithAlpha(context, android.R.color.black, 0.25f));
        this.reviewsText = reviewsText;

        final ImageView chevronView = new ImageView(context);
        chevronView.setImageResource(DrawableIds.ic_chevron_right);
        // Tints the chevron white at 75% alpha to match the semi-transparent white labels.
        chevronView.setImageTintList(ColorStateList.valueOf(ContextUtils.getColorWithAlpha(context, android.R.color.white, 0.75f)));
        this.chevronView = chevronView;

        final TextView membersLabel = new TextView(context);
        membersLabel.setText(context.getString(StringIds2.members));
        membersLabel.setTextSize(14);
        membersLabel.setTextColor(ContextUtils.getColorWithAlpha(context, android.R.color.white, 0.8f));
        membersLabel.setShadowLayer(1f, 0f, 1f, ContextUtils.getColorWithAlpha(context, android.R.color.black, 0.25f));
        membersLabel.setMaxLines(1);
        membersLabel.setGravity(Gravity.CENTER_HORIZONTAL);
        this.membersLabel = membersLabel;

        final TextView membersCount = new TextView(context);
        membersCount.setTypeface(TypefaceStyle.REGULAR_BOLD.createTypeFace());
        membersCount.setTextSize(24);
        membersCount.setTextColor(Color.WHITE);
        membersCount.setShadowLayer(0.5f, 0f, 1f, ContextUtils.getColorWithAlpha(context, android.R.color.black, 0.25f));
        membersCount.setMaxLines(1);
        membersCount.setGravity(Gravity.CENTER_HORIZONTAL);
        this.membersCount = membersCount;

        final TextView followersLabel = new TextView(context);
        followersLabel.setText(context.getString(StringIds2.followers));
        followersLabel.setTextSize(14);
        followersLabel.setTextColor(ContextUtils.getColorWithAlpha(context, android.R.color.white, 0.8f));
        followersLabel.setShadowLayer(1f, 0f, 1f, ContextUtils.getColorWithAlpha(context, android.R.color.black, 0.25f));
        followersLabel.setMaxLines(1);
        followersLabel.setGravity(Gravity.CENTER_HORIZONTAL);
        this.followersLabel = followersLabel;

        final TextView followersCount = new TextView(context);
        followersCount.setTypeface(TypefaceStyle.BLACK.createTypeFace());
        followersCount.setTextSize(24);
        followersCount.setTextColor(Color.WHITE);
        followersCount.setShadowLayer(0.5f, 0f, 1f, ContextUtils.getColorWithAlpha(context, android.R.color.black, 0.25f));
        followersCount.setMaxLines(1);
        followersCount.setGravity(Gravity.CENTER_HORIZONTAL);
        this.followersCount = followersCount;

        // Uses a themed context so the button takes its look from the FollowButton theme style;
        // unfollowing is allowed once the user already follows.
        final FollowButton followButton = new FollowButton(ContextUtils.getThemedContext(context, ThemeStyles.FollowButton), null);
        followButton.setUnfollowEnabled(true);
        this.followButton = followButton;

        // Shares the follow button's theme so both look alike in the same slot; it stays hidden
        // until bind() finds that the club is the current actor.
        final TextView editButton = new TextView(ContextUtils.getThemedContext(context, ThemeStyles.FollowButton));
        editButton.setText(context.getString(StringIds2.action_edit));
        editButton.setAllCaps(true);
        editButton.setVisibility(GONE);
        this.editButton = editButton;

        // 90dp, which is 180 pixels at a density of 2.
        this.buttonWidth = (int) ContextUtils.dipToPx(context, 90);

        // Starts GONE so it is neither measured nor laid out until bind() has images for it.
        final ImageGroupView impressionsView = new ImageGroupView(context, null, 0);
        impressionsView.setImageSize(ImageGroupView.ImageSize.SMALL);
        impressionsView.setVisibility(GONE);
        impressionsView.setShowSource(false);
        this.impressionsView = impressionsView;

        // Every link row, separator and the contact view start GONE; bind() shows only those the
        // club has data for.
        final IconTextRowView golfCoursesAction = new IconTextRowView(context, null, 0);
        golfCoursesAction.setVisibility(GONE);
        golfCoursesAction.setIconAndText(DrawableIds.ic_flagpole_round, context.getString(StringIds2.ttl_course));
        this.golfCoursesAction = golfCoursesAction;

        final View separator1 = new View(context);
        separator1.setVisibility(GONE);
        separator1.setBackgroundColor(ContextUtils.getColor(context, ColorIds.seperatorColor));
        this.separator1 = separator1;

        final IconTextRowView interviewAction = new IconTextRowView(context, null, 0);
        interviewAction.setVisibility(GONE);
        interviewAction.setIconAndText(DrawableIds.ic_interview, context.getString(StringIds2.ttl_interview));
        this.interviewAction = interviewAction;

        final View separator2 = new View(context);
        separator2.setVisibility(GONE);
        separator2.setBackgroundColor(ContextUtils.getColor(context, ColorIds.seperatorColor));
        this.separator2 = separator2;

        final IconTextRowView descriptionAction = new IconTextRowView(context, null, 0);
        descriptionAction.setVisibility(GONE);
        descriptionAction.setIconAndText(DrawableIds.ic_description, context.getString(StringIds2.ttl_club_description));
        this.descriptionAction = descriptionAction;

        final View separator3 = new View(context);
        separator3.setVisibility(GONE);
        separator3.setBackgroundColor(ContextUtils.getColor(context, ColorIds.seperatorColor));
        this.separator3 = separator3;

        final GolfClubDetailView contactView = new GolfClubDetailView(context, null, 0);
        contactView.setVisibility(GONE);
        contactView.setContent(DrawableIds.ic_location_pin_round, context.getString(StringIds2.ttl_contact_directions));
        this.contactView = contactView;

        // Children draw in the order they are added, so the cover must come first and the overlay
        // second, with the text and buttons drawn above both.
        addView(coverView);
        addView(overlay);
        addView(avatar);
        addView(nameText);
        addView(ratingBar);
        addView(reviewsText);
        addView(chevronView);
        addView(membersLabel);
        addView(membersCount);
        addView(followersLabel);
        addView(followersCount);
        addView(followButton);
        addView(editButton);
        addView(impressionsView);
        addView(golfCoursesAction);
        addView(interviewAction);
        addView(descriptionAction);
        addView(contactView);
        // Separators are added last so they draw over the edges of the rows they straddle.
        addView(separator1);
        addView(separator2);
        addView(separator3);

        setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size of the width spec is used; the height spec is ignored and the height
        // always comes from the content.
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int contentWidth = width - 4 * spacing;
        // 12 spacing units, which is 192 pixels at 16-pixel spacing.
        final int imageSize = 12 * spacing;

        avatar.measure(
            MeasureSpec.makeMeasureSpec(imageSize, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(imageSize, MeasureSpec.EXACTLY));

        nameText.measure(
            MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        // The rating bar picks its own width but is forced to 2 spacing units in height.
        ratingBar.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(2 * spacing, MeasureSpec.EXACTLY));

        reviewsText.measure(
            MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        final int chevronWidth = (int) ContextUtils.dipToPx(getContext(), 14);
        final int chevronHeight = (int) ContextUtils.dipToPx(getContext(), 28);
        chevronView.measure(
            MeasureSpec.makeMeasureSpec(chevronWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(chevronHeight, MeasureSpec.EXACTLY));

        // Three columns share the content width after 6 spacing units of gaps; with a width of 720
        // and spacing of 16, contentWidth is 656 and each column gets (656 - 96) / 3 = 186 pixels
        // at most.
        final int columnWidth = (contentWidth - 6 * spacing) / 3;
        followersLabel.measure(
            MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        followersCount.measure(
            MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        membersLabel.measure(
            MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        membersCount.measure(
            MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        // Both buttons are measured even though only one is visible, so either can take the button
        // slot in onLayout.
        followButton.measure(
            MeasureSpec.makeMeasureSpec(buttonWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        editButton.measure(
            MeasureSpec.makeMeasureSpec(buttonWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        // Height of the cover block, following the same vertical order onLayout uses. With spacing
        // 16, a 192 avatar, name 40, rating 32, reviews 38, counts 64 and labels 38, the sum is 80
        // + 192 + 32 + 40 + 16 + 32 + 38 + 16 + 64 + 8 + 38 + 16 = 572.
        int headerHeight = 5 * spacing
            + avatar.getMeasuredHeight()
            + 2 * spacing
            + nameText.getMeasuredHeight()
            + spacing
            + ratingBar.getMeasuredHeight()
            + reviewsText.getMeasuredHeight()
            + spacing
            + Math.max(followersCount.getMeasuredHeight(), membersCount.getMeasuredHeight())
            + spacing / 2
            + Math.max(followersLabel.getMeasuredHeight(), membersLabel.getMeasuredHeight())
            + spacing;
        // Cover and overlay are measured before the optional rows are added to headerHeight, so
        // they cover only the top block.
        coverView.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        overlay.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        // The gradient centre depends on the overlay's measured height, so it is reset on every
        // measure pass.
        final Drawable background = overlay.getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setGradientCenter(0f, 0.1f * overlay.getMeasuredHeight());
        }

        // The impressions strip adds its own height plus a half-spacing gap above it, matching the
        // offset onLayout places it at.
        if (impressionsView.getVisibility() == VISIBLE) {
            impressionsView.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            headerHeight += impressionsView.getMeasuredHeight() + spacing / 2;
        }

        final int separatorWidth = width - 2 * spacing;
        // Half a dp rounded down could be 0 on low-density screens, so the height is kept at least
        // 1 pixel.
        final int separatorHeight = Math.max(1, (int) ContextUtils.dipToPx(getContext(), 0.5f));

        // Separators add nothing to headerHeight, because onLayout centres them on the boundary
        // between two rows.
        if (separator1.getVisibility() == VISIBLE) {
            separator1.measure(
                MeasureSpec.makeMeasureSpec(separatorWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(separatorHeight, MeasureSpec.EXACTLY));
        }
        if (separator3.getVisibility() == VISIBLE) {
            separator3.measure(
                MeasureSpec.makeMeasureSpec(separatorWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(separatorHeight, MeasureSpec.EXACTLY));
        }
        if (separator2.getVisibility() == VISIBLE) {
            separator2.measure(
                MeasureSpec.makeMeasureSpec(separatorWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(separatorHeight, MeasureSpec.EXACTLY));
        }

        // Each visible row spans the full width and adds its height, in the same order onLayout
        // stacks them.
        if (golfCoursesAction.getVisibility() == VISIBLE) {
            golfCoursesAction.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            headerHeight += golfCoursesAction.getMeasuredHeight();
        }
        if (interviewAction.getVisibility() == VISIBLE) {
            interviewAction.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            headerHeight += interviewAction.getMeasuredHeight();
        }
        if (descriptionAction.getVisibility() == VISIBLE) {
            descriptionAction.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            headerHeight += descriptionAction.getMeasuredHeight();
        }
        if (contactView.getVisibility() == VISIBLE) {
            contactView.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            headerHeight += contactView.getMeasuredHeight();
        }

        // The final height is the cover block plus every visible row below it.
        setMeasuredDimension(width, headerHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Cover and overlay share the top-left corner and are drawn with the overlay above the
        // cover.
        ViewUtils.layoutAt(coverView, 0, 0);
        ViewUtils.layoutAt(overlay, 0, 0);

        // Starts at the same 5-spacing top margin that onMeasure counted.
        int y = 5 * spacing;
        ViewUtils.layoutAt(avatar, (getMeasuredWidth() - avatar.getMeasuredWidth()) / 2, y);

        // Reads the avatar's bottom edge after placing it, so the avatar must be positioned before
        // the name.
        y = avatar.getBottom() + 2 * spacing;
        ViewUtils.layoutAt(nameText, (getMeasuredWidth() - nameText.getMeasuredWidth()) / 2, y);

        y += nameText.getMeasuredHeight() + spacing;
        ViewUtils.layoutAt(ratingBar, (getMeasuredWidth() - ratingBar.getMeasuredWidth()) / 2, y);

        y += ratingBar.getMeasuredHeight();
        ViewUtils.layoutAt(reviewsText, (getMeasuredWidth() - reviewsText.getMeasuredWidth()) / 2, y);

        // Horizontally the chevron sits half a spacing unit to the right of whichever of the
        // rating or review text ends further right. Vertically its centre sits a quarter spacing
        // unit above the line where the rating bar meets the review text, because y here is still
        // the top of the review text.
        ViewUtils.layoutAt(chevronView,
            Math.max(ratingBar.getRight(), reviewsText.getRight()) + spacing / 2,
            y - spacing / 4 - chevronView.getMeasuredHeight() / 2);

        y += reviewsText.getMeasuredHeight() + spacing;

        // The edit button takes the button slot when it is visible; otherwise the follow button
        // does, whether or not it is shown.
        final TextView verticallyCenteredView = editButton.getVisibility() == VISIBLE ? editButton : followButton;
        // With a visible button, the free width is split into three gaps; without one, into two.
        final int columns = verticallyCenteredView.getVisibility() == VISIBLE ? 3 : 2;

        final int membersWidth = Math.max(membersLabel.getMeasuredWidth(), membersCount.getMeasuredWidth());
        final int followersWidth = Math.max(followersLabel.getMeasuredWidth(), followersCount.getMeasuredWidth());
        // Free width left after the outer margins, the 3-spacing gap between columns, both columns
        // and the button, divided by the number of gaps. Example with width 720, spacing 16,
        // members 100, followers 120 and button 180: 720 - 64 - 100 - 48 - 120 - 180 = 208, and
        // 208 / 3 = 69.
        final int followersGap = (getMeasuredWidth() - 4 * spacing - membersWidth - 3 * spacing - followersWidth - buttonWidth) / columns;
        // Left edge of the members column: 2 spacing units plus half of the width left after the
        // gap. With the numbers above, 32 + (208 - 69) / 2 = 32 + 69 = 101, so the row ends at 618
        // and leaves about 102 pixels on the right, close to symmetric.
        final int unusedSpace = 2 * spacing + (getMeasuredWidth() - 4 * spacing - membersWidth - 3 * spacing - followersWidth - followersGap - buttonWidth) / 2;
        // The followers column uses this offset to centre its count and label.
        final int columnCenter = followersWidth / 2;

        // The count is centred within the wider of the members count and label.
        int x = unusedSpace + membersWidth / 2 - membersCount.getMeasuredWidth() / 2;
        membersCount.layout(x, y, x + membersCount.getMeasuredWidth(), y + membersCount.getMeasuredHeight());

        // The label is placed directly under the count's bottom edge with no extra gap.
        int bottom = membersCount.getBottom();
        x = unusedSpace + membersWidth / 2 - membersLabel.getMeasuredWidth() / 2;
        membersLabel.layout(x, bottom, x + membersLabel.getMeasuredWidth(), bottom + membersLabel.getMeasuredHeight());

        // Continuing the example, followers start at 101 + 100 + 48 = 249, and the button then
        // starts at 249 + 120 + 69 = 438.
        final int followersStart = unusedSpace + membersWidth + 3 * spacing;
        x = followersStart + columnCenter - followersCount.getMeasuredWidth() / 2;
        followersCount.layout(x, y, x + followersCount.getMeasuredWidth(), y + followersCount.getMeasuredHeight());

        bottom = followersCount.getBottom();
        x = followersStart + columnCenter - followersLabel.getMeasuredWidth() / 2;
        followersLabel.layout(x, bottom, x + followersLabel.getMeasuredWidth(), bottom + followersLabel.getMeasuredHeight());

        // the follow / edit button is vertically centered next to the followers column
        x = followersStart + followersWidth + followersGap;
        // Centres the button against the combined height of the followers count and label; a
        // button taller than both starts above y.
        final int buttonTop = y + (followersCount.getMeasuredHeight() + followersLabel.getMeasuredHeight() - verticallyCenteredView.getMeasuredHeight()) / 2;
        verticallyCenteredView.layout(x, buttonTop, x + verticallyCenteredView.getMeasuredWidth(), buttonTop + verticallyCenteredView.getMeasuredHeight());

        // The optional rows start at the cover's bottom edge, the same point onMeasure stopped
        // summing the cover block.
        y = overlay.getBottom();

        // Placed half a spacing unit below the cover, and y advances by that gap plus the strip
        // height.
        if (impressionsView.getVisibility() == VISIBLE) {
            ViewUtils.layoutAt(impressionsView, 0, y + spacing / 2);
            y += spacing / 2 + impressionsView.getMeasuredHeight();
        }

        if (golfCoursesAction.getVisibility() == VISIBLE) {
            ViewUtils.layoutAt(golfCoursesAction, 0, y);
            y += golfCoursesAction.getMeasuredHeight();
        }

        if (interviewAction.getVisibility() == VISIBLE) {
            ViewUtils.layoutAt(interviewAction, 0, y);
            y += interviewAction.getMeasuredHeight();
        }

        if (descriptionAction.getVisibility() == VISIBLE) {
            ViewUtils.layoutAt(descriptionAction, 0, y);
            y += descriptionAction.getMeasuredHeight();
        }

        // The contact view is always the last row, so y is not advanced after it.
        if (contactView.getVisibility() == VISIBLE) {
            ViewUtils.layoutAt(contactView, 0, y);
        }

        // Each separator is centred on the bottom edge of its row, half above and half below it,
        // indented one spacing unit from the left. This relies on the rows above having been laid
        // out first in this same pass.
        if (separator1.getVisibility() == VISIBLE) {
            y = golfCoursesAction.getBottom();
            ViewUtils.layoutAt(separator1, spacing, y - separator1.getMeasuredHeight()/2);
        }
        if (separator3.getVisibility() == VISIBLE) {
            y = descriptionAction.getBottom();
            ViewUtils.layoutAt(separator3, spacing, y - separator3.getMeasuredHeight()/2);
        }
        if (separator2.getVisibility() == VISIBLE) {
            y = interviewAction.getBottom();
            ViewUtils.layoutAt(separator2, spacing, y - separator2.getMeasuredHeight()/2);
        }
    }

    /**
     * Formats with grouping for the default locale, so 12345 becomes "12,345" in US English. The
     * ICU formatter is used from API 24 on, and java.text is used before that.
     */
    public String formatCount(int count) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return NumberFormat.getInstance().format(count);
        }
        return java.text.NumberFormat.getInstance().format(count);
    }

    @Override
    public void bind(Bindable.BindingContext<? extends GolfClubEntity, ? extends ActionListener> bindingContext) {
        final GolfClubEntity golfClub = bindingContext.getData();

        final Picasso picasso = bindingContext.getView().getPicasso();
        final ActionListener callbacks = bindingContext.getCallbacks();

        // Requests the avatar at 12 spacing units, the same size onMeasure gives the avatar view;
        // the two values must change together.
        avatar.bindActor(golfClub, picasso, Rendition.RenditionSize.AVATAR, 12 * spacing, 1f, android.R.color.white, .1f);
        nameText.setText(golfClub.getDisplayName());
        ratingBar.setRating((float) golfClub.getAverageRating());
        // The review count both chooses the plural form and fills the placeholder in it.
        reviewsText.setText(getContext().getResources().getQuantityString(
            StringIds.tpls_ratings_count,
            golfClub.getReviewsCount(),
            golfClub.getReviewsCount()));

        // The chevron, the rating bar and the review text all open the reviews through the same
        // callback, each passing itself as the clicked view.
        chevronView.setOnClickListener(v -> callbacks.onReviewsClick(v, golfClub));
        ratingBar.setOnClickListener(v -> callbacks.onReviewsClick(v, golfClub));
        reviewsText.setOnClickListener(v -> callbacks.onReviewsClick(v, golfClub));

        // When the club is the current actor, the edit button replaces the follow button.
        if (golfClub.isMe()) {
            followButton.setVisibility(GONE);
            editButton.setVisibility(VISIBLE);
            editButton.setOnClickListener(v -> callbacks.onEditClick(v));
        } else {
            editButton.setVisibility(GONE);

            final AuthenticatedActorEntity actor = bindingContext.getView().getActor();
            // The follow button is offered only to a signed-in user actor; with no actor or a
            // non-user actor it stays hidden.
            final boolean isUser = actor != null &&
                actor.getId().getEntityType() == EntityType.USER;

            if (isUser) {
                followButton.setVisibility(VISIBLE);
                followButton.bind(new DataBoundHolder<>(bindingContext, golfClub));
            } else {
                followButton.setVisibility(GONE);
            }
        }

        // The label and the count share one handler; it passes this header view rather than the
        // tapped view.
        followersCount.setText(formatCount(golfClub.getFollowersCount()));
        for (View view : new View[]{followersLabel, followersCount}) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bindingContext.getCallbacks().onFollowersClick(GolfClubProfileHeaderView.this, golfClub);
                }
            });
        }

        membersCount.setText(formatCount(golfClub.getMembersCount()));
        for (View view : new View[]{membersLabel, membersCount}) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bindingContext.getCallbacks().onMembersClick(GolfClubProfileHeaderView.this, golfClub);
                }
            });
        }

        // When the club has no suitable cover rendition, the URI stays null and the placeholder is
        // shown without a network request.
        final Rendition coverPhotoRendition = RenditionSelector.selectImageRendition(golfClub.getCoverPhoto(), Rendition.RenditionSize.MAX);
        final Uri coverPhotoUri = coverPhotoRendition != null ? coverPhotoRendition.getUrl() : null;

        // The same solid green fills the cover when there is no photo, while the photo loads, and
        // when loading fails.
        final int greenColor = ContextUtils.getColor(getContext(), ColorIds.design_green);
        final ColorDrawable greenPlaceholder = new ColorDrawable(greenColor);
        if (coverPhotoUri == null) {
            coverView.setImageDrawable(greenPlaceholder);
        } else {
            final RequestCreator requestCreator = picasso.load(coverPhotoUri);
            requestCreator.error(greenPlaceholder);
            requestCreator.placeholder(greenPlaceholder);
            requestCreator.into(coverView);
        }

        // Keeps only the image items among the impressions; other media types are skipped.
        if (!golfClub.getImpressions().isEmpty()) {
            final Collection<ImageEntity> collection = new ArrayList<>();
            for (final MediaEntity item : golfClub.getImpressions()) {
                final ImageEntity itemRet = item instanceof ImageEntity ? (ImageEntity) item : null;
                if (itemRet != null) {
                    collection.add(itemRet);
                }
            }
            impressionsView.bind(new DataBoundHolder<>(bindingContext, collection));
            impressionsView.setVisibility(VISIBLE);
        } else {
            impressionsView.setVisibility(GONE);
        }

        // Each link row appears only when its URL exists; the click passes the row, the URL and
        // the row's title string as the page title.
        final Uri golfCoursesUrl = golfClub.getGolfCoursesUrl();
        if (golfCoursesUrl != null) {
            golfCoursesAction.setVisibility(VISIBLE);
            golfCoursesAction.setOnClickListener(v -> callbacks.openLink(
                golfCoursesAction,
                golfCoursesUrl,
                getContext().getString(StringIds2.ttl_course)));
        } else {
            golfCoursesAction.setVisibility(GONE);
        }

        final Uri interviewUrl = golfClub.getInterviewUrl();
        if (interviewUrl != null) {
            interviewAction.setVisibility(VISIBLE);
            interviewAction.setOnClickListener(v -> callbacks.openLink(
                interviewAction,
                interviewUrl,
                getContext().getString(StringIds2.ttl_interview)));
        } else {
            interviewAction.setVisibility(GONE);
        }

        final Uri descriptionUrl = golfClub.getDescriptionUrl();
        if (descriptionUrl != null) {
            descriptionAction.setVisibility(VISIBLE);
            descriptionAction.setOnClickListener(v -> callbacks.openLink(
                descriptionAction,
                descriptionUrl,
                getContext().getString(StringIds2.ttl_club_description)));
        } else {
            descriptionAction.setVisibility(GONE);
        }

        // The contact view is shown when any one of contact info, address or geo location is
        // present.
        if (golfClub.getContactInfo() != null || golfClub.getAddress() != null || golfClub.getGeoLocation() != null) {
            contactView.setVisibility(VISIBLE);
            contactView.bind(bindingContext);
        } else {
            contactView.setVisibility(GONE);
        }

        // Visibilities are read back only after every row above has been set, so the separator
        // rules see this bind's state.
        final boolean hasGolfCourse = golfCoursesAction.getVisibility() == VISIBLE;
        final boolean hasDescription = descriptionAction.getVisibility() == VISIBLE;
        final boolean hasInterview = interviewAction.getVisibility() == VISIBLE;
        final boolean hasContact = contactView.getVisibility() == VISIBLE;

        // a separator is shown only when a visible row follows below it
        separator1.setVisibility(hasGolfCourse && (hasDescription || hasInterview || hasContact) ? VISIBLE : GONE);
        // Example: with only golf courses and contact visible, separator1 shows because contact
        // follows it, while separator2 and separator3 stay hidden.
        separator3.setVisibility(hasDescription && hasContact ? VISIBLE : GONE);
        separator2.setVisibility(hasInterview && (hasDescription || hasContact) ? VISIBLE : GONE);
    }

    /**
     * Bound content and click listeners stay in place until the next bind overwrites them.
     */
    @Override
    public void clear() {
        // empty
    }

    /**
     * Callback invoked when user interacts with component of this view
     */
    public interface ActionListener extends FollowButton.OnFollowClickListener, ImageGroupView.ImageGroupListener, GolfClubDetailView.MapClickListener {

        /**
         * Fired by the chevron, the rating bar or the review text, each passing itself as the
         * view.
         */
        void onReviewsClick(View view, GolfClubEntity golfClub);

        /**
         * Fired by the followers label or count, with the header view passed as the view.
         */
        void onFollowersClick(View view, GolfClubEntity golfClub);

        /**
         * Fired by the members label or count, with the header view passed as the view.
         */
        void onMembersClick(View view, GolfClubEntity golfClub);

        /**
         * Fired only when the edit button is shown, which happens when the club is the current
         * actor.
         */
        void onEditClick(View view);

        /**
         * Invoked when embedded web link is clicked
         *
         * @param view view on which action was triggered.
         * @param linkUrl target URL
         * @param pageTitle document title
         */
        void openLink(View view, Uri linkUrl, String pageTitle);
    }
}
