/*
 * Describes a mutable tournament news feed item holding a title, text, image and sharing URLs, and
 * a PFTournamentEntity, so each news item links to a full tournament record. It has no author
 * accessors and redeclares the info, media, text and action view accessors of its supertypes.
 */
package de.syvino.app.data.entity.PFEntity;

import android.net.Uri;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.ActionView;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFActionViewHelperData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFCategory;
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaItem;
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaViewData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFGeoLocation;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction;
import de.syvino.app.data.entity.PFEntity.HelperClasses.TextViewData;
import de.syvino.app.data.entity.PFEntityProtocol;

import java.util.List;

public interface PFTournamentNewsEntity extends PFEntityProtocol, MediaViewData, TextViewData, ActionView {

    void setSharingUrl(Uri sharingUrl);

    Uri getSharingUrl();

    /**
     * getText and getTextView_text are separate methods, and the interface does not say one
     * mirrors the other.
     */
    void setText(String text);

    String getText();

    void setTitle(String title);

    String getTitle();

    /**
     * The tournament is held as a whole PFTournamentEntity rather than an EntityId, so reaching
     * its golf club or dates needs no separate lookup.
     */
    PFTournamentEntity getTournament();

    void setTournament(PFTournamentEntity tournament);

    void setImageUrl(Uri imageUrl);

    Uri getImageUrl();

    @Override
    PFAction getActionvView_click();

    @Override
    PFActionViewHelperData getActionvView_comment();

    @Override
    PFActionViewHelperData getActionvView_like();

    @Override
    PFAction getActionvView_reportAction();

    @Override
    Uri getActionvView_sharingUrl();

    @Override
    EntityId getId();

    @Override
    Boolean getInfo_authorFollowed();

    @Override
    PFCategory getInfo_category();

    @Override
    org.threeten.bp.Instant getInfo_date();

    @Override
    PFAction getInfo_interestsAuthorAction();

    @Override
    String getInfo_interestsAuthorName();

    @Override
    PFGeoLocation getInfo_interestsOptionLocation();

    /**
     * getLastUpdated returns a primitive long, so unlike the boxed getInfo_authorFollowed it can
     * never be null.
     */
    @Override
    long getLastUpdated();

    @Override
    PFAction getMediaView_action();

    @Override
    List<MediaItem> getMediaView_data();

    @Override
    PFAction getTextView_action();

    @Override
    String getTextView_header();

    @Override
    String getTextView_text();
}
