/*
 * Wraps a PFChannelContentEntity as a feed entry. AbstractFeedEntry holds the id, and this class
 * adds the channel content entity, featured, promoted and trending flags, raw interest strings and
 * a category. Two accessors derive values each time they are called: getActionvView_info uses
 * PFJsonHelper.Companion.parseInfo on this object, and getInfo_intrest turns interest strings into
 * ContentSection values. Since both read the current fields, changes made through setters show up
 * in their next results.
 */
package de.syvino.app.data.api.syvino.PFData.PFFeed;

import de.syvino.app.data.api.syvino.main.feed.AbstractFeedEntry;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.PFJsonHelper;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.ContentSection;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFPromotionType;
import de.syvino.app.data.entity.PFEntity.PFChannelContentEntity;
import de.syvino.app.data.entity.PFEntity.PFFeed.PFChannelContentFeedEntity;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class PFChannelContentFeedData extends AbstractFeedEntry implements PFChannelContentFeedEntity {
    private PFChannelContentEntity entity;
    private boolean featured;
    private boolean promoted;
    private boolean trending;
    /**
     * Raw interest strings, stored as the very list reference passed to the constructor or
     * setInterest. getInterest returns that reference, so edits made elsewhere are visible here.
     */
    private List<String> interest;
    private String category;
    @Override
    public PFChannelContentEntity getEntity() {
        return entity;
    }
    @Override
    public void setEntity(PFChannelContentEntity entity) {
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
     * Calls PFJsonHelper.Companion.parseInfo with this object each time. Nothing is cached, so the
     * current field values decide the result.
     */
    @Override
    public PFPromotionType getActionvView_info() {
        return PFJsonHelper.Companion.parseInfo(this);
    }
    
    /**
     * Runs each interest string through ContentSection.Companion.fromValue in order and keeps
     * duplicates. Any null lookup is skipped, so two strings with one unmatched give a one-element
     * list.
     */
    @Override
    public List< ContentSection > getInfo_intrest() {
        List< ContentSection > ret = CollectionsKt.emptyList();
        List< String > interest = getInterest();
        // A null interest list returns the CollectionsKt.emptyList() result directly. A non-null one produces a
        // fresh list on each call, separate from the stored strings.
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
     * The entityId is passed to AbstractFeedEntry first. The interest list is stored as the same
     * reference the caller gave, not copied.
     */
    public PFChannelContentFeedData(EntityId entityId, PFChannelContentEntity entity, boolean featured, boolean promoted, boolean trending, List<String> interest, String category) {
        super(entityId);
        this.entity = entity;
        this.featured = featured;
        this.promoted = promoted;
        this.trending = trending;
        this.interest = interest;
        this.category = category;
    }
}
