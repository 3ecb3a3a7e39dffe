/*
 * Binds a posting entity to feed-level data: featured, promoted and trending flags, a category and
 * a list of interest strings. AbstractFeedEntry holds the id. Every other value is a field of this
 * class that the interface setters replace without checks. The promotion type and the interest
 * sections are computed from the current fields on each call instead of being stored.
 */
package de.syvino.app.data.api.syvino.PFData.PFFeed;

import de.syvino.app.data.api.syvino.main.feed.AbstractFeedEntry;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.PFJsonHelper;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.ContentSection;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFPromotionType;
import de.syvino.app.data.entity.PFEntity.PFFeed.PFPostingFeedEntity;
import de.syvino.app.data.entity.PFEntity.PFPostingEntity;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class PFPostingFeedData extends AbstractFeedEntry implements PFPostingFeedEntity {
    private String category;
    private PFPostingEntity entity;
    private boolean featured;
    private List<String> interest;
    private boolean promoted;
    private boolean trending;

    /**
     * The id and entity are stored independently and never compared. Interest is kept by
     * reference, so the caller's later edits to that list change what getInfo_intrest returns.
     */
    public PFPostingFeedData(final EntityId id, final PFPostingEntity entity, final boolean featured, final boolean promoted, final boolean trending, final List<String> interest, final String category) {
        super(id);
        this.entity = entity;
        this.featured = featured;
        this.promoted = promoted;
        this.trending = trending;
        this.interest = interest;
        this.category = category;
    }

    @Override
    public PFPromotionType getActionvView_info() {
        return PFJsonHelper.Companion.parseInfo(this);
    }

    @Override
    public String getCategory() {
        return this.category;
    }

    @Override
    public boolean getFeatured() {
        return this.featured;
    }

    @Override
    public List<ContentSection> getInfo_intrest() {
        List<ContentSection> contentSections;

        // A null interest list returns the read-only Kotlin empty list. Only the non-null path
        // produces a list that callers can modify.
        if (getInterest() != null) {
            contentSections = new ArrayList<>();


            for (String interest : getInterest()) {
                ContentSection cc = ContentSection.Companion.fromValue(interest);
                // Strings for which fromValue returns null are dropped, and the remaining sections
                // keep their input order.
                if (cc != null) {
                    contentSections.add(cc);
                }
            }
        } else {
            contentSections = CollectionsKt.emptyList();
        }

        return contentSections;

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

    @Override
    public PFPostingEntity getEntity() {
        return this.entity;
    }

    @Override
    public void setEntity(PFPostingEntity entity) {
        this.entity = entity;
    }
}
