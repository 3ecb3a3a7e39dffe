/*
 * Holds a tournament news entity as a feed entry with featured, promoted and trending flags, a
 * category and interest strings, while the id is stored by AbstractFeedEntry. The setters replace
 * fields directly. The promotion type and the ContentSection list are produced anew by their
 * getters on each call, so they always reflect the current field values.
 */
package de.syvino.app.data.api.syvino.PFData.PFFeed;

import de.syvino.app.data.api.syvino.main.feed.AbstractFeedEntry;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.PFJsonHelper;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFPromotionType;
import de.syvino.app.data.entity.PFEntity.HelperClasses.ContentSection;
import de.syvino.app.data.entity.PFEntity.PFFeed.PFTournamentNewsFeedEntity;
import de.syvino.app.data.entity.PFEntity.PFTournamentNewsEntity;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PFTournamentNewsFeedData extends AbstractFeedEntry implements PFTournamentNewsFeedEntity {

    private String category;
    private PFTournamentNewsEntity entity;
    private boolean featured;
    private boolean promoted;
    private boolean trending;
    private List<String> interest;

    /**
     * Beyond the id, the arguments go to entity, featured, promoted, trending, interest and
     * category in that order. The booleans can be swapped without a compile error, and the list is
     * not copied.
     */
    public PFTournamentNewsFeedData(EntityId ei, PFTournamentNewsEntity ent, boolean fe, boolean pr, boolean tr, List<String> lst, String str) {
        super(ei);
        this.entity = ent;
        this.featured = fe;
        this.promoted = pr;
        this.trending = tr;
        this.interest = lst;
        this.category = str;
    }

    @Override
    public PFPromotionType getActionvView_info() {
        // Supplies this entry to PFJsonHelper and returns its result; nothing is stored between
        // calls.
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
        List sectionList;
        List interest = this.getInterest();
        // Only null skips the loop. An empty list runs it zero times, so either way an empty list
        // comes back.
        if (interest != null) {
            Collection arrayList = new ArrayList();
            for (Object Item : interest) {
                // Strings fromValue cannot map return null and are filtered out. Interest holding
                // one mappable string and one unmappable string gives a single section.
                ContentSection sec = ContentSection.Companion.fromValue((String) Item);
                if (sec != null) {
                    arrayList.add(sec);
                }
            }
            sectionList = (List) arrayList;
        } else {
            sectionList = CollectionsKt.emptyList();
        }
        return sectionList;
    }

    @Override
    public List<String> getInterest() {
        return this.interest;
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
    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    @Override
    public void setInterest(List<String> interest) {
        // Swapping the list changes the next getInfo_intrest result, because no converted form is
        // kept.
        this.interest = interest;
    }

    @Override
    public void setPromoted(boolean promoted) {
        this.promoted = promoted;
    }

    @Override
    public void setTrending(boolean trending) {
        this.trending = trending;
    }

    @Override
    public PFTournamentNewsEntity getEntity() {
        return this.entity;
    }

    @Override
    public void setEntity(PFTournamentNewsEntity tournament_newsEntity) {
        this.entity = tournament_newsEntity;
    }
}
