/*
 * Wraps a PFArticleEntity as a feed entry. AbstractFeedEntry keeps the id, and this class adds the
 * article, featured, promoted and trending flags, raw interest strings and a category.
 * getActionvView_info and getInfo_intrest are not stored. Each call derives them from the current
 * fields, the first through PFJsonHelper.Companion.parseInfo(this) and the second by mapping
 * interest to ContentSection values. Setter changes therefore affect their next result.
 */
package de.syvino.app.data.api.syvino.PFData.PFFeed;

import de.syvino.app.data.api.syvino.main.feed.AbstractFeedEntry;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.PFJsonHelper;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.ContentSection;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFPromotionType;
import de.syvino.app.data.entity.PFEntity.PFArticleEntity;
import de.syvino.app.data.entity.PFEntity.PFFeed.PFArticleFeedEntity;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class PFArticleFeedData extends AbstractFeedEntry implements PFArticleFeedEntity {
    private PFArticleEntity entity;
    private boolean featured;
    private boolean promoted;
    private boolean trending;
    /**
     * The raw strings, held as the exact list reference given to the constructor or setInterest
     * and returned unchanged by getInterest.
     */
    private List<String> interest;
    private String category;
    
    @Override
    public PFArticleEntity getEntity() {
        return entity;
    }
    @Override
    public void setEntity(PFArticleEntity entity) {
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
     * Delegates to PFJsonHelper.Companion.parseInfo with this object on every call. Nothing is
     * cached, so the result follows the flags and fields as they are now.
     */
    @Override
    public PFPromotionType getActionvView_info() {
        return PFJsonHelper.Companion.parseInfo(this);
    }
    
    /**
     * Each interest string goes through ContentSection.Companion.fromValue in order. Strings it
     * returns null for are skipped and duplicates stay. For example, four strings with two
     * unmatched give a list of two sections.
     */
    @Override
    public List< ContentSection > getInfo_intrest() {
        List< ContentSection > ret = CollectionsKt.emptyList();
        List< String > interest = getInterest();
        // Without an interest list the CollectionsKt.emptyList() value is returned as is. With one, a fresh list is
        // built per call, independent of the stored strings.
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
     * The entityId is handed to AbstractFeedEntry first. The remaining arguments are stored as
     * given, and the interest list is kept by reference, not copied.
     */
    public PFArticleFeedData(EntityId entityId, PFArticleEntity entity, boolean featured, boolean promoted, boolean trending, List<String> interest, String category) {
        super(entityId);
        this.entity = entity;
        this.featured = featured;
        this.promoted = promoted;
        this.trending = trending;
        this.interest = interest;
        this.category = category;
    }
}
