/*
 * Feed entry contract for albums: it binds PFIFeedEntity's entity type to PFAlbumEntity and adds
 * no members, so getEntity returns a PFAlbumEntity and setEntity takes one.
 */
package de.syvino.app.data.entity.PFEntity.PFFeed;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFPromotionType;
import de.syvino.app.data.entity.PFEntity.HelperClasses.ContentSection;
import de.syvino.app.data.entity.PFEntity.PFAlbumEntity;

import java.util.List;

import org.threeten.bp.Instant;

/**
 * The extended album feed entity.
 */
public interface PFAlbumFeedEntity extends PFIFeedEntity<PFAlbumEntity> {

    /** Returns the id. */
    @Override EntityId           getId              ();
    @Override Instant            getCreatedAt       ();
    @Override long               getLastUpdated     ();
    /**
     * These overrides keep the parent's exact return types, so they narrow nothing; the promotion
     * type and content sections stay read-only.
     */
    @Override PFPromotionType    getActionvView_info();
    @Override List<ContentSection>getInfo_intrest   ();

}
