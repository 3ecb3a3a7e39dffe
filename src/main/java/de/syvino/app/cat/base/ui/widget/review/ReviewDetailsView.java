/*
 * Custom ViewGroup that stacks a review's text, a rating breakdown and three titled tag groups
 * (club, course, nineteenth hole) vertically at full width. bindListener stores the tag and rating
 * options and the line limit, and bindEntity then fills the children and hides empty sections.
 * bindEntity reads the stored limit, so bindListener must run first for a new limit to apply.
 * onMeasure and onLayout walk only the visible children with the same gaps, so the measured height
 * covers exactly what layout places.
 */
package de.syvino.app.cat.base.ui.widget.review;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.syvino.app.android.ContextUtils;
import de.syvino.app.android.TextViewExtensionKt;
import de.syvino.app.android.ViewUtils;
import de.syvino.app.data.entity.review.ReviewEntity;
import de.syvino.app.drawable3.StringIds;
import de.syvino.app.drawable3.Style;

public final class ReviewDetailsView extends ViewGroup {

    public interface ReviewDetailsModel extends
            TagListView.TagListOptions,
            RatingBreakdownView.RatingOptions {
        Integer getMaxLines();
    }

    /**
     * Base gap of 8dp in pixels; sections are separated by this gap, by half of it and by one and
     * a half of it.
     */
    private final int spacing;
    private final TextView textView;
    private final TextView clubTitleView;
    private final TagListView clubTagsView;
    private final RatingBreakdownView ratingsView;
    private final TextView courseTitleView;
    private final TagListView courseTagsView;
    private final TextView nineteenthTitleView;
    private final TagListView nineteenthTagsView;
    /**
     * Null means the text is unlimited and gets links; only bindListener sets it.
     */
    private Integer maxLines;

    public ReviewDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // dipToPx returns a float and the cast truncates; at density 1.5, 8dp gives 12 px.
        this.spacing = (int) ContextUtils.dipToPx(context, 8f);
        // review text
        this.textView = new TextView(context);
        this.textView.setTextColor(ContextUtils.getColorWithAlpha(context, android.R.color.black, 0.6f));
        // The single-argument setTextSize is in sp, so the text follows the user's font scale;
        // with a line limit, cut text ends in an ellipsis.
        this.textView.setTextSize(14);
        this.textView.setEllipsize(TextUtils.TruncateAt.END);

        // tags
        this.clubTitleView = new TextView(ContextUtils.getThemedContext(context, Style.AppTheme_ReviewTagTitleTextStyle));
        this.clubTitleView.setText(context.getString(StringIds.txt_club_tag));
        this.clubTagsView = new TagListView(context, null, 0);
        this.clubTagsView.setItemStyle(Style.AppTheme_ClubReviewTagTextStyle);

        this.ratingsView = new RatingBreakdownView(context, null, 0);
        
        this.courseTitleView = new TextView(ContextUtils.getThemedContext(context, Style.AppTheme_ReviewTagTitleTextStyle));
        this.courseTitleView.setText(context.getString(StringIds.txt_tag_course));
        this.courseTagsView = new TagListView(context, null, 0);
        this.courseTagsView.setItemStyle(Style.AppTheme_CourseReviewTagTextStyle);
        
        this.nineteenthTitleView = new TextView(ContextUtils.getThemedContext(context, Style.AppTheme_ReviewTagTitleTextStyle));
        this.nineteenthTitleView.setText(context.getString(StringIds.txt_tag_nineteenshole));
        this.nineteenthTagsView = new TagListView(context, null, 0);
        this.nineteenthTagsView.setItemStyle(Style.AppTheme_NineteensHoleReviewTagTextStyle);


        // This order sets only the drawing order; positions come from onLayout, which places the
        // club group before the course group.
        addView(textView);
        addView(ratingsView);
        addView(clubTitleView);
        addView(clubTagsView);
        addView(courseTitleView);
        addView(courseTagsView);
        addView(nineteenthTitleView);
        addView(nineteenthTagsView);
    }

    public ReviewDetailsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Precondition: entity, its ratings array and its tags object are non-null; only the text may
     * be null. Every section is either shown and filled or set to GONE, so onMeasure and onLayout
     * skip the empty ones entirely.
     */
    public final void bindEntity(ReviewEntity entity) {
        if (entity.getText() != null) {
            textView.setText(entity.getText());
            // Integer.MAX_VALUE lifts the limit and replaces any limit left from an earlier bind.
            textView.setMaxLines(maxLines != null
                    ? maxLines
                    : Integer.MAX_VALUE);

            // Links are added only in unlimited mode; a view limited to a few lines shows plain
            // text.
            if (maxLines == null) {
                TextViewExtensionKt.addLinks(textView);
            }

            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }


        if (entity.getRatings().length != 0) {
            ratingsView.setVisibility(View.VISIBLE);
            ratingsView.bind(entity);
        } else {
            ratingsView.setVisibility(View.GONE);
        }

        // Title and tags are always switched together, so the layout code can test the title alone
        // for the whole group.
        if (entity.getTags().getCourse().length != 0) {
            courseTitleView.setVisibility(View.VISIBLE);
            courseTagsView.setVisibility(View.VISIBLE);
            courseTagsView.setTags(entity.getTags().getCourse());
        } else {
            courseTitleView.setVisibility(View.GONE);
            courseTagsView.setVisibility(View.GONE);
        }
        if (entity.getTags().getNineteenthHole().length != 0) {
            nineteenthTitleView.setVisibility(View.VISIBLE);
            nineteenthTagsView.setVisibility(View.VISIBLE);
            nineteenthTagsView.setTags(entity.getTags().getNineteenthHole());
        } else {
            nineteenthTitleView.setVisibility(View.GONE);
            nineteenthTagsView.setVisibility(View.GONE);
        }

        if (entity.getTags().getClub().length != 0) {
            clubTitleView.setVisibility(View.VISIBLE);
            clubTagsView.setVisibility(View.VISIBLE);
            clubTagsView.setTags(entity.getTags().getClub());
        } else {
            clubTitleView.setVisibility(View.GONE);
            clubTagsView.setVisibility(View.GONE);
        }
    }

    /**
     * The same model configures all three tag lists and the ratings view; the line limit is only
     * stored here and takes effect on the next bindEntity.
     */
    public final void bindListener(ReviewDetailsModel model) {
        this.clubTagsView.applyOptions(model);
        this.courseTagsView.applyOptions(model);
        this.nineteenthTagsView.applyOptions(model);
        this.ratingsView.applyOptions(model);
        this.maxLines = model.getMaxLines();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width of the spec is used. The height comes from the contents and ignores the
        // parent's height size and mode.
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;

        // Example with spacing 12: 12 on top, the text adds its height plus 24, the ratings add
        // their height plus 18, each visible tag group adds title height + 6 + tags height + 18,
        // and 12 closes the bottom.
        height += spacing;
        // Each child gets the exact width and an unspecified height, so it reports its natural
        // height.
        if (textView.getVisibility() == VISIBLE) {
            // measure text
            textView.measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height += textView.getMeasuredHeight() + spacing * 2;
        }

        if (ratingsView.getVisibility() == VISIBLE) {
            // measure ratings
            ratingsView.measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height += ratingsView.getMeasuredHeight() + spacing + spacing / 2;
        }

        if (courseTitleView.getVisibility() == VISIBLE) {
            courseTitleView.measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            courseTagsView.measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

            height += courseTitleView.getMeasuredHeight() + spacing / 2
                    + courseTagsView.getMeasuredHeight() + spacing + spacing / 2;
        }

        if (nineteenthTitleView.getVisibility() == VISIBLE) {
            nineteenthTitleView.measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            nineteenthTagsView.measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

            height += nineteenthTitleView.getMeasuredHeight() + spacing / 2
                    + nineteenthTagsView.getMeasuredHeight() + spacing + spacing / 2;
        }
        if (clubTitleView.getVisibility() == VISIBLE) {
            clubTitleView.measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            clubTagsView.measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

            height += clubTitleView.getMeasuredHeight() + spacing / 2
                    + clubTagsView.getMeasuredHeight() + spacing + spacing / 2;
        }

        // Bottom gap matching the top one.
        height += spacing;

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The gaps match onMeasure even though the groups come in a different order, so the sum is
        // the same. The left, top, right and bottom arguments are unused, and every child starts
        // at x = 0.
        int y = spacing;


        if (textView.getVisibility() == VISIBLE) {
            ViewUtils.layoutAt(textView, 0, y);
            y += textView.getMeasuredHeight() + 2 * spacing;
        }

        if (ratingsView.getVisibility() == VISIBLE) {
            ViewUtils.layoutAt(ratingsView, 0, y);
            y += ratingsView.getMeasuredHeight() + spacing + spacing / 2;
        }

        if (clubTitleView.getVisibility() == VISIBLE) {
            ViewUtils.layoutAt(clubTitleView, 0, y);
            y += clubTitleView.getMeasuredHeight() + spacing / 2;
            ViewUtils.layoutAt(clubTagsView, 0, y);
            y += clubTagsView.getMeasuredHeight() + spacing + spacing / 2;
        }

        if (courseTitleView.getVisibility() == VISIBLE) {
            ViewUtils.layoutAt(courseTitleView, 0, y);
            y += courseTitleView.getMeasuredHeight() + spacing / 2;
            ViewUtils.layoutAt(courseTagsView, 0, y);
            y += courseTagsView.getMeasuredHeight() + spacing + spacing / 2;
        }

        if (nineteenthTitleView.getVisibility() == VISIBLE) {
            ViewUtils.layoutAt(nineteenthTitleView, 0, y);
            y += nineteenthTitleView.getMeasuredHeight() + spacing / 2;
            ViewUtils.layoutAt(nineteenthTagsView, 0, y);
            // Only the half gap follows here because no section comes after this group.
            y += nineteenthTagsView.getMeasuredHeight() + spacing / 2;
        }
    }
}
