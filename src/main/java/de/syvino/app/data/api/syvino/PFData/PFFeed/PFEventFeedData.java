/*
 * Carries an event entity through the feed with featured, promoted and trending flags, a category
 * and raw interest strings. AbstractFeedEntry receives the id, and the other six values are plain
 * fields behind the interface's getters and setters. Nothing is cached: the promotion type and the
 * list of content sections are worked out from the fields on each request.
 */
package de.syvino.app.data.api.syvino.PFData.PFFeed;

import de.syvino.app.data.api.syvino.main.feed.AbstractFeedEntry;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.PFJsonHelper;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.ContentSection;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFPromotionType;
import de.syvino.app.data.entity.PFEntity.PFEventEntity;
import de.syvino.app.data.entity.PFEntity.PFFeed.PFEventFeedEntity;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class PFEventFeedData extends AbstractFeedEntry implements PFEventFeedEntity {
    private String category;
    private boolean featured;
    private PFEventEntity entity;
    private List<String> interest;
    private boolean promoted;
    private boolean trending;

    /**
     * No argument is checked or copied. A null category or entity is stored as is, and the
     * interest list stays shared with the caller.
     */
    public PFEventFeedData(final EntityId id, final PFEventEntity entity, final boolean featured, final boolean promoted, final boolean trending, final List<String> interest, final String category) {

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
        return category;
    }

    @Override
    public boolean getFeatured() {
        return this.featured;
    }

    @Override
    public List<ContentSection> getInfo_intrest() {
        List<ContentSection> contentSections;

        // Without this check the for-each loop would throw on a null list. Instead, the Kotlin
        // empty list is returned, and that list is immutable.
        if (getInterest() != null) {
            contentSections = new ArrayList<>();

            for (String interest : this.getInterest()) {
                ContentSection cc = ContentSection.Companion.fromValue(interest);
                // Each string is mapped on its own, and a null from fromValue leaves that string
                // out. For example, two strings of which only the second maps give a one-element
                // list.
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
    public void setCategory(final String s) {
        this.category = s;
    }

    @Override
    public void setFeatured(final boolean b) {
        this.featured = b;
    }

    @Override
    public void setInterest(final List<String> strings) {
        interest = strings;
    }

    @Override
    public void setPromoted(final boolean b) {
        promoted = b;
    }

    @Override
    public void setTrending(final boolean b) {
        trending = b;
    }

    @Override
    public PFEventEntity getEntity() {
        return this.entity;
    }

    @Override
    public void setEntity(final PFEventEntity entity) {
        this.entity = entity;
    }

}
