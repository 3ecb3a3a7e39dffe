/*
 * Plain mutable holder for a recommendation's author and its creation and update instants, with no
 * derived values. PFRecommendationDetailData reads the author and createdAt from it to fill its
 * author and date slots.
 */
package de.syvino.app.data.api.syvino.PFData;

import de.syvino.app.data.entity.AbstractEntity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.PFRecommendationEntity;
import de.syvino.app.data.entity.PFEntity.PFUserEntity;

public final class PFRecommendationData extends AbstractEntity implements PFRecommendationEntity {
    private  PFUserEntity author;

    private org.threeten.bp.Instant createdAt;


    /**
     * Stores the arguments without checks. A null author here makes the author getters of any
     * PFRecommendationDetailData that wraps this recommendation throw.
     */
    public  PFRecommendationData(EntityId entityId, PFUserEntity author,
                                 org.threeten.bp.Instant createdAt,
                                 org.threeten.bp.Instant updatedAt) {
        super(entityId);
        this.author = author;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

   @Override
    public PFUserEntity getAuthor() {
        return author;
    }

    @Override
    public org.threeten.bp.Instant getCreatedAt() {
        return createdAt;
    }

    /**
     * Declared below the getters but assigned in the constructor.
     */
    private org.threeten.bp.Instant updatedAt;

    @Override
    public  org.threeten.bp.Instant getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public void setAuthor(PFUserEntity author) {
         this.author = author;
    }

    @Override
    public void setCreatedAt(org.threeten.bp.Instant createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void setUpdatedAt(org.threeten.bp.Instant updatedAt) {
        this.updatedAt = updatedAt;
    }
}
