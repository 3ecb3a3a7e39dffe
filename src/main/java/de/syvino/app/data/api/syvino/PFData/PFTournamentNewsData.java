/*
 * Holds one tournament news item as a mutable entity and maps it onto the feed views that the
 * entity interface describes. Header and body text come from title and text, the date comes from
 * createdAt, and media come from the image URL. Taps on the text, the media or the action bar all
 * produce a share action for the current sharing URL. Comment and like data are null, the author
 * action is NoneAction, and the category is one static value shared by all instances.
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
import de.syvino.app.data.entity.PFEntity.PFGolfClubEntity;
import de.syvino.app.data.entity.PFEntity.PFTournamentEntity;
import de.syvino.app.data.entity.PFEntity.PFTournamentNewsEntity;
import de.syvino.app.res.ColorResources;
import de.syvino.app.res.StringResources;

import java.util.List;

public final class PFTournamentNewsData extends AbstractEntity implements PFTournamentNewsEntity {
    public static final Companion Companion = new Companion();
    /**
     * One category instance is shared by every news item; getInfo_category and
     * Companion.getCATEGORY both return this same object.
     */
    private static final PFCategory CATEGORY = new PFCategory("tournamentnews", StringResources.pfCategoryTournamentNews, ColorResources.pfCategoryTournamentNews, ColorResources.pfCategoryTournamentNewsBG);
    private final PFAction actionvView_reportAction;
    private org.threeten.bp.Instant createdAt;
    private Uri imageUrl;
    private String text;
    private String title;
    private PFTournamentEntity tournament;
    private org.threeten.bp.Instant updatedAt;
    private Uri sharingUrl;

    public static final class Companion {
        private Companion() {
        }

        public final PFCategory getCATEGORY() {
            return CATEGORY;
        }
    }

    public PFTournamentNewsData(EntityId id, Uri sharingUrl, Uri imageUrl, String title, String text, PFTournamentEntity tournament, org.threeten.bp.Instant createdAt, org.threeten.bp.Instant updatedAt) {
        super(id);
        this.sharingUrl = sharingUrl;
        this.imageUrl = imageUrl;
        this.title = title;
        this.text = text;
        this.tournament = tournament;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        // Fixed at construction and has no setter, so every news item reports PFAction.NoneAction.
        this.actionvView_reportAction = PFAction.NoneAction.INSTANCE;
    }

    @Override
    public PFAction getActionvView_click() {
        // Builds a fresh share action on every call from the current sharing URL, so a later
        // setSharingUrl affects the next click. getMediaView_action and getTextView_action
        // delegate here, so text and media taps also share.
        return new PFAction.ShareUriAction(getSharingUrl());
    }

    @Override
    public PFActionViewHelperData getActionvView_comment() {
        // News items offer no comment data, so callers get null here and from getActionvView_like.
        return null;
    }

    @Override
    public PFAction getActionvView_reportAction() {
        return this.actionvView_reportAction;
    }

    @Override
    public Uri getActionvView_sharingUrl() {
        return getSharingUrl();
    }

    @Override
    public PFActionViewHelperData getActionvView_like() {
        return null;
    }

    @Override
    public org.threeten.bp.Instant getCreatedAt() {
        return this.createdAt;
    }

    @Override
    public Uri getImageUrl() {
        return this.imageUrl;
    }

    @Override
    public Boolean getInfo_authorFollowed() {
        // Needs a non-null tournament. A tournament without a golf club yields null rather than
        // false; otherwise the club's own follow flag is passed through unchanged.
        PFGolfClubEntity golfclub = getTournament().getGolfclub();
        return golfclub != null ? golfclub.getFollowed() : null;
    }

    @Override
    public PFCategory getInfo_category() {
        return CATEGORY;
    }

    @Override
    public org.threeten.bp.Instant getInfo_date() {
        // The displayed date is the creation time; updatedAt is kept but is not shown through this
        // method.
        return getCreatedAt();
    }

    @Override
    public String getInfo_interestsAuthorName() {
        return null;
    }

    @Override
    public PFAction getInfo_interestsAuthorAction() {
        // The author action is fixed to NoneAction, matching the null author name returned just
        // above.
        return PFAction.NoneAction.INSTANCE;
    }

    @Override
    public PFGeoLocation getInfo_interestsOptionLocation() {
        return null;
    }

    @Override
    public PFAction getMediaView_action() {
        return getActionvView_click();
    }

    @Override
    public List<MediaItem> getMediaView_data() {
        // The media list is derived on each call from the current image URL by the shared JSON
        // helper, so setImageUrl changes what the media view receives next.
        return PFJsonHelper.Companion.parseToMedia(getImageUrl());
    }

    @Override
    public Uri getSharingUrl() {
        return this.sharingUrl;
    }

    @Override
    public String getText() {
        return this.text;
    }

    @Override
    public PFAction getTextView_action() {
        return getActionvView_click();
    }

    @Override
    public String getTextView_header() {
        // The header maps to the title and the body to the text, linking the entity's plain fields
        // to the text view.
        return getTitle();
    }

    @Override
    public String getTextView_text() {
        return getText();
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public PFTournamentEntity getTournament() {
        return this.tournament;
    }

    @Override
    public org.threeten.bp.Instant getUpdatedAt() {
        return this.updatedAt;
    }

    @Override
    public void setCreatedAt(org.threeten.bp.Instant createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void setImageUrl(Uri imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void setSharingUrl(Uri sharingUrl) {
        this.sharingUrl = sharingUrl;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setTournament(PFTournamentEntity tournament) {
        this.tournament = tournament;
    }

    @Override
    public void setUpdatedAt(org.threeten.bp.Instant updatedAt) {
        this.updatedAt = updatedAt;
    }
}
