/*
 * Gives code in this package color resource ids: the two greens, pairs of category colors, a list
 * background and a dark text color. Each field holds the R.color id of the same name. Code that
 * wants a color must resolve the id through a Context or Resources; the field holds only the id,
 * never the color value. The category names overlap with the string ids in StringResources, but
 * R.color and R.string ids are distinct values and cannot be swapped.
 */
package de.syvino.app.res;

import de.syvino.app.R;

public final class ColorResources {
    /**
     * The same two ids also appear in the ColorIds classes of the newsmodule and resources
     * packages.
     */
    public static final int darkGreen = R.color.darkGreen;
    public static final int lightGreen = R.color.lightGreen;
    /**
     * From here on, each of the 19 category names appears twice, plain and with the BG suffix,
     * each pointing to its own R.color entry.
     */
    public static final int pfCategoryAlbum = R.color.pfCategoryAlbum;
    public static final int pfCategoryAlbumBG = R.color.pfCategoryAlbumBG;
    public static final int pfCategoryArticle = R.color.pfCategoryArticle;
    public static final int pfCategoryArticleBG = R.color.pfCategoryArticleBG;
    /**
     * The only category name with the same spelling in SharedStrings, which holds it as a string
     * without the pfCategory prefix.
     */
    public static final int pfCategoryAwgcTournaments = R.color.pfCategoryAwgcTournaments;
    public static final int pfCategoryAwgcTournamentsBG = R.color.pfCategoryAwgcTournamentsBG;
    public static final int pfCategoryBag = R.color.pfCategoryBag;
    public static final int pfCategoryBagBG = R.color.pfCategoryBagBG;
    public static final int pfCategoryChannelContent = R.color.pfCategoryChannelContent;
    public static final int pfCategoryChannelContentBG = R.color.pfCategoryChannelContentBG;
    public static final int pfCategoryClubnews = R.color.pfCategoryClubnews;
    public static final int pfCategoryClubnewsBG = R.color.pfCategoryClubnewsBG;
    public static final int pfCategoryDeal = R.color.pfCategoryDeal;
    public static final int pfCategoryDealBG = R.color.pfCategoryDealBG;
    public static final int pfCategoryEvent = R.color.pfCategoryEvent;
    public static final int pfCategoryEventBG = R.color.pfCategoryEventBG;
    public static final int pfCategoryGallery = R.color.pfCategoryGallery;
    public static final int pfCategoryGalleryBG = R.color.pfCategoryGalleryBG;
    /**
     * Each pair keeps its plain name and BG name next to each other; a new category needs both
     * lines to keep the pattern.
     */
    public static final int pfCategoryGolfClub = R.color.pfCategoryGolfClub;
    public static final int pfCategoryGolfClubBG = R.color.pfCategoryGolfClubBG;
    public static final int pfCategoryNews = R.color.pfCategoryNews;
    public static final int pfCategoryNewsBG = R.color.pfCategoryNewsBG;
    public static final int pfCategoryPage = R.color.pfCategoryPage;
    public static final int pfCategoryPageBG = R.color.pfCategoryPageBG;
    public static final int pfCategoryPost = R.color.pfCategoryPost;
    public static final int pfCategoryPostBG = R.color.pfCategoryPostBG;
    public static final int pfCategoryPosting = R.color.pfCategoryPosting;
    public static final int pfCategoryPostingBG = R.color.pfCategoryPostingBG;
    public static final int pfCategoryProductTag = R.color.pfCategoryProductTag;
    public static final int pfCategoryProductTagBG = R.color.pfCategoryProductTagBG;
    public static final int pfCategoryRecommendation = R.color.pfCategoryRecommendation;
    public static final int pfCategoryRecommendationBG = R.color.pfCategoryRecommendationBG;
    public static final int pfCategoryReview = R.color.pfCategoryReview;
    public static final int pfCategoryReviewBG = R.color.pfCategoryReviewBG;
    public static final int pfCategoryTournamentNews = R.color.pfCategoryTournamentNews;
    public static final int pfCategoryTournamentNewsBG = R.color.pfCategoryTournamentNewsBG;
    public static final int pfCategoryUser = R.color.pfCategoryUser;
    public static final int pfCategoryUserBG = R.color.pfCategoryUserBG;
    /**
     * Not part of the category pairs; the last two ids stand alone.
     */
    public static final int recycler_background = R.color.recycler_background;
    public static final int textColorDark = R.color.textColorDark;
}
