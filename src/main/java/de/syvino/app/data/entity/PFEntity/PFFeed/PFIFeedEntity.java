/*
 * Generic contract for a feed entry that wraps one domain entity of type T, bounded by
 * PFEntityProtocol, and layers feed metadata over IFeedEntryEntity: interest tags, a category,
 * three display flags, a promotion type and content sections. The subinterfaces in this package
 * each fix T to one concrete entity type.
 */
package de.syvino.app.data.entity.PFEntity.PFFeed;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFPromotionType;
import de.syvino.app.data.entity.PFEntity.HelperClasses.ContentSection;
import de.syvino.app.data.entity.PFEntityProtocol;
import de.syvino.app.data.entity.feed.IFeedEntryEntity;

import java.util.List;

import org.threeten.bp.Instant;

/**
 * The bound on T lets getEntity return PFEntityProtocol members without casting.
 */
public interface PFIFeedEntity<T extends PFEntityProtocol> extends IFeedEntryEntity{

    @Override EntityId     getId            ();
    @Override Instant      getCreatedAt     ();
    @Override long         getLastUpdated   ();

    List<String>           getInterest      ();
    String                 getCategory      ();
    /**
     * Boolean flags use get-prefixed names, and each pairs with a setter further down.
     */
    boolean                getFeatured      ();
    boolean                getPromoted      ();
    boolean                getTrending      ();
    T                      getEntity        ();

    /**
     * Read-only in this contract: no setter is declared for this value or for getInfo_intrest.
     */
    PFPromotionType    getActionvView_info();
    List<ContentSection>getInfo_intrest   ();

    /**
     * Setters cover interest, category, entity and the three flags only; id and timestamps stay
     * read-only.
     */
    void                   setInterest      (List<String> interest);
    void                   setCategory      (String category);
    void                   setEntity        (T entity);
    void                   setPromoted      (boolean promoted);
    void                   setFeatured      (boolean featured);
    void                   setTrending      (boolean trending);
}
