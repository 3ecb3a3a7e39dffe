/*
 * Gives code in this package string resource ids for feed labels, section titles, a location
 * permission rationale, category names and relative dates. Each field holds the R.string id of the
 * same name, so a caller still resolves the text through a Context or Resources. The category
 * names match the color names in ColorResources, but they are separate R.string ids. The relative
 * date strings here work with the plural held in PluralResources.
 */
package de.syvino.app.res;

import de.syvino.app.R;

public final class StringResources {
    public static final int featured = R.string.featured;
    public static final int got_it = R.string.got_it;
    /**
     * Six titles, one for each combination of CloseBy or Featured with Deals, Events or Pages.
     */
    public static final int horizontalViewCloseByDealsTitle = R.string.horizontalViewCloseByDealsTitle;
    public static final int horizontalViewCloseByEventsTitle = R.string.horizontalViewCloseByEventsTitle;
    public static final int horizontalViewCloseByPagesTitle = R.string.horizontalViewCloseByPagesTitle;
    public static final int horizontalViewFeaturedDealsTitle = R.string.horizontalViewFeaturedDealsTitle;
    public static final int horizontalViewFeaturedEventsTitle = R.string.horizontalViewFeaturedEventsTitle;
    public static final int horizontalViewFeaturedPagesTitle = R.string.horizontalViewFeaturedPagesTitle;
    /**
     * The text to show when asking for the location permission.
     */
    public static final int permission_access_location_rationale = R.string.permission_access_location_rationale;
    /**
     * Twenty category names; this list has one more than ColorResources.
     */
    public static final int pfCategoryAlbum = R.string.pfCategoryAlbum;
    public static final int pfCategoryArticle = R.string.pfCategoryArticle;
    public static final int pfCategoryAwgcTournaments = R.string.pfCategoryAwgcTournaments;
    public static final int pfCategoryBag = R.string.pfCategoryBag;
    /**
     * The only category here with no color pair in ColorResources.
     */
    public static final int pfCategoryBlogpost = R.string.pfCategoryBlogpost;
    public static final int pfCategoryChannelContent = R.string.pfCategoryChannelContent;
    public static final int pfCategoryClubnews = R.string.pfCategoryClubnews;
    public static final int pfCategoryDeal = R.string.pfCategoryDeal;
    public static final int pfCategoryEvent = R.string.pfCategoryEvent;
    public static final int pfCategoryGallery = R.string.pfCategoryGallery;
    public static final int pfCategoryGolfClub = R.string.pfCategoryGolfClub;
    public static final int pfCategoryNews = R.string.pfCategoryNews;
    public static final int pfCategoryPage = R.string.pfCategoryPage;
    public static final int pfCategoryPost = R.string.pfCategoryPost;
    public static final int pfCategoryPosting = R.string.pfCategoryPosting;
    public static final int pfCategoryProductTag = R.string.pfCategoryProductTag;
    public static final int pfCategoryRecommendation = R.string.pfCategoryRecommendation;
    public static final int pfCategoryReview = R.string.pfCategoryReview;
    public static final int pfCategoryTournamentNews = R.string.pfCategoryTournamentNews;
    public static final int pfCategoryUser = R.string.pfCategoryUser;
    public static final int promoted = R.string.promoted;
    /**
     * Minutes, just now, on and yesterday are plain strings, while the before-hour case is the
     * plural in PluralResources and needs a quantity.
     */
    public static final int relative_date_before_minutes = R.string.relative_date_before_minutes;
    public static final int relative_date_just_now = R.string.relative_date_just_now;
    public static final int relative_date_on = R.string.relative_date_on;
    public static final int relative_date_yesterday = R.string.relative_date_yesterday;
    public static final int trending = R.string.trending;
}
