/*
 * Wraps a PFBagEntity as a feed entry. AbstractFeedEntry keeps the id, and this class adds the bag
 * entity, featured, promoted and trending flags, raw interest strings and a category. The
 * promotion info and the ContentSection list are never stored. getActionvView_info asks
 * PFJsonHelper.Companion.parseInfo for the first, and getInfo_intrest converts interest strings
 * for the second, each on every call. A setter call is therefore seen by the next call to either.
 */
package de.syvino.app.data.api.syvino.PFData.PFFeed;

import de.syvino.app.data.api.syvino.main.feed.AbstractFeedEntry;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.PFJsonHelper;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.ContentSection;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFPromotionType;
import de.syvino.app.data.entity.PFEntity.PFBagEntity;
import de.syvino.app.data.entity.PFEntity.PFFeed.PFBagFeedEntity;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class PFBagFeedData extends AbstractFeedEntry implements PFBagFeedEntity {
    private PFBagEntity entity;
    private boolean featured;
    private boolean promoted;
    private boolean trending;
    /**
     * The list reference given to the constructor or setInterest is stored as is, and getInterest
     * returns that same reference.
     */
    private List<String> interest;
    private String category;
    @Override
    public PFBagEntity getEntity() {
        return entity;
    }
    @Override
    public void setEntity(PFBagEntity entity) {
        this.entity = entity;
    }
    
    @Override
    public boolean getFeatured() {
        return featured;
    }
    @Override
    public void setFeatured(boolean featured) {
        this.featured = featured;
    }
    
    @Override
    public boolean getPromoted() {
        return promoted;
    }
    @Override
    public void setPromoted(boolean promoted) {
        this.promoted = promoted;
    }
    
    @Override
    public boolean getTrending() {
        return trending;
    }
    @Override
    public void setTrending(boolean trending) {
        this.trending = trending;
    }
    
    @Override
    public List<String> getInterest() {
        return interest;
    }
    @Override
    public void setInterest(List<String> interest) {
        this.interest = interest;
    }
    
    @Override
    public String getCategory() {
        return category;
    }
    @Override
    public void setCategory(String category) {
        this.category = category;
    }
    
    /**
     * Forwards this object to PFJsonHelper.Companion.parseInfo each time it is called. No result
     * is kept, so it always uses the current fields.
     */
    @Override
    public PFPromotionType getActionvView_info() {
        return PFJsonHelper.Companion.parseInfo(this);
    }
    
    /**
     * Converts each interest string with ContentSection.Companion.fromValue in list order. Null
     * results are skipped and repeated matches are kept, so five strings with one unmatched give
     * four sections.
     */
    @Override
    public List< ContentSection > getInfo_intrest() {
        List< ContentSection > ret = CollectionsKt.emptyList();
        List< String > interest = getInterest();
        // A null interest list yields the CollectionsKt.emptyList() value as is. A non-null list yields a newly
        // built list per call.
        if (interest != null) {
            ret = new ArrayList<>();
            for (String s : interest) {
                ContentSection i = ContentSection.Companion.fromValue(s);
                if (i != null) {
                    ret.add(i);
                }
            }
        }
        return ret;
    }
    
    /**
     * The entityId is given to AbstractFeedEntry first. The interest list is then stored by
     * reference, with no copy.
     */
    public PFBagFeedData(EntityId entityId, PFBagEntity entity, boolean featured, boolean promoted, boolean trending, List<String> interest, String category) {
        super(entityId);
        this.entity = entity;
        this.featured = featured;
        this.promoted = promoted;
        this.trending = trending;
        this.interest = interest;
        this.category = category;
    }
}
