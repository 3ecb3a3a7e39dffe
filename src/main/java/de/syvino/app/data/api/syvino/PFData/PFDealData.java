/*
 * Holds one deal as mutable fields and maps it onto the accessors a feed card reads: action bar,
 * media, text, author, info, horizontal layout and identity. The view accessors hold no state of
 * their own; each call derives its value from the current fields or from the creator, so a setter
 * takes effect on the next read. Sharing is the only real action: card clicks and media taps both
 * produce a share action for the current sharing URL. Report, text and golf-club taps are no-op
 * actions. Author and info values are read through the creator, so the creator must be set before
 * those accessors run.
 */
package de.syvino.app.data.api.syvino.PFData;

import android.net.Uri;

import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.PFJsonHelper;
import de.syvino.app.data.entity.AbstractEntity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction.NoneAction;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction.ShareUriAction;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFActionViewHelperData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFCategory;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFGeoLocation;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFServiceType;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFSomeId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaItem;
import de.syvino.app.data.entity.PFEntity.PFActivityEntity;
import de.syvino.app.data.entity.PFEntity.PFDealEntity;
import de.syvino.app.res.ColorResources;
import de.syvino.app.res.StringResources;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class PFDealData extends AbstractEntity implements PFDealEntity {
    /**
     * Static handle that gives callers the deal category without needing an instance.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * A single category object shared by every deal, built from the "deal" key plus the deal
     * string and the foreground and background colour resources. getInfo_category returns this
     * same instance on every call.
     */
    private static final PFCategory CATEGORY = new PFCategory("deal", StringResources.pfCategoryDeal, ColorResources.pfCategoryDeal, ColorResources.pfCategoryDealBG);
    /**
     * Set to NoneAction in the constructor and never reassigned, so reporting a deal triggers
     * nothing.
     */
    private final PFAction actionvView_reportAction;
    private PFServiceType category;
    private String contact;
    private org.threeten.bp.Instant createdAt;
    private PFSomeId creator;
    private String description;
    private org.threeten.bp.Instant endedAt;
    private PFGeoLocation geoLocation;
    private Uri imageUrl;
    private PFSomeId location;
    private String name;
    private Uri sharingUrl;
    /**
     * Not a constructor argument: it starts false and changes only through setSomeId_followed.
     */
    private boolean someId_followed;
    private org.threeten.bp.Instant startedAt;
    private org.threeten.bp.Instant updatedAt;
    private int votes;
    private Uri website;

    public static final class Companion {
        private Companion() {
        }

        public final PFCategory getCATEGORY() {
            return PFDealData.CATEGORY;
        }

        /**
         * The marker argument is ignored. This constructor only forwards to the private one so
         * that the static Companion field can be built.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Argument order differs from PFEventData. Here name and votes follow imageUrl, and website,
     * description and contact come after the dates, so check the order when mapping into either
     * class.
     */
    public PFDealData(EntityId entityId, Uri sharingUrl, Uri imageUrl, String name, int votes, org.threeten.bp.Instant startedAt, org.threeten.bp.Instant endedAt, Uri website, String description, String contact, PFSomeId creator, PFServiceType category, PFGeoLocation geoLocation, PFSomeId location, org.threeten.bp.Instant createdAt, org.threeten.bp.Instant updatedAt) {
        super(entityId);
        this.sharingUrl = sharingUrl;
        this.imageUrl = imageUrl;
        this.name = name;
        this.votes = votes;
        this.startedAt = startedAt;
        this.endedAt = endedAt;
        this.website = website;
        this.description = description;
        this.contact = contact;
        this.creator = creator;
        this.category = category;
        this.geoLocation = geoLocation;
        this.location = location;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.actionvView_reportAction = NoneAction.INSTANCE;
    }

    @Override
    public Uri getActionvView_sharingUrl() {
        return getSharingUrl();
    }

    @Override
    public PFAction getActionvView_click() {
        return new ShareUriAction(getSharingUrl());
    }

    @Override
    public PFAction getActionvView_reportAction() {
        return this.actionvView_reportAction;
    }

    @Override
    public PFActionViewHelperData getActionvView_like() {
        return null;
    }

    @Override
    public PFActionViewHelperData getActionvView_comment() {
        return null;
    }

    @Override
    public PFAction getMediaView_action() {
        return getActionvView_click();
    }

    @Override
    public List<MediaItem> getMediaView_data() {
        return PFJsonHelper.Companion.parseToMedia(getImageUrl());
    }

    @Override
    public String getTextView_header() {
        return getName();
    }

    @Override
    public PFAction getTextView_action() {
        return NoneAction.INSTANCE;
    }

    @Override
    public String getTextView_text() {
        return getDescription();
    }

    @Override
    public PFAction getAuthor_tapAction() {
        return getCreator().getSomeId_action();
    }

    @Override
    public PFAction getAuthor_golfClubTapAcion() {
        return NoneAction.INSTANCE;
    }

    @Override
    public PFActivityEntity getAuthor_activity() {
        return null;
    }

    @Override
    public Uri getAuthor_imageURL() {
        return getCreator().getSomeId_avatarUrl();
    }

    @Override
    public String getAuthor_name() {
        return getCreator().getSomeId_displayName();
    }

    @Override
    public String getAuthor_golfClubName() {
        return null;
    }

    @Override
    public PFCategory getInfo_category() {
        return CATEGORY;
    }

    @Override
    public org.threeten.bp.Instant getInfo_date() {
        return getCreatedAt();
    }

    @Override
    public PFAction getInfo_interestsAuthorAction() {
        return getAuthor_tapAction();
    }

    @Override
    public String getInfo_interestsAuthorName() {
        return getCreator().getSomeId_displayName();
    }

    @Override
    public PFGeoLocation getInfo_interestsOptionLocation() {
        return getCreator().getSomeId_geoLocation();
    }

    @Override
    public Boolean getInfo_authorFollowed() {
        return getCreator().getSomeId_followed();
    }

    @Override
    public PFAction getHorizontalActionvView_click() {
        return getActionvView_click();
    }

    @Override
    public Uri getHorizontalMediaView_imageURL() {
        return getImageUrl();
    }

    @Override
    public String getHorizontalTextView_title() {
        return getTextView_header();
    }

    @Override
    public String getHorizontalTextView_leftSubtitle() {
        return getTextView_text();
    }

    @Override
    public PFAction getSomeId_action() {
        return NoneAction.INSTANCE;
    }

    @Override
    public Uri getSomeId_avatarUrl() {
        return null;
    }

    @Override
    public String getSomeId_displayName() {
        return getName();
    }

    @Override
    public boolean getSomeId_followed() {
        return this.someId_followed;
    }

    @Override
    public PFGeoLocation getSomeId_geoLocation() {
        return null;
    }

    @Override
    public Uri getSharingUrl() {
        return this.sharingUrl;
    }

    @Override
    public Uri getImageUrl() {
        return this.imageUrl;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public int getVotes() {
        return this.votes;
    }

    @Override
    public org.threeten.bp.Instant getStartedAt() {
        return this.startedAt;
    }

    @Override
    public org.threeten.bp.Instant getEndedAt() {
        return this.endedAt;
    }

    @Override
    public Uri getWebsite() {
        return this.website;
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    @Override
    public String getContact() {
        return this.contact;
    }

    @Override
    public PFSomeId getCreator() {
        return this.creator;
    }

    @Override
    public PFServiceType getCategory() {
        return this.category;
    }

    @Override
    public PFGeoLocation getGeoLocation() {
        return this.geoLocation;
    }

    @Override
    public PFSomeId getLocation() {
        return this.location;
    }

    @Override
    public org.threeten.bp.Instant getCreatedAt() {
        return this.createdAt;
    }

    @Override
    public org.threeten.bp.Instant getUpdatedAt() {
        return this.updatedAt;
    }

    @Override
    public void setSomeId_followed(boolean someId_followed) {
        this.someId_followed = someId_followed;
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
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setVotes(int votes) {
        this.votes = votes;
    }

    @Override
    public void setStartedAt(org.threeten.bp.Instant startedAt) {
        this.startedAt = startedAt;
    }

    @Override
    public void setEndedAt(org.threeten.bp.Instant endedAt) {
        this.endedAt = endedAt;
    }

    @Override
    public void setWebsite(Uri website) {
        this.website = website;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public void setContact(String contact) {
        this.contact = contact;
    }

    @Override
    public void setCreator(PFSomeId creator) {
        this.creator = creator;
    }

    @Override
    public void setCategory(PFServiceType category) {
        this.category = category;
    }

    @Override
    public void setGeoLocation(PFGeoLocation geoLocation) {
        this.geoLocation = geoLocation;
    }

    @Override
    public void setLocation(PFSomeId location) {
        this.location = location;
    }

    @Override
    public void setCreatedAt(org.threeten.bp.Instant createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void setUpdatedAt(org.threeten.bp.Instant updatedAt) {
        this.updatedAt = updatedAt;
    }
}
