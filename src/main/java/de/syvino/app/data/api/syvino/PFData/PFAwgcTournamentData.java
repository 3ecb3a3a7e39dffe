/*
 * Wraps one tournament as an entity whose stored fields (URIs, name, start time, golf club,
 * location, timestamps) back derived card-view getters. The card shows no header and uses the
 * tournament name as its body text. Location and followed state come from the linked golf club
 * rather than from the tournament itself. Text and media taps share the sharing URI, and every
 * tournament reuses the single category held in Companion. The golf club must be set before the
 * info location or followed flag is read, since those calls dereference it without a null check.
 */
package de.syvino.app.data.api.syvino.PFData;

import android.net.Uri;

import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.PFJsonHelper;
import de.syvino.app.data.entity.AbstractEntity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFActionViewHelperData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFCategory;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFGeoLocation;
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaItem;
import de.syvino.app.data.entity.PFEntity.PFAwgcTournamentEntity;
import de.syvino.app.data.entity.PFEntity.PFGolfClubEntity;
import de.syvino.app.res.ColorResources;
import de.syvino.app.res.StringResources;

import org.threeten.bp.Instant;

import java.util.List;

public final class PFAwgcTournamentData extends AbstractEntity implements PFAwgcTournamentEntity {
    public PFAwgcTournamentData(
            EntityId entityId,
            Uri sharingUrl,
            Uri imageUrl,
            String name,
            Instant startedAt,
            PFGolfClubEntity golfclub,
            PFGeoLocation geoLocation,
            Instant createdAt,
            Instant updatedAt
    ) {
        super(entityId);
        
        this.sharingUrl = sharingUrl;
        this.imageUrl = imageUrl;
        this.name = name;
        this.startedAt = startedAt;
        this.golfClub = golfclub;
        this.geoLocation = geoLocation;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }
    
    public static final Companion Companion = new Companion();
    
    public static final class Companion {
        
        private Companion() {
        }
        
        public final PFCategory getCATEGORY() {
            return CATEGORY;
        }

        /**
         * Keyed "awgc-tournament"; created once and returned by getInfo_category for every
         * instance.
         */
        private final PFCategory CATEGORY = new PFCategory(
                "awgc-tournament",
                StringResources.pfCategoryAwgcTournaments,
                ColorResources.pfCategoryAwgcTournaments,
                ColorResources.pfCategoryAwgcTournamentsBG
        );
    }

    private Uri sharingUrl;
    private Uri imageUrl;
    private String name;
    private Instant startedAt;
    private PFGolfClubEntity golfClub;
    /**
     * The tournament's own location; the info getters below read the golf club's location instead,
     * so this value is reached only through getGeoLocation.
     */
    private PFGeoLocation geoLocation;
    private Instant createdAt;
    private Instant updatedAt;
    
    @Override public String getName() {return name;}
    @Override public Instant getStartedAt() {return startedAt;}
    @Override public PFGolfClubEntity getGolfClub() {return golfClub;}
    @Override public PFGeoLocation getGeoLocation() {return geoLocation;}
    @Override public Instant getCreatedAt() {return createdAt;}
    @Override public Instant getUpdatedAt() {return updatedAt;}
    @Override public Uri getSharingUrl() {return sharingUrl;}
    @Override public Uri getImageUrl() {return imageUrl;}
    
    @Override public void setName(String v) {name = v;}
    @Override public void setStartedAt(Instant v) {startedAt = v;}
    @Override public void setGolfClub(PFGolfClubEntity v) {golfClub = v;}
    @Override public void setGeoLocation(PFGeoLocation v) {geoLocation = v;}
    @Override public void setCreatedAt(Instant v) {createdAt = v;}
    @Override public void setUpdatedAt(Instant v) {updatedAt = v;}
    @Override public void setSharingUrl(Uri v) {sharingUrl = v;}
    @Override public void setImageUrl(Uri v) {imageUrl = v;}
    
    @Override public PFCategory getInfo_category() {return Companion.getCATEGORY();}
    
    /**
     * The info date is createdAt, not startedAt, so the card shows when the entry was created
     * rather than the start time.
     */
    @Override public Instant getInfo_date() {return getCreatedAt();}
    
    /**
     * A tournament has no author, so the name is null.
     */
    @Override public String getInfo_interestsAuthorName() {return null;}
    
    @Override public PFGeoLocation getInfo_interestsOptionLocation() {return getGolfClub().getGeoLocation();}
    
    /**
     * A boxed Boolean taken straight from the golf club, so it is null whenever the club returns
     * null.
     */
    @Override public Boolean getInfo_authorFollowed() {return getGolfClub().getFollowed();}
    
    @Override public PFAction getInfo_interestsAuthorAction() {return PFAction.NoneAction.INSTANCE;}
    
    /**
     * The header is null; the name fills the body text instead.
     */
    @Override public String getTextView_header() {return null;}
    
    @Override public String getTextView_text() {return getName();}
    
    @Override public PFAction getTextView_action() {return getActionvView_click();}
    
    /**
     * Parses imageUrl again on each call; no result is cached.
     */
    @Override public List<MediaItem> getMediaView_data() {return PFJsonHelper.Companion.parseToMedia(getImageUrl());}
    
    @Override public PFAction getMediaView_action() {return getActionvView_click();}
    
    /**
     * There is no like or comment data for tournaments, so both return null.
     */
    @Override public PFActionViewHelperData getActionvView_like() {return null;}
    
    @Override public PFActionViewHelperData getActionvView_comment() {return null;}
    
    @Override public Uri getActionvView_sharingUrl() {return getSharingUrl();}
    
    /**
     * Returns a new ShareUriAction around the current sharingUrl on each call, which the text and
     * media taps both use.
     */
    @Override public PFAction getActionvView_click() {return new PFAction.ShareUriAction(getSharingUrl());}
    
    /**
     * Shared NoneAction instance, so reporting does nothing.
     */
    private final PFAction actionvView_reportAction = PFAction.NoneAction.INSTANCE;
    
    @Override public PFAction getActionvView_reportAction() {return actionvView_reportAction;}
}
