/*
 * Holds one page record as mutable fields, filled by the constructor and exposed through the
 * PFPageEntity getters and setters. On top of these raw values it answers the view-facing
 * accessors (info, author, text, media, horizontal and action views) by delegating back to the raw
 * getters. The name serves as display name, author name and text header, and the description
 * serves as body text and left subtitle. The logo is used as avatar and author image, and the
 * image URL as media. The click, author-tap, media and text actions all resolve to the one
 * PageAction built in the constructor, while the action view's like, comment and sharing slots are
 * null.
 */
package de.syvino.app.data.api.syvino.PFData;

import android.net.Uri;

import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.PFJsonHelper;
import de.syvino.app.data.entity.AbstractEntity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaItem;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFActionViewHelperData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFCategory;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFGeoLocation;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PageCategory;
import de.syvino.app.data.entity.PFEntity.PFActivityEntity;
import de.syvino.app.data.entity.PFEntity.PFPageEntity;
import de.syvino.app.res.ColorResources;
import de.syvino.app.res.StringResources;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.threeten.bp.Instant;

import java.util.List;

/**
 * zugrunde liegendes, ganze Modell
 */
public final class PFPageData extends AbstractEntity implements PFPageEntity {
    /**
     * Shared by every page instance and handed out through Companion.getCATEGORY(). It is built
     * once from the "page" key plus the page string resource and the two page colour resources.
     */
    private final static PFCategory CATEGORY = new PFCategory("page", StringResources.pfCategoryPage, ColorResources.pfCategoryPage, ColorResources.pfCategoryPageBG);

    /**
     * Returned only by getSharingUrl; the action view's sharing accessor does not read this field
     * and returns null.
     */
    private Uri sharingUrl;
    private Uri imageUrl;
    private Uri logoUrl;
    /**
     * Nullable follow flag as delivered; the constructor copies it into someId_followed, turning
     * null into false.
     */
    private Boolean followed;
    private String slug; //string
    private String description; //string
    private String videoUrl; // String
    private String street; //string
    private String postalCode; // string
    private String city; // string
    private String country; // string
    private String phone; // string
    private String email; //string
    private String website; // string
    private String instagram; // string
    /**
     * The counts are boxed, so a missing value stays null rather than becoming 0, and callers that
     * unbox them must allow for null.
     */
    private Integer followersCount; // Int
    private Integer postsCount; // Int
    private Integer eventsCount; // Int
    private Integer dealsCount; // Int
    private Integer mediaCount; // Int
    private String teaser; // String


    /**
     * Primitive flags, so unlike the counts they can never be null.
     */
    private boolean featured; // Bool
    private boolean premium; // Bool
    private boolean published; // Bool
    private String name; // String
    private PFGeoLocation geoLocation;
    private PageCategory category;
    private Instant createdAt;
    private Instant updatedAt;

    /**
     * Non-null copy of followed, fixed at construction. setFollowed does not refresh it, so a
     * change in follow state only reaches getInfo_authorFollowed through setSomeId_followed.
     */
    private boolean someId_followed;

    /**
     * Built once from the entity id and shared by the click, author-tap, media, text and
     * horizontal actions, so all of them lead to the same page.
     */
    private final PFAction someId_action;

    /**
     * For pages the report action is the no-op action, and because the field is final it cannot be
     * replaced.
     */
    private final PFAction actionvView_reportAction = PFAction.NoneAction.INSTANCE;

    @Override
    public Uri getSharingUrl() {
        return this.sharingUrl;
    }

    @Override
    public Uri getImageUrl() {
        return this.imageUrl;
    }

    @Override
    public Uri getLogoUrl() {
        return this.logoUrl;
    }

    @Override
    public Boolean getFollowed() {
        return this.followed;
    }

    @Override
    public String getSlug() {
        return this.slug;
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    @Override
    public String getVideoUrl() {
        return this.videoUrl;
    }

    @Override
    public String getStreet() {
        return this.street;
    }

    @Override
    public String getPostalCode() {
        return this.postalCode;
    }

    @Override
    public String getCity() {
        return this.city;
    }

    @Override
    public String getCountry() {
        return this.country;
    }

    @Override
    public String getPhone() {
        return this.phone;
    }

    @Override
    public String getEmail() {
        return this.email;
    }

    @Override
    public String getWebsite() {
        return this.website;
    }

    @Override
    public String getInstagram() {
        return this.instagram;
    }


    @Override
    public Integer getFollowersCount() {
        return this.followersCount;
    }

    @Override
    public Integer getPostsCount() {
        return this.postsCount;
    }

    @Override
    public Integer getEventsCount() {
        return this.eventsCount;
    }

    @Override
    public Integer getDealsCount() {
        return this.dealsCount;
    }

    @Override
    public Integer getMediaCount() {
        return this.mediaCount;
    }

    @Override
    public String getTeaser() {
        return this.teaser;
    }


    @Override
    public boolean getFeatured() {
        return this.featured;
    }

    @Override
    public boolean getPremium() {
        return this.premium;
    }

    @Override
    public boolean getPublished() {
        return this.published;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public PFGeoLocation getGeoLocation() {
        return this.geoLocation;
    }

    @Override
    public PageCategory getCategory() {
        return this.category;
    }

    @Override
    public Instant getCreatedAt() {
        return this.createdAt;
    }

    @Override
    public Instant getUpdatedAt() {
        return this.updatedAt;
    }

    @Override
    public boolean getSomeId_followed() {
        return someId_followed;
    }

    @Override
    public PFAction getSomeId_action() {
        return someId_action;
    }

    /**
     * The avatar, display name and location in the someId role reuse the logo, name and geo
     * location, so the setters for those fields change these values too.
     */
    @Override
    public Uri getSomeId_avatarUrl() {
        return this.getLogoUrl();
    }

    @Override
    public String getSomeId_displayName() {
        return this.getName();
    }

    @Override
    public PFGeoLocation getSomeId_geoLocation() {
        return this.getGeoLocation();
    }

    @Override
    public void setSharingUrl(Uri sharingUrl) {
        this.sharingUrl = sharingUrl;
    }

    @Override
    public void setImageUrl(Uri imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void setLogoUrl(Uri logoUrl) {
        this.logoUrl = logoUrl;
    }

    @Override
    public void setFollowed(Boolean followed) {
        this.followed = followed;
    }

    @Override
    public void setSlug(String slug) {
        this.slug = slug;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public void setStreet(String street) {
        this.street = street;
    }

    @Override
    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    @Override
    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public void setWebsite(String website) {
        this.website = website;
    }

    @Override
    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    @Override
    public void setFollowersCount(Integer followersCount) {
        this.followersCount = followersCount;
    }

    @Override
    public void setPostsCount(Integer postsCount) {
        this.postsCount = postsCount;
    }

    @Override
    public void setEventsCount(Integer eventsCount) {
        this.eventsCount = eventsCount;
    }

    @Override
    public void setDealsCount(Integer dealsCount) {
        this.dealsCount = dealsCount;
    }

    @Override
    public void setMediaCount(Integer mediaCount) {
        this.mediaCount = mediaCount;
    }

    @Override
    public void setTeaser(String teaser) {
        this.teaser = teaser;
    }

    @Override
    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    @Override
    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    @Override
    public void setPublished(boolean published) {
        this.published = published;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setGeoLocation(PFGeoLocation geoLocation) {
        this.geoLocation = geoLocation;
    }

    @Override
    public void setCategory(PageCategory category) {
        this.category = category;
    }

    @Override
    public void setCreatedAt(Instant createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void setUpdatedAt(Instant updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void setSomeId_followed(boolean someId_followed) {
        this.someId_followed = someId_followed;
    }


    /**
     * Copies each argument into its field first and only then derives someId_followed and
     * someId_action. someId_followed reads followed through getFollowed(), so it must come after
     * that assignment.
     */
    public PFPageData(EntityId somePostId,
                      Uri sharingUrl, Uri imageUrl, Uri logoUrl, Boolean followed, String slug, String description, String videoUrl, String street, String postalCode,
                      String city, String country, String phone, String email, String website, String instagram, Integer followersCount,
                      Integer postsCount, Integer eventsCount, Integer dealsCount, Integer mediaCount, String teaser, boolean featured, boolean premium,
                      boolean published, String name, PFGeoLocation geoLocation, PageCategory category, Instant createdAt,
                      Instant updatedAt) {
        super(somePostId);
        this.sharingUrl = sharingUrl;
        this.imageUrl = imageUrl;
        this.logoUrl = logoUrl;
        this.followed = followed;
        this.slug = slug;
        this.description = description;
        this.videoUrl = videoUrl;
        this.street = street;
        this.postalCode = postalCode;
        this.city = city;
        this.country = country;
        this.phone = phone;
        this.email = email;
        this.website = website;
        this.instagram = instagram;
        this.followersCount = followersCount;
        this.postsCount = postsCount;
        this.eventsCount = eventsCount;
        this.dealsCount = dealsCount;
        this.mediaCount = mediaCount;
        this.teaser = teaser;
        this.featured = featured;
        this.premium = premium;
        this.published = published;
        this.name = name;
        this.geoLocation = geoLocation;
        this.category = category;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        // Example: followed null gives false, and Boolean.TRUE gives true; a plain unboxing would
        // throw on null.
        this.someId_followed = getFollowed() != null ? getFollowed() : false;
        // Uses the id stored by super(somePostId), so the action targets this page's own id.
        this.someId_action = new PFAction.PageAction(this.getId());


    }

    /**
     * Static holder whose only job is to expose the shared CATEGORY; it is built through the
     * marker constructor, which ignores its argument.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    /**
     * Every page reports the same shared CATEGORY.
     */
    @Override
    public PFCategory getInfo_category() {
        return Companion.getCATEGORY();
    }

    @Override
    public PFGeoLocation getInfo_interestsOptionLocation() {
        return this.getSomeId_geoLocation();
    }

    @Override
    public String getInfo_interestsAuthorName() {
        return this.getSomeId_displayName();
    }

    /**
     * Reaches someId_action through getActionvView_click, so overriding either of those also
     * changes this author action.
     */
    @Override
    public PFAction getInfo_interestsAuthorAction() {
        return this.getActionvView_click();
    }

    /**
     * Autoboxes the primitive someId_followed, so unlike getFollowed() this never returns null.
     */
    @Override
    public Boolean getInfo_authorFollowed() {
        return this.getSomeId_followed();
    }

    @Override
    public Instant getInfo_date() {
        return this.getCreatedAt();
    }


    /**
     * Chains through the text view accessors. The left subtitle is getTextView_text(), which is
     * the description, and the title is getTextView_header(), which is the name.
     */
    @Override
    public String getHorizontalTextView_leftSubtitle() {
        return this.getTextView_text();
    }

    @Override
    public String getHorizontalTextView_title() {
        return this.getTextView_header();
    }

    @Override
    public PFAction getHorizontalActionvView_click() {
        return this.getSomeId_action();
    }

    @Override
    public Uri getHorizontalMediaView_imageURL() {
        return this.getImageUrl();
    }

    @Override
    public PFAction getActionvView_click() {
        return this.getSomeId_action();
    }

    @Override
    public PFAction getActionvView_reportAction() {
        return this.actionvView_reportAction;
    }


    /**
     * The public constructor takes a marker argument, ignores it and delegates to the private
     * no-argument constructor.
     */
    public static final class Companion {
        public final PFCategory getCATEGORY() {
            return PFPageData.CATEGORY;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Pages have no activity or club name in the author role, so these return null, and the club
     * tap falls back to the no-op action.
     */
    @Override
    public PFActivityEntity getAuthor_activity() {
        return null;
    }

    @Override
    public String getAuthor_golfClubName() {
        return null;
    }

    @Override
    public PFAction getAuthor_golfClubTapAcion() {
        return PFAction.NoneAction.INSTANCE;
    }

    @Override
    public Uri getAuthor_imageURL() {
        return getLogoUrl();
    }

    @Override
    public String getAuthor_name() {
        return getName();
    }

    @Override
    public PFAction getAuthor_tapAction() {
        return getActionvView_click();
    }

    /**
     * Builds the media list from imageUrl alone through the JSON helper on every call; the result
     * is not cached.
     */
    @Override
    public List<MediaItem> getMediaView_data() {
        return PFJsonHelper.Companion.parseToMedia(getImageUrl());
    }

    @Override
    public PFAction getMediaView_action() {
        return getActionvView_click();
    }

    @Override
    public PFAction getTextView_action() {
        return getActionvView_click();
    }

    @Override
    public String getTextView_header() {
        return getName();
    }

    @Override
    public String getTextView_text() {
        return getDescription();
    }

    /**
     * The action view offers no like, comment or sharing URL for a page: all three return null, so
     * callers must check before using them.
     */
    @Override
    public PFActionViewHelperData getActionvView_like() {
        return null;
    }

    @Override
    public PFActionViewHelperData getActionvView_comment() {
        return null;
    }

    @Override
    public Uri getActionvView_sharingUrl() {
        return null;
    }
}
