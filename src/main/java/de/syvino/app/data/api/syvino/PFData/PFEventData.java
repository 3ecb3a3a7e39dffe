/*
 * Holds one event as mutable fields and maps it onto the accessors a feed card reads: action bar,
 * media, text, author, info and horizontal layout. Each view accessor derives its value on every
 * call from the current fields or from the creator, so a setter takes effect on the next read.
 * Card clicks and media taps both produce a share action for the current sharing URL. Report, text
 * and golf-club taps are no-op actions. Author and info values come from the creator, which must
 * therefore be non-null before those accessors are read.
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
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFEventType;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFGeoLocation;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFSomeId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaItem;
import de.syvino.app.data.entity.PFEntity.PFActivityEntity;
import de.syvino.app.data.entity.PFEntity.PFEventEntity;
import de.syvino.app.res.ColorResources;
import de.syvino.app.res.StringResources;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class PFEventData extends AbstractEntity implements PFEventEntity {
    /**
     * Static handle that gives callers the event category without needing an instance.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * A single category object shared by every event, built from the "event" key plus the event
     * string and colour resources. It is separate from the per-event category field, which holds
     * an event type.
     */
    private static final PFCategory CATEGORY = new PFCategory("event", StringResources.pfCategoryEvent, ColorResources.pfCategoryEvent, ColorResources.pfCategoryEventBG);
    /**
     * Fixed to NoneAction at construction, so reporting an event triggers nothing.
     */
    private final PFAction actionvView_reportAction;
    private PFEventType category;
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
    private org.threeten.bp.Instant startedAt;
    private org.threeten.bp.Instant updatedAt;
    private int votes;
    private Uri website;

    public static final class Companion {
        private Companion() {
        }

        public final PFCategory getCATEGORY() {
            return PFEventData.CATEGORY;
        }

        /**
         * The marker argument is ignored and the call just forwards to the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Argument order differs from PFDealData. Here website, description and contact come right
     * after imageUrl, and name and votes follow them, so check the order when mapping.
     */
    public PFEventData(EntityId entityId, Uri sharingUrl, Uri imageUrl, Uri website, String description, String contact, String name, int votes, org.threeten.bp.Instant startedAt, org.threeten.bp.Instant endedAt, PFSomeId creator, PFEventType category, PFGeoLocation geoLocation, PFSomeId location, org.threeten.bp.Instant createdAt, org.threeten.bp.Instant updatedAt) {
        super(entityId);
        this.sharingUrl = sharingUrl;
        this.imageUrl = imageUrl;
        this.website = website;
        this.description = description;
        this.contact = contact;
        this.name = name;
        this.votes = votes;
        this.startedAt = startedAt;
        this.endedAt = endedAt;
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
    public Uri getSharingUrl() {
        return this.sharingUrl;
    }

    @Override
    public Uri getImageUrl() {
        return this.imageUrl;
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
    public PFSomeId getCreator() {
        return this.creator;
    }

    @Override
    public PFEventType getCategory() {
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
    public void setSharingUrl(Uri sharingUrl) {
        this.sharingUrl = sharingUrl;
    }

    @Override
    public void setImageUrl(Uri imageUrl) {
        this.imageUrl = imageUrl;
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
    public void setCreator(PFSomeId creator) {
        this.creator = creator;
    }

    @Override
    public void setCategory(PFEventType category) {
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
