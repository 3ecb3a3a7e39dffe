/*
 * Feed entry contract whose wrapped payload is typed as PFReviewEntity; it inherits every member
 * of PFIFeedEntity and declares nothing new.
 */
package de.syvino.app.data.entity.PFEntity.PFFeed;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFPromotionType;
import de.syvino.app.data.entity.PFEntity.HelperClasses.ContentSection;
import de.syvino.app.data.entity.PFEntity.PFReviewEntity;

import java.util.List;

import org.threeten.bp.Instant;

/**
 * With T bound to PFReviewEntity, getEntity returns a PFReviewEntity and setEntity accepts only
 * that type.
 */
public interface AdTempEntity extends PFIFeedEntity<PFReviewEntity>{
    
    @Override EntityId           getId              ();
    @Override Instant            getCreatedAt       ();
    @Override long               getLastUpdated     ();
    /**
     * Redeclared with the parent's return type, so the promotion contract is unchanged and still
     * has no setter.
     */
    @Override PFPromotionType    getActionvView_info();
    @Override List<ContentSection>getInfo_intrest   ();
}
