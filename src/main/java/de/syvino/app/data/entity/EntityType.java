/*
 * Maps entity type names, as strings such as "post" or "feed/article", to enum constants that
 * carry the Entity subclass for that kind, split into an older set and a newer set flagged
 * isNewApi. Several names, for example "post", "user" and "media/image", belong to one constant of
 * each set, so a name alone is not a key: fromTypeName takes the flag and chooses between two
 * separate switches. The logic sits in the static Companion instance of EntityTypeLookup, and the
 * enum's static fromTypeName forwards to it. isKnownTypeName is a separate name check that ignores
 * the flag.
 */
package de.syvino.app.data.entity;

import de.syvino.app.data.entity.PFEntity.PFActivityEntity;
import de.syvino.app.data.entity.PFEntity.PFAlbumEntity;
import de.syvino.app.data.entity.PFEntity.PFArticleEntity;
import de.syvino.app.data.entity.PFEntity.PFAuthorEntity;
import de.syvino.app.data.entity.PFEntity.PFAwgcTournamentEntity;
import de.syvino.app.data.entity.PFEntity.PFBagEntity;
import de.syvino.app.data.entity.PFEntity.PFBlogpostEntity;
import de.syvino.app.data.entity.PFEntity.PFChannelContentEntity;
import de.syvino.app.data.entity.PFEntity.PFClubnewsEntity;
import de.syvino.app.data.entity.PFEntity.PFCmsCategoryEntity;
import de.syvino.app.data.entity.PFEntity.PFDealEntity;
import de.syvino.app.data.entity.PFEntity.PFEventEntity;
import de.syvino.app.data.entity.PFEntity.PFFeed.AdTempEntity;
import de.syvino.app.data.entity.PFEntity.PFFeed.PFAlbumFeedEntity;
import de.syvino.app.data.entity.PFEntity.PFFeed.PFArticleFeedEntity;
import de.syvino.app.data.entity.PFEntity.PFFeed.PFAwgcTournamentFeedEntity;
import de.syvino.app.data.entity.PFEntity.PFFeed.PFBagFeedEntity;
import de.syvino.app.data.entity.PFEntity.PFFeed.PFBlogPostFeedEntity;
import de.syvino.app.data.entity.PFEntity.PFFeed.PFChannelContentFeedEntity;
import de.syvino.app.data.entity.PFEntity.PFFeed.PFClubnewsFeedEntity;
import de.syvino.app.data.entity.PFEntity.PFFeed.PFDealFeedEntity;
import de.syvino.app.data.entity.PFEntity.PFFeed.PFEventFeedEntity;
import de.syvino.app.data.entity.PFEntity.PFFeed.PFFeedPostEntity;
import de.syvino.app.data.entity.PFEntity.PFFeed.PFGalleryFeedEntity;
import de.syvino.app.data.entity.PFEntity.PFFeed.PFNewsFeedEntity;
import de.syvino.app.data.entity.PFEntity.PFFeed.PFPostingFeedEntity;
import de.syvino.app.data.entity.PFEntity.PFFeed.PFProductTagFeedEntity;
import de.syvino.app.data.entity.PFEntity.PFFeed.PFRecommendationDetailFeedEntity;
import de.syvino.app.data.entity.PFEntity.PFFeed.PFReviewFeedEntity;
import de.syvino.app.data.entity.PFEntity.PFFeed.PFSocialembedFeedEntity;
import de.syvino.app.data.entity.PFEntity.PFFeed.PFSweepstakeFeedEntity;
import de.syvino.app.data.entity.PFEntity.PFFeed.PFTourFeedEntity;
import de.syvino.app.data.entity.PFEntity.PFFeed.PFTournamentNewsFeedEntity;
import de.syvino.app.data.entity.PFEntity.PFGalleryEntity;
import de.syvino.app.data.entity.PFEntity.PFGolfClubEntity;
import de.syvino.app.data.entity.PFEntity.PFMediaImageEntity;
import de.syvino.app.data.entity.PFEntity.PFMediaVideoEntity;
import de.syvino.app.data.entity.PFEntity.PFNewsEntity;
import de.syvino.app.data.entity.PFEntity.PFPageEntity;
import de.syvino.app.data.entity.PFEntity.PFPageMediaEntity;
import de.syvino.app.data.entity.PFEntity.PFPostEntity;
import de.syvino.app.data.entity.PFEntity.PFPostingEntity;
import de.syvino.app.data.entity.PFEntity.PFProductTagEntity;
import de.syvino.app.data.entity.PFEntity.PFRecommendationDetailEntity;
import de.syvino.app.data.entity.PFEntity.PFRecommendationEntity;
import de.syvino.app.data.entity.PFEntity.PFReviewEntity;
import de.syvino.app.data.entity.PFEntity.PFSocialembedEntity;
import de.syvino.app.data.entity.PFEntity.PFSweepstakeEntity;
import de.syvino.app.data.entity.PFEntity.PFTourEntity;
import de.syvino.app.data.entity.PFEntity.PFTournamentEntity;
import de.syvino.app.data.entity.PFEntity.PFTournamentNewsEntity;
import de.syvino.app.data.entity.PFEntity.PFUserEntity;
import de.syvino.app.data.entity.activity.ActivityCategoryEntity;
import de.syvino.app.data.entity.activity.ActivityEntity;
import de.syvino.app.data.entity.comment.CommentEntity;
import de.syvino.app.data.entity.comment.LikeEntity;
import de.syvino.app.data.entity.feed.FollowerFeedEntryEntity;
import de.syvino.app.data.entity.feed.IFeedEntryEntity;
import de.syvino.app.data.entity.feed.PostFeedEntryEntity;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.data.entity.golfclub.GolfCourseEntity;
import de.syvino.app.data.entity.media.ImageEntity;
import de.syvino.app.data.entity.media.MediaEntity;
import de.syvino.app.data.entity.media.VideoEntity;
import de.syvino.app.data.entity.post.PostEntity;
import de.syvino.app.data.entity.review.ReviewEntity;
import de.syvino.app.data.entity.tag.TagEntity;
import de.syvino.app.data.entity.user.UserEntity;

import kotlin.text.StringsKt;

/**
 * Each constant holds the name used in lookups, the Entity class for that kind and whether it
 * belongs to the newer set. Constant order is not used by any lookup here, because the lookups
 * match names through switch statements.
 */
public enum EntityType {
  /**
   * Constants up to AWGC form the older set, all constructed with isNewApi false; fromTypeName
   * returns them only when called with false.
   */
  USER("user", UserEntity.class, false),
  GOLFCLUB("golfclub", GolfClubEntity.class, false),
  GOLFCOURSE("course", GolfCourseEntity.class, false),
  /**
   * "post" is also the name of PF_POST, so fromTypeName("post", false) gives POST while
   * fromTypeName("post", true) gives PF_POST.
   */
  POST("post", PostEntity.class, false),
  REVIEW("review", ReviewEntity.class, false),
  COMMENT("comment", CommentEntity.class, false),
  LIKE("like", LikeEntity.class, false),
  ACTIVITY("activity", ActivityEntity.class, false),
  ACTIVITY_CATEGORY("activitycategory", ActivityCategoryEntity.class, false),
  /**
   * "feed" has no counterpart in the newer set, so fromTypeName("feed", true) ends in the
   * IllegalArgumentException branch.
   */
  FEED_ENTRY("feed", IFeedEntryEntity.class, false),
  POST_FEED_ENTRY("feed/post", PostFeedEntryEntity.class, false),
  FOLLOWER_FEED_ENTRY("feed/follower", FollowerFeedEntryEntity.class, false),
  MEDIA("media", MediaEntity.class, false),
  /**
   * Shares "media/image" with PF_MEDIA_IMAGE, and VIDEO shares "media/video" with PF_MEDIA_VIDEO;
   * only the flag passed to fromTypeName separates them.
   */
  IMAGE("media/image", ImageEntity.class, false),
  VIDEO("media/video", VideoEntity.class, false),
  TAG("tag", TagEntity.class, false),
  AWGC("awgc", AWGCEntity.class, false),

  //new API Entities
  PF_POST("post", PFPostEntity.class, true),
  PF_SWEEPSTAKE("sweepstake", PFSweepstakeEntity.class, true),
  PF_CLUBNEWS("clubnews", PFClubnewsEntity.class, true),
  PF_NEWS("news", PFNewsEntity.class, true),
  PF_SOCIALEMBED("socialembed", PFSocialembedEntity.class, true),
  PF_AWGC_TOURNAMENT("awgc-tournament", PFAwgcTournamentEntity.class, true),
  PF_ALBUM("album", PFAlbumEntity.class, true),
  PF_TOURNAMENT_NEWS("tournamentnews", PFTournamentNewsEntity.class, true),
  PF_CHANNEL_CONTENT("channel-content", PFChannelContentEntity.class, true),
  PF_ARTOCLE("article", PFArticleEntity.class, true),
  PF_BAG("bag", PFBagEntity.class, true),
  PF_DEAL("deal", PFDealEntity.class, true),
  PF_EVENT("event", PFEventEntity.class, true),
  PF_GALLERY("gallery", PFGalleryEntity.class, true),
  PF_POSTING("posting", PFPostingEntity.class, true),
  PF_PRODUCT_TAG("product-tag", PFProductTagEntity.class, true),
  PF_RECOMMENDATION_DETAIL("recommendation-detail", PFRecommendationDetailEntity.class, true),
  /**
   * The newer-set name "golfclub" matches GOLFCLUB in the older set, while the older GOLFCOURSE
   * name "course" has no case in the newer switch.
   */
  PF_GOLFCLUB("golfclub", PFGolfClubEntity.class, true),
  PF_PAGE("page", PFPageEntity.class, true),
  PF_PAGE_MEDIA("page-media", PFPageMediaEntity.class, true),
  PF_TOURNAMENT("tournament", PFTournamentEntity.class, true),
  PF_MEDIA_IMAGE("media/image", PFMediaImageEntity.class, true),
  PF_MEDIA_VIDEO("media/video", PFMediaVideoEntity.class, true),
  PF_CMS_CATEGORY("cms-category", PFCmsCategoryEntity.class, true),
  PF_ACTIVITY("activity", PFActivityEntity.class, true),
  PF_RECOMMENDATION("recommendation", PFRecommendationEntity.class, true),
  PF_TOUR("tour", PFTourEntity.class, true),
  PF_REVIEW("review", PFReviewEntity.class, true),
  PF_USER("user", PFUserEntity.class, true),
  PF_AUTHOR("author", PFAuthorEntity.class, true),
  PF_BLOGPOST("blogpost", PFBlogpostEntity.class, true),

  /**
   * The "feed/" names in this group are feed variants of the plain names above, e.g. "feed/deal"
   * next to "deal". "feed/post" also names POST_FEED_ENTRY in the older set.
   */
  PF_FEED_POST("feed/post", PFFeedPostEntity.class, true),
  PF_FEED_SWEEPSTAKE("feed/sweepstake", PFSweepstakeFeedEntity.class, true),
  PF_FEED_CLUBNEWS("feed/clubnews", PFClubnewsFeedEntity.class, true),
  PF_FEED_NEWS("feed/news", PFNewsFeedEntity.class, true),
  PF_FEED_SOCIALEMBED("feed/socialembed", PFSocialembedFeedEntity.class, true),
  PF_FEED_AWGC_TOURNAMENT("feed/awgc-tournament", PFAwgcTournamentFeedEntity.class, true),
  PF_FEED_ALBUM("feed/album", PFAlbumFeedEntity.class, true),
  PF_FEED_TOURNAMENT_NEWS("feed/tournamentnews", PFTournamentNewsFeedEntity.class, true),
  PF_FEED_CHANNEL_CONTENT("feed/channel-content", PFChannelContentFeedEntity.class, true),
  PF_FEED_ARTOCLE("feed/article", PFArticleFeedEntity.class, true),
  PF_FEED_BAG("feed/bag", PFBagFeedEntity.class, true),
  PF_FEED_DEAL("feed/deal", PFDealFeedEntity.class, true),
  PF_FEED_EVENT("feed/event", PFEventFeedEntity.class, true),
  PF_FEED_GALLERY("feed/gallery", PFGalleryFeedEntity.class, true),
  PF_FEED_POSTING("feed/posting", PFPostingFeedEntity.class, true),
  PF_FEED_PRODUCT_TAG("feed/product-tag", PFProductTagFeedEntity.class, true),
  PF_FEED_RECOMMENDATION_DETAIL("feed/recommendation-detail", PFRecommendationDetailFeedEntity.class, true),
  PF_FEED_TOUR("feed/tour", PFTourFeedEntity.class, true),
  PF_FEED_REVIEW("feed/review", PFReviewFeedEntity.class, true),
  /**
   * "app-armour" is resolved by the newer switch in fromTypeName but is not among the names
   * isKnownTypeName accepts, so isKnownTypeName("app-armour") returns false.
   */
  AD("app-armour", AdTempEntity.class, true),

  PF_FEED_BLOGPOST("feed/blogpost", PFBlogPostFeedEntity.class, true);


  /**
   * Name compared by fromTypeName and isKnownTypeName; it is not unique across constants.
   */
  private final String entityTypeName;
  /**
   * Entity class for this kind, bounded so every constant refers to some subtype of Entity.
   */
  private final Class<? extends Entity> type;
  /**
   * Not final: setNewApi can change it after the constants are built.
   */
  private boolean isNewApi;

  /**
   * Enum constructors run once per constant when the class loads, so these three values are set
   * exactly once per constant unless setNewApi is called.
   */
  EntityType(String entityTypeName, Class<? extends Entity> type, boolean isNewApi) {
    this.entityTypeName = entityTypeName;
    this.type = type;
    this.isNewApi = isNewApi;
  }

  /**
   * Returns the lookup name, the same string that selects this constant in fromTypeName for its
   * set.
   */
  public String getEntityTypeName() {
    return entityTypeName;
  }

  /**
   * Returns the Entity class recorded for this constant, which may be an interface such as
   * IFeedEntryEntity.
   */
  public Class<? extends Entity> getType() {
    return type;
  }

  /**
   * Reads the current flag, which reflects any earlier setNewApi call.
   */
  public boolean isNewApi() {
    return isNewApi;
  }

  /**
   * Enum constants are single shared instances, so this change is seen by every caller in the
   * process. fromTypeName does not read this field; its branch is chosen by its own argument.
   */
  public void setNewApi(boolean newApi) {
    isNewApi = newApi;
  }

  /**
   * Single lookup instance; its constructor is private, so this field is the only way to reach its
   * methods from outside.
   */
  public static final EntityTypeLookup Companion = new EntityTypeLookup();

  /**
   * Static entry point that forwards to Companion, with the same results and the same exceptions.
   */
  public static EntityType fromTypeName(String typeName, boolean isNewApi) {
    return Companion.fromTypeName(typeName, isNewApi);
  }

  /**
   * Holds the name checks and the name-to-constant mapping; it keeps no state of its own.
   */
  public static final class EntityTypeLookup {
    /**
     * Private so no other instance than Companion can be created.
     */
    private EntityTypeLookup() {

    }


    /**
     * Returns true when typeName is one of the listed names of either set, without regard to which
     * set. For example "comment" gives true although only the older set has it, so
     * fromTypeName("comment", true) still throws. A null typeName makes the String switch throw
     * NullPointerException.
     */
    public boolean isKnownTypeName(String typeName) {
      switch (typeName) {
        //OLD API
        case "user":
        // Several of these labels, such as "user", "golfclub", "post" and "review", are shared
        // with the newer set, so one label covers both.
        case "golfclub":
        case "course":
        case "post":
        case "review":
        case "like":
        case "comment":
        case "activity":
        case "activitycategory":
        case "feed":
        case "feed/post":
        case "feed/follower":
        case "media":
        case "media/image":
        case "media/video":
        // Cases fall through with no break until the shared return true, so every label listed
        // here yields true.
        case "tag":
        case "awgc":
          //new API
        case "channel-content":
        case "posting":
        case "tournament":
        case "news":
        case "feed/news":
        case "page":
        case "sweepstake":
        case "feed/sweepstake":
        case "clubnews":
        case "feed/clubnews":
        case "socialembed":
        case "feed/socialembed":
        case "awgc-tournament":
        case "feed/awgc-tournament":
        case "album":
        case "feed/album":
        case "tournamentnews":
        case "feed/tournamentnews":
        case "article":
        case "feed/article":
        case "bag":
        case "feed/bag":
        case "deal":
        case "feed/deal":
        case "event":
        case "feed/event":
        case "gallery":
        case "feed/gallery":
        case "feed/posting":
        case "product-tag":
        case "feed/product-tag":
        case "recommendation-detail":
        case "feed/recommendation-detail":
        case "tour":
        case "feed/tour":
        case "feed/review":
        case "page-media":
        case "cms-category":
        case "recommendation":
        case "feed/channel-content":
        case "author":
        case "blogpost":
        case "feed/blogpost":
        // The empty string counts as known here, but neither switch in fromTypeName has a case for
        // it, so fromTypeName("", either flag) throws IllegalArgumentException.
        case "":
          return true;
        // Any name not listed, including "app-armour", gives false.
        default:
          return false;
      }

    }


    /**
     * Picks the switch from isNewApi and returns the matching constant. An unmatched name throws
     * IllegalArgumentException in both branches, and a null typeName throws NullPointerException
     * from the switch. Examples: ("review", true) gives PF_REVIEW; ("review", false) gives REVIEW;
     * ("course", true) throws because only the older switch knows "course".
     */
    public EntityType fromTypeName(String typeName, boolean isNewApi) {
      EntityType entityType;

      // The branch depends only on the argument, not on the isNewApi field of any constant, so an
      // earlier setNewApi call does not change which constant is returned.
      if(isNewApi) {
        // Each case assigns entityType and breaks, so the final return runs only when a case
        // matched.
        switch (typeName) {
          case "post":
            entityType = PF_POST;
            break;
          case "sweepstake":
            entityType = PF_SWEEPSTAKE;
            break;
          case "clubnews":
            entityType = PF_CLUBNEWS;
            break;
          case "news":
            entityType = PF_NEWS;
            break;
          case "socialembed":
            entityType = PF_SOCIALEMBED;
            break;
          case "awgc-tournament":
            entityType = PF_AWGC_TOURNAMENT;
            break;
          case "album":
            entityType = PF_ALBUM;
            break;
          case "tournamentnews":
            entityType = PF_TOURNAMENT_NEWS;
            break;
          case "channel-content":
            entityType = PF_CHANNEL_CONTENT;
            break;
          case "article":
            entityType = PF_ARTOCLE;
            break;
          case "bag":
            entityType = PF_BAG;
            break;
          case "deal":
            entityType = PF_DEAL;
            break;
          case "event":
            entityType = PF_EVENT;
            break;
          case "gallery":
            entityType = PF_GALLERY;
            break;
          case "posting":
            entityType = PF_POSTING;
            break;
          case "product-tag":
            entityType = PF_PRODUCT_TAG;
            break;
          case "recommendation-detail":
            entityType = PF_RECOMMENDATION_DETAIL;
            break;
          case "golfclub":
            entityType = PF_GOLFCLUB;
            break;
          case "page":
            entityType = PF_PAGE;
            break;
          case "page-media":
            entityType = PF_PAGE_MEDIA;
            break;
          case "tournament":
            entityType = PF_TOURNAMENT;
            break;
          case "media/image":
            entityType = PF_MEDIA_IMAGE;
            break;
          case "media/video":
            entityType = PF_MEDIA_VIDEO;
            break;
          case "cms-category":
            entityType = PF_CMS_CATEGORY;
            break;
          case "activity":
            entityType = PF_ACTIVITY;
            break;
          case "recommendation":
            entityType = PF_RECOMMENDATION;
            break;
          case "tour":
            entityType = PF_TOUR;
            break;
          case "review":
            entityType = PF_REVIEW;
            break;
          case "user":
            entityType = PF_USER;
            break;
          case "author":
            entityType = PF_AUTHOR;
            break;
          case "blogpost":
            entityType = PF_BLOGPOST;
            break;
          case "feed/post":
            entityType = PF_FEED_POST;
            break;
          case "feed/sweepstake":
            entityType = PF_FEED_SWEEPSTAKE;
            break;
          case "feed/clubnews":
            entityType = PF_FEED_CLUBNEWS;
            break;
          case "feed/news":
            entityType = PF_FEED_NEWS;
            break;
          case "feed/socialembed":
            entityType = PF_FEED_SOCIALEMBED;
            break;
          case "feed/awgc-tournament":
            entityType = PF_FEED_AWGC_TOURNAMENT;
            break;
          case "feed/album":
            entityType = PF_FEED_ALBUM;
            break;
          case "feed/tournamentnews":
            entityType = PF_FEED_TOURNAMENT_NEWS;
            break;
          case "feed/channel-content":
            entityType = PF_FEED_CHANNEL_CONTENT;
            break;
          case "feed/article":
            entityType = PF_FEED_ARTOCLE;
            break;
          case "feed/bag":
            entityType = PF_FEED_BAG;
            break;
          case "feed/deal":
            entityType = PF_FEED_DEAL;
            break;
          case "feed/event":
            entityType = PF_FEED_EVENT;
            break;
          case "feed/gallery":
            entityType = PF_FEED_GALLERY;
            break;
          case "feed/posting":
            entityType = PF_FEED_POSTING;
            break;
          case "feed/product-tag":
            entityType = PF_FEED_PRODUCT_TAG;
            break;
          case "feed/recommendation-detail":
            entityType = PF_FEED_RECOMMENDATION_DETAIL;
            break;
          case "feed/tour":
            entityType = PF_FEED_TOUR;
            break;
          case "feed/review":
            entityType = PF_FEED_REVIEW;
            break;
          case "app-armour":
            entityType = AD;
            break;
          case "feed/blogpost":
            entityType = PF_FEED_BLOGPOST;
            break;
          // Prints the name, the flag and whether the name is empty to standard output before
          // throwing, so the rejected value is visible even if the exception is caught.
          default:
            // typeName.isEmpty() is true only for "", which is not matched here.
            System.out.println("AAABB illegal PF EntityType name: " + typeName + ", isNewApi: " + isNewApi + ", is empty: " + typeName.isEmpty());
            throw new IllegalArgumentException("illegal PF EntityType name: " + typeName);
        }
      } else {
        // Older-set mapping; newer-only names such as "sweepstake" or "feed/deal" are not matched
        // here and throw.
        switch (typeName) {
          case "user":
            entityType = EntityType.USER;
            break;
          case "golfclub":
            entityType = EntityType.GOLFCLUB;
            break;
          case "course":
            entityType = EntityType.GOLFCOURSE;
            break;
          case "post":
            entityType = EntityType.POST;
            break;
          case "review":
            entityType = EntityType.REVIEW;
            break;
          case "comment":
            entityType = EntityType.COMMENT;
            break;
          case "like":
            entityType = EntityType.LIKE;
            break;
          case "activity":
            entityType = EntityType.ACTIVITY;
            break;
          case "activitycategory":
            entityType = EntityType.ACTIVITY_CATEGORY;
            break;
          // FEED_ENTRY is referred to without the EntityType prefix; both forms name the same
          // constant inside the enum.
          case "feed":
            entityType = FEED_ENTRY;
            break;
          case "feed/post":
            entityType = EntityType.POST_FEED_ENTRY;
            break;
          case "feed/follower":
            entityType = EntityType.FOLLOWER_FEED_ENTRY;
            break;
          case "media":
            entityType = EntityType.MEDIA;
            break;
          case "media/image":
            entityType = EntityType.IMAGE;
            break;
          case "media/video":
            entityType = EntityType.VIDEO;
            break;
          case "tag":
            entityType = EntityType.TAG;
            break;
          case "awgc":
            entityType = EntityType.AWGC;
            break;
          // Older-set failure path; unlike the newer branch it prints nothing.
          default:
            // StringsKt.isBlank from the Kotlin standard library is true for an empty string and
            // for one made only of whitespace, so "  " reports isEmpty: true even though its
            // length is not zero.
            throw new IllegalArgumentException("illegal EntityType name: " + typeName + ", isEmpty: " + StringsKt.isBlank(typeName));
        }

      }
      // Reached only after a case assigned entityType, because both default branches throw.
      return entityType;
    }

  }


}
