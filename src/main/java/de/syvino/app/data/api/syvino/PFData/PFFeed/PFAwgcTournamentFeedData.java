/*
 * Wraps a PFAwgcTournamentEntity as a feed entry. AbstractFeedEntry holds the id, and this class
 * adds the tournament entity, featured, promoted and trending flags, raw interest strings and a
 * category. Two accessors compute their result on each call: getActionvView_info passes this
 * object to PFJsonHelper.Companion.parseInfo, and getInfo_intrest maps interest strings to
 * ContentSection values. Because both read live fields, a setter call changes what they return
 * next.
 */
package de.syvino.app.data.api.syvino.PFData.PFFeed;

import de.syvino.app.data.api.syvino.main.feed.AbstractFeedEntry;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.PFJsonHelper;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.ContentSection;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFPromotionType;
import de.syvino.app.data.entity.PFEntity.PFAwgcTournamentEntity;
import de.syvino.app.data.entity.PFEntity.PFFeed.PFAwgcTournamentFeedEntity;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class PFAwgcTournamentFeedData extends AbstractFeedEntry implements PFAwgcTournamentFeedEntity {
    private PFAwgcTournamentEntity entity;
    private boolean featured;
    private boolean promoted;
    private boolean trending;
    /**
     * Raw interest strings. The constructor and setInterest store the list reference itself, so
     * getInterest hands back that same list and later outside changes to it are visible here.
     */
    private List<String> interest;
    private String category;
    @Override
    public PFAwgcTournamentEntity getEntity() {
        return entity;
    }
    @Override
    public void setEntity(PFAwgcTournamentEntity entity) {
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
     * Computed on each call by handing this whole object to PFJsonHelper.Companion.parseInfo. It
     * is not stored, so it reflects the current fields.
     */
    @Override
    public PFPromotionType getActionvView_info() {
        return PFJsonHelper.Companion.parseInfo(this);
    }
    
    /**
     * Maps each interest string through ContentSection.Companion.fromValue, keeping order and
     * repeats. Any string that maps to null is left out, so a list of two strings where neither
     * matches gives an empty list.
     */
    @Override
    public List< ContentSection > getInfo_intrest() {
        List< ContentSection > ret = CollectionsKt.emptyList();
        List< String > interest = getInterest();
        // A null interest list gives back the CollectionsKt.emptyList() result unchanged. Otherwise each call
        // returns a new list, so callers may change it without touching interest.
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
     * The entityId is passed up to AbstractFeedEntry before the fields are set. The interest list
     * is kept as the same reference the caller supplied.
     */
    public PFAwgcTournamentFeedData(EntityId entityId, PFAwgcTournamentEntity entity, boolean featured, boolean promoted, boolean trending, List<String> interest, String category) {
        super(entityId);
        this.entity = entity;
        this.featured = featured;
        this.promoted = promoted;
        this.trending = trending;
        this.interest = interest;
        this.category = category;
    }
}
