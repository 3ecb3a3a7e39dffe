package de.syvino.app.data.entity.PFEntity.PFFeed;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFPromotionType;
import de.syvino.app.data.entity.PFEntity.HelperClasses.ContentSection;
import de.syvino.app.data.entity.PFEntity.PFDealEntity;

import java.util.List;

import n.b.a.e_2;

/**
 * The extended deal feed entity.
 */
public interface PFDealFeedEntity extends PFIFeedEntity<PFDealEntity> {

    /** Returns the id. */
    @Override EntityId           getId              ();
    @Override e_2                getCreatedAt       ();
    @Override long               getLastUpdated     ();
    @Override PFPromotionType    getActionvView_info();
    @Override List<ContentSection>getInfo_intrest   ();

}
