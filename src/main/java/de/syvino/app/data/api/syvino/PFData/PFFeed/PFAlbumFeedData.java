/*
 * Wraps a PFAlbumEntity as a feed entry. AbstractFeedEntry keeps the entity id, and this class
 * adds the album, featured, promoted and trending flags, raw interest strings and a category. Two
 * values are worked out on demand instead of stored: getActionvView_info passes the whole object
 * to PFJsonHelper.Companion.parseInfo, and getInfo_intrest maps the interest strings to
 * ContentSection values. Both read the current fields, so a setter call shows up in their next
 * result.
 */
package de.syvino.app.data.api.syvino.PFData.PFFeed;

import de.syvino.app.data.api.syvino.main.feed.AbstractFeedEntry;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.PFJsonHelper;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.ContentSection;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFPromotionType;
import de.syvino.app.data.entity.PFEntity.PFAlbumEntity;
import de.syvino.app.data.entity.PFEntity.PFFeed.PFAlbumFeedEntity;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class PFAlbumFeedData extends AbstractFeedEntry implements PFAlbumFeedEntity {
    private PFAlbumEntity entity;
    private boolean featured;
    private boolean promoted;
    private boolean trending;
    /**
     * Kept as raw strings. getInterest returns the same list reference that the constructor or
     * setInterest received, so outside changes to that list show through.
     */
    private List<String> interest;
    private String category;
    @Override
    public PFAlbumEntity getEntity() {
        return entity;
    }
    @Override
    public void setEntity(PFAlbumEntity entity) {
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
     * Worked out again on each call from this object and never cached, so it reflects any earlier
     * setter calls.
     */
    @Override
    public PFPromotionType getActionvView_info() {
        return PFJsonHelper.Companion.parseInfo(this);
    }
    
    /**
     * Converts each interest string with ContentSection.Companion.fromValue, keeping input order
     * and duplicates. A string for which fromValue returns null is dropped, so three strings with
     * one unmatched give a two-element list.
     */
    @Override
    public List< ContentSection > getInfo_intrest() {
        List< ContentSection > ret = CollectionsKt.emptyList();
        List< String > interest = getInterest();
        // A null interest list returns the CollectionsKt.emptyList() value unchanged. Otherwise a new list is built
        // on every call, so editing it leaves interest untouched.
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
     * The entityId goes to AbstractFeedEntry before any field is set. The interest list is stored
     * by reference, not copied.
     */
    public PFAlbumFeedData(EntityId entityId, PFAlbumEntity entity, boolean featured, boolean promoted, boolean trending, List<String> interest, String category) {
        super(entityId);
        this.entity = entity;
        this.featured = featured;
        this.promoted = promoted;
        this.trending = trending;
        this.interest = interest;
        this.category = category;
    }
}
