/*
 * Generic feed entry built from any PFEntityProtocol entity alone. The base id and the category
 * are both read from the entity when it is constructed, the flags start false and interest starts
 * null. Unlike the typed feed entries, it never consults its flags or interest for derived values.
 * It returns a fixed promotion type and an empty section list.
 */
package de.syvino.app.data.api.syvino.PFData.PFFeed;

import de.syvino.app.data.api.syvino.main.feed.AbstractFeedEntry;
import de.syvino.app.data.entity.PFEntity.HelperClasses.ContentSection;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFPromotionType;
import de.syvino.app.data.entity.PFEntity.PFFeed.PFIFeedEntity;
import de.syvino.app.data.entity.PFEntityProtocol;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class PFIFeedData<T extends PFEntityProtocol> extends AbstractFeedEntry implements PFIFeedEntity<T> {
    private String category;

    private T entity;
    private boolean featured;
    private List<String> interest;
    private boolean promoted;
    private boolean trending;

    public PFIFeedData(final T entity) {

        // A null entity throws a NullPointerException here, before any field is set.
        super(entity.getId());

        this.entity = entity;

        // Category comes from the entity type's name. A later setEntity changes neither this value
        // nor the id held by the base class.
        this.category = this.getEntity().getId().getEntityType().getEntityTypeName();

    }

    @Override
    public PFPromotionType getActionvView_info() {
        // Returns None regardless of any flag set through the setters.
        return PFPromotionType.None;
    }

    @Override
    public String getCategory() {
        return this.category;
    }

    @Override
    public T getEntity() {
        return this.entity;
    }

    @Override
    public void setEntity(T t) {
        this.entity = t;
    }

    @Override
    public boolean getFeatured() {
        return this.featured;
    }

    @Override
    public List<ContentSection> getInfo_intrest() {
        // Always empty, even after setInterest stores strings.
        return CollectionsKt.emptyList();
    }

    @Override
    public List<String> getInterest() {
        return interest;
    }

    @Override
    public boolean getPromoted() {
        return this.promoted;
    }

    @Override
    public boolean getTrending() {
        return this.trending;
    }

    @Override
    public void setCategory(String s) {
        this.category = s;
    }

    @Override
    public void setFeatured(boolean b) {
        this.featured = b;
    }

    @Override
    public void setInterest(List<String> strings) {
        this.interest = strings;
    }

    @Override
    public void setPromoted(boolean b) {
        this.promoted = b;
    }

    @Override
    public void setTrending(boolean b) {
        this.trending = b;
    }
}
