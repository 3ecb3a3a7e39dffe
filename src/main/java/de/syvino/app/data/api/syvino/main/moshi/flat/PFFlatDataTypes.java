/*
 * Maps a second set of string labels to the JSON classes that hold each type, in the same
 * label-plus-class shape as FlatDataTypes. Each of the 51 constants passes one label and one class
 * to the private constructor, and getLabel and getType return them unchanged. Thirty-one constants
 * use a bare label and twenty use a "feed/" label, and each feed label pairs with a bare label of
 * the same name, such as "feed/deal" with "deal". No label repeats within this enum, but several
 * repeat labels of FlatDataTypes, so a lookup must know which enum it searches.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat;

import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFActivityJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFAlbumJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFArticleJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFAuthorJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFAwgcTournamentJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFBagJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFBlogpostJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFChannelContentJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFClubnewsJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFCmsCategoryJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFDealJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFEventJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFFeed.PFAlbumFeedJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFFeed.PFArticleFeedJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFFeed.PFAwgcTournamentFeedJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFFeed.PFBagFeedJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFFeed.PFBlogpostFeedJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFFeed.PFChannelContentFeedJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFFeed.PFClubnewsFeedJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFFeed.PFDealFeedJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFFeed.PFEventFeedJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFFeed.PFFeedPostEntryJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFFeed.PFFeedSweepstakeEntryJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFFeed.PFGalleryFeedJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFFeed.PFNewsFeedJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFFeed.PFPostingFeedJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFFeed.PFProductTagFeedJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFFeed.PFRecommendationDetailFeedJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFFeed.PFReviewFeedJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFFeed.PFSocialembedFeedJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFFeed.PFTourFeedJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFFeed.PFTournamentNewsFeedJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFGalleryJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFGolfClubJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFMediaImageJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFMediaVideoJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFNewsJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFPageJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFPageMediaJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFPostJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFPostingJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFProductTagJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFRecommendationDetailJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFRecommendationJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFReviewJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFSocialembedJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFSweepstakeJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFTourJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFTournamentJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFTournamentNewsJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFUserJson;

public enum PFFlatDataTypes {
    /**
     * "post" and "feed/post" also appear in FlatDataTypes, mapped there to PostJson and
     * PostFeedEntryJson, so the same label string picks a different class depending on the enum
     * used.
     */
    PF_POST("post", PFPostJson.class),
    PF_SWEEPSTAKE("sweepstake", PFSweepstakeJson.class),
    PF_CLUBNEWS("clubnews", PFClubnewsJson.class),
    PF_NEWS("news", PFNewsJson.class),
    PF_SOCIALEMBED("socialembed", PFSocialembedJson.class),
    /**
     * Labels keep hyphens and differ from the constant names, as "awgc-tournament" does from
     * PF_AWGC_TOURNAMENT, so lookups must compare getLabel and not name().
     */
    PF_AWGC_TOURNAMENT("awgc-tournament", PFAwgcTournamentJson.class),
    PF_ALBUM("album", PFAlbumJson.class),
    /**
     * "tournamentnews" has no hyphen while "channel-content" below has one, so labels cannot be
     * derived from constant names by any fixed rule.
     */
    PF_TOURNAMENT_NEWS("tournamentnews", PFTournamentNewsJson.class),
    PF_CHANNEL_CONTENT("channel-content", PFChannelContentJson.class),
    PF_ARTOCLE("article", PFArticleJson.class),
    PF_BAG("bag", PFBagJson.class),
    PF_DEAL("deal", PFDealJson.class),
    PF_EVENT("event", PFEventJson.class),
    PF_GALLERY("gallery", PFGalleryJson.class),
    PF_POSTING("posting", PFPostingJson.class),
    PF_PRODUCT_TAG("product-tag", PFProductTagJson.class),
    PF_RECOMMENDATION_DETAIL("recommendation-detail", PFRecommendationDetailJson.class),
    /**
     * "golfclub" also labels GOLFCLUB in FlatDataTypes, as do "review", "user", "activity",
     * "media/image" and "media/video" further down.
     */
    PF_GOLFCLUB("golfclub", PFGolfClubJson.class),
    /**
     * From here to the last bare label, page, page-media, tournament, both media labels,
     * cms-category, activity, recommendation, user and author get no feed counterpart; golfclub
     * above has none either.
     */
    PF_PAGE("page", PFPageJson.class),
    PF_PAGE_MEDIA("page-media", PFPageMediaJson.class),
    PF_TOURNAMENT("tournament", PFTournamentJson.class),
    /**
     * Unlike FlatDataTypes, this enum has no bare "media" entry; only the two media sub-labels
     * appear, each with its own class.
     */
    PF_MEDIA_IMAGE("media/image", PFMediaImageJson.class),
    PF_MEDIA_VIDEO("media/video", PFMediaVideoJson.class),
    PF_CMS_CATEGORY("cms-category", PFCmsCategoryJson.class),
    PF_ACTIVITY("activity", PFActivityJson.class),
    /**
     * "recommendation" and "recommendation-detail" are separate labels with separate classes, and
     * only the detail form has a feed entry.
     */
    PF_RECOMMENDATION("recommendation", PFRecommendationJson.class),
    PF_TOUR("tour", PFTourJson.class),
    PF_REVIEW("review", PFReviewJson.class),
    PF_USER("user", PFUserJson.class),
    PF_AUTHOR("author", PFAuthorJson.class),
    PF_BLOGPOST("blogpost", PFBlogpostJson.class),
    /**
     * Feed labels start here and run to the last constant; every one begins with "feed/" and no
     * bare label does, so that prefix alone separates the two groups.
     */
    PF_FEED_POST("feed/post", PFFeedPostEntryJson.class),
    PF_FEED_SWEEPSTAKE("feed/sweepstake", PFFeedSweepstakeEntryJson.class),
    PF_FEED_CLUBNEWS("feed/clubnews", PFClubnewsFeedJson.class),
    PF_FEED_NEWS("feed/news", PFNewsFeedJson.class),
    PF_FEED_SOCIALEMBED("feed/socialembed", PFSocialembedFeedJson.class),
    PF_FEED_AWGC_TOURNAMENT("feed/awgc-tournament", PFAwgcTournamentFeedJson.class),
    PF_FEED_ALBUM("feed/album", PFAlbumFeedJson.class),
    PF_FEED_TOURNAMENT_NEWS("feed/tournamentnews", PFTournamentNewsFeedJson.class),
    PF_FEED_CHANNEL_CONTENT("feed/channel-content", PFChannelContentFeedJson.class),
    PF_FEED_ARTOCLE("feed/article", PFArticleFeedJson.class),
    PF_FEED_BAG("feed/bag", PFBagFeedJson.class),
    PF_FEED_DEAL("feed/deal", PFDealFeedJson.class),
    PF_FEED_EVENT("feed/event", PFEventFeedJson.class),
    PF_FEED_GALLERY("feed/gallery", PFGalleryFeedJson.class),
    PF_FEED_POSTING("feed/posting", PFPostingFeedJson.class),
    PF_FEED_PRODUCT_TAG("feed/product-tag", PFProductTagFeedJson.class),
    PF_FEED_RECOMMENDATION_DETAIL("feed/recommendation-detail", PFRecommendationDetailFeedJson.class),
    PF_FEED_TOUR("feed/tour", PFTourFeedJson.class),
    PF_FEED_REVIEW("feed/review", PFReviewFeedJson.class),
    /**
     * Declaration order fixes the order of values() and each ordinal, so inserting an entry in the
     * middle shifts the ordinals of every later one.
     */
    PF_FEED_BLOGPOST("feed/blogpost", PFBlogpostFeedJson.class);
    
    private final String label;
    /**
     * Both fields are final and set once in the constructor; with no raw cast in the list, every
     * class here is checked against this bound at compile time.
     */
    private final Class<? extends FlatEntityJson<?>> type;

    private PFFlatDataTypes(String str, Class<? extends FlatEntityJson<?>> cls) {
        this.label = str;
        this.type = cls;
    }

    public final String getLabel() {
        return this.label;
    }

    public final Class<? extends FlatEntityJson<?>> getType() {
        return this.type;
    }
}
