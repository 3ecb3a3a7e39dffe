/*
 * Copies R.style ids, usable as a view's default style or as a text appearance. In R field names,
 * aapt writes the dots of style names as underscores.
 */
package de.syvino.app.drawable3;

import de.syvino.app.R;

public final class Style {
    public static final int AppTheme_ClubReviewTagTextStyle = R.style.AppTheme_ClubReviewTagTextStyle;
    public static final int AppTheme_CourseReviewTagTextStyle = R.style.AppTheme_CourseReviewTagTextStyle;
    public static final int AppTheme_EntityTextStyle = R.style.AppTheme_EntityTextStyle;
    public static final int AppTheme_NineteensHoleReviewTagTextStyle = R.style.AppTheme_NineteensHoleReviewTagTextStyle;
    public static final int AppTheme_ReviewTagTitleTextStyle = R.style.AppTheme_ReviewTagTitleTextStyle;
    public static final int AppTheme_ToolbarTitle = R.style.AppTheme_ToolbarTitle;
    public static final int FollowButtonGreenOutline = R.style.FollowButtonGreenOutline;
}
