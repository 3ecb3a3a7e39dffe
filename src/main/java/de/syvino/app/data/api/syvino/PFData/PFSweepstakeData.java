/*
 * Holds one sweepstake campaign (sharing link, name, teaser, run dates, cover and avatar links,
 * campaign type, timestamps) and maps it onto the card sections of PFSweepstakeEntity. Having no
 * author, it answers every author-related info getter with null or PFAction.NoneAction.INSTANCE.
 * The name becomes the text header, the teaser the body, and the cover photo the media, while
 * tapping the media yields the same share action as the action view. startedAt, endedAt, avatarUrl
 * and the campaign type are stored and exposed through their accessors only; no section getter
 * reads them.
 */
package de.syvino.app.data.api.syvino.PFData;

import android.net.Uri;

import de.syvino.app.R;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.PFJsonHelper;
import de.syvino.app.data.entity.AbstractEntity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFActionViewHelperData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFCategory;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFGeoLocation;
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaItem;
import de.syvino.app.data.entity.PFEntity.HelperClasses.CampaignType;
import de.syvino.app.data.entity.PFEntity.PFSweepstakeEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.threeten.bp.Instant;

import java.util.List;

public final class PFSweepstakeData extends AbstractEntity implements PFSweepstakeEntity {

    /**
     * Shared Companion that exposes the static CATEGORY to other classes.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * One card category for every sweepstake, holding resource ids only.
     */
    private static final PFCategory CATEGORY =
        new PFCategory("sweepstake",
            R.string.pfCategorySweepstake,
            R.color.pfCategorySweepstake,
            R.color.pfCategorySweepstakeBG);

    private Uri sharingUrl;
    @Override
    public Uri getSharingUrl() {
        return sharingUrl;
    }
    @Override
    public void setSharingUrl(Uri uri) {
        sharingUrl = uri;
    }


    private String teaser;
    @Override
    public String getTeaser() {
        return teaser;
    }
    @Override
    public void setTeaser(String s) {
        teaser = s;
    }


    private String name;
    @Override
    public String getName() {
        return name;
    }
    @Override
    public void setName(String s) {
        name = s;
    }


    private Instant startedAt;
    @Override
    public Instant getStartedAt() {
        return startedAt;
    }
    @Override
    public void setStartedAt(Instant dt) {
        startedAt = dt;
    }


    private Instant endedAt;
    @Override
    public Instant getEndedAt() {
        return endedAt;
    }
    @Override
    public void setEndedAt(Instant dt) {
        endedAt = dt;
    }


    private Uri coverPhotoUrl;
    @Override
    public Uri getCoverPhotoUrl() {
        return coverPhotoUrl;
    }
    @Override
    public void setCoverPhotoUrl(Uri uri) {
        coverPhotoUrl = uri;
    }


    private Uri avatarUrl;
    @Override
    public Uri getAvatarUrl() {
        return avatarUrl;
    }
    @Override
    public void setAvatarUrl(Uri uri) {
        avatarUrl = uri;
    }


    /**
     * A CampaignType unrelated to the PFCategory constant above; getInfo_category never consults
     * it.
     */
    private CampaignType category;
    @Override
    public CampaignType getCategory() {
        return category;
    }
    @Override
    public void setCategory(CampaignType sc) {
        category = sc;
    }


    private Instant createdAt;
    @Override
    public Instant getCreatedAt() {
        return createdAt;
    }
    @Override
    public void setCreatedAt(Instant dt) {
        createdAt = dt;
    }


    private Instant updatedAt;
    @Override
    public Instant getUpdatedAt() {
        return updatedAt;
    }
    @Override
    public void setUpdatedAt(Instant dt) {
        updatedAt = dt;
    }

    @Override
    public PFCategory getInfo_category() {
        return CATEGORY;
    }

    @Override
    public Instant getInfo_date() {
        // The card date is the creation time; startedAt and updatedAt do not affect it.
        return getCreatedAt();
    }

    @Override
    public Boolean getInfo_authorFollowed() {
        // Returns null, not false, since no author exists here to be followed.
        return null;
    }

    @Override
    public PFAction getInfo_interestsAuthorAction() {
        return PFAction.NoneAction.INSTANCE;
    }

    @Override
    public String getInfo_interestsAuthorName() {
        return null;
    }

    @Override
    public PFGeoLocation getInfo_interestsOptionLocation() {
        return null;
    }

    @Override
    public List<MediaItem> getMediaView_data() {
        // The media list is derived from the cover photo on every call; avatarUrl is not used for
        // media.
        return PFJsonHelper.Companion.parseToMedia(getCoverPhotoUrl());
    }

    @Override
    public PFAction getMediaView_action() {
        // Delegates to getActionvView_click, so tapping the media shares the sharingUrl, unlike
        // the text view, whose action is NoneAction.
        return getActionvView_click();
    }

    @Override
    public String getTextView_header() {
        return getName();
    }

    @Override
    public String getTextView_text() {
        return getTeaser();
    }

    @Override
    public PFAction getTextView_action() {
        return PFAction.NoneAction.INSTANCE;
    }

    @Override
    public PFAction getActionvView_click() {
        // A fresh ShareUriAction is created per call around the current sharingUrl.
        return new PFAction.ShareUriAction(getSharingUrl());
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
    public Uri getActionvView_sharingUrl() {
        return getSharingUrl();
    }

    @Override
    public PFAction getActionvView_reportAction() {
        return actionvView_reportAction;
    }


    // Initialization
    // ----------------=

    public PFSweepstakeData(
        EntityId                   entity_id,
        Uri                       sharingUrl,
        String                    teaser,
        String                    name,
        Instant                 startedAt,
        Instant                 endedAt,
        Uri                       coverPhotoUrl,
        Uri                       avatarUrl,
        CampaignType              category,
        Instant                 createdAt,
        Instant                 updatedAt) {

        // Only the id goes to AbstractEntity; all other arguments are stored without checks.
        super(entity_id);

        this.sharingUrl = sharingUrl;
        this.teaser = teaser;
        this.name = name;
        this.startedAt = startedAt;
        this.endedAt = endedAt;
        this.coverPhotoUrl = coverPhotoUrl;
        this.avatarUrl = avatarUrl;
        this.category = category;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    /**
     * Final and always NoneAction.INSTANCE, initialized after super(entity_id) and before the
     * constructor body.
     */
    private final PFAction actionvView_reportAction = PFAction.NoneAction.INSTANCE;


    public static final class Companion {

        public final PFCategory getCATEGORY() {
            return PFSweepstakeData.CATEGORY;
        }

        private Companion() {
        }

        /**
         * The marker argument is ignored; it only gives the static field a constructor to call
         * with null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
