/*
 * Wraps one album as an entity whose stored fields (URIs, name, texts, author, timestamps) feed a
 * set of derived getters for a card view. The info, author, text, media and action getters each
 * compute their result from those fields on every call, so a setter change shows up on the next
 * read. All albums share one category object held in Companion. The author-based getters
 * dereference author with no null check, so author must be set before any of them is read.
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
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFSomeId;
import de.syvino.app.data.entity.PFEntity.PFActivityEntity;
import de.syvino.app.data.entity.PFEntity.PFAlbumEntity;
import de.syvino.app.res.ColorResources;
import de.syvino.app.res.StringResources;

import org.threeten.bp.Instant;

import java.util.List;

public final class PFAlbumData extends AbstractEntity implements PFAlbumEntity {
    public PFAlbumData(
            EntityId entityId,
            Uri sharingUrl,
            Uri imageUrl,
            String name,
            String description,
            String teaser,
            PFSomeId author,
            Instant createdAt,
            Instant updatedAt
    ) {
        super(entityId);
        
        this.sharingUrl = sharingUrl;
        this.imageUrl = imageUrl;
        this.name = name;
        this.description = description;
        this.teaser = teaser;
        this.author = author;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }
    
    /**
     * Single shared holder whose CATEGORY is created once with the class and returned by
     * getInfo_category for every album.
     */
    public static final Companion Companion = new Companion();
    
    public static final class Companion {
        
        private Companion() {
        }
        
        public final PFCategory getCATEGORY() {
            return CATEGORY;
        }

        /**
         * Pairs the key "album" with its label, colour and background colour resources.
         */
        private final PFCategory CATEGORY = new PFCategory(
                "album",
                StringResources.pfCategoryAlbum,
                ColorResources.pfCategoryAlbum,
                ColorResources.pfCategoryAlbumBG
        );
    }
    
    private Uri sharingUrl;
    private Uri imageUrl;
    private String name;
    private String description;
    private String teaser;
    /**
     * Supplies the display name, avatar, location, followed flag and tap action to the info and
     * author getters below.
     */
    private PFSomeId author;
    private Instant createdAt;
    private Instant updatedAt;
    
    @Override public String getName() {return name;}
    @Override public String getDescription() {return description;}
    @Override public String getTeaser() {return teaser;}
    @Override public Instant getCreatedAt() {return createdAt;}
    @Override public PFSomeId getAuthor() {return author;}
    @Override public Instant getUpdatedAt() {return updatedAt;}
    @Override public Uri getSharingUrl() {return sharingUrl;}
    @Override public Uri getImageUrl() {return imageUrl;}
    
    @Override public void setName(String v) {name = v;}
    @Override public void setDescription(String v) {description = v;}
    @Override public void setTeaser(String v) {teaser = v;}
    @Override public void setCreatedAt(Instant v) {createdAt = v;}
    @Override public void setAuthor(PFSomeId v) {author = v;}
    @Override public void setUpdatedAt(Instant v) {updatedAt = v;}
    @Override public void setSharingUrl(Uri v) {sharingUrl = v;}
    @Override public void setImageUrl(Uri v) {imageUrl = v;}
    
    @Override public PFCategory getInfo_category() {return Companion.getCATEGORY();}
    /**
     * The info date is the creation time, not the update time.
     */
    @Override public Instant getInfo_date() {return getCreatedAt();}
    @Override public String getInfo_interestsAuthorName() {return getAuthor().getSomeId_displayName();}
    @Override public PFGeoLocation getInfo_interestsOptionLocation() {return getAuthor().getSomeId_geoLocation();}
    @Override public Boolean getInfo_authorFollowed() {return getAuthor().getSomeId_followed();}
    /**
     * Delegates through getAuthor_tapAction, so it resolves to the author's own action.
     */
    @Override public PFAction getInfo_interestsAuthorAction() {return getAuthor_tapAction();}
    
    /**
     * An album has no golf club, so the club name is null and the club tap does nothing
     * (NoneAction); the author activity below is null too.
     */
    @Override public String getAuthor_golfClubName() {return null;}
    @Override public String getAuthor_name() {return getAuthor().getSomeId_displayName();}
    @Override public Uri getAuthor_imageURL() {return getAuthor().getSomeId_avatarUrl();}
    @Override public PFAction getAuthor_golfClubTapAcion() {return PFAction.NoneAction.INSTANCE;}
    @Override public PFActivityEntity getAuthor_activity() {return null;}
    @Override public PFAction getAuthor_tapAction() {return getAuthor().getSomeId_action();}
    @Override public String getTextView_header() {return getName();}
    @Override public String getTextView_text() {return getTeaser();}
    @Override public PFAction getTextView_action() {return getActionvView_click();}
    /**
     * Parses imageUrl anew on each call; nothing is cached.
     */
    @Override public List<MediaItem> getMediaView_data() {return PFJsonHelper.Companion.parseToMedia(getImageUrl());}
    @Override public PFAction getMediaView_action() {return getActionvView_click();}
    /**
     * No like or comment data is offered for albums, so both return null.
     */
    @Override public PFActionViewHelperData getActionvView_like() {return null;}
    @Override public PFActionViewHelperData getActionvView_comment() {return null;}
    @Override public Uri getActionvView_sharingUrl() {return getSharingUrl();}
    /**
     * Builds a new ShareUriAction on each call from the current sharingUrl; text and media taps
     * both route here, so tapping either shares that URI.
     */
    @Override public PFAction getActionvView_click() {return new PFAction.ShareUriAction(getSharingUrl());}
    /**
     * Reporting is disabled with the shared NoneAction instance.
     */
    private final PFAction actionvView_reportAction = PFAction.NoneAction.INSTANCE;
    @Override public PFAction getActionvView_reportAction() {return actionvView_reportAction;}
}
