package de.syvino.app.data.api.syvino.PFData;

import de.syvino.app.data.entity.AbstractEntity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.PFRecommendationEntity;
import de.syvino.app.data.entity.PFEntity.PFUserEntity;

/**
 * Plain holder of a recommendation's author and its createdAt and updatedAt values.
 * PFRecommendationDetailData reads the author and createdAt from it for display. Every field can
 * be replaced through a setter; only the entity id is fixed.
 */
public final class PFRecommendationData extends AbstractEntity implements PFRecommendationEntity {
    private  PFUserEntity author;

    private n.b.a.e_2 createdAt;


    public  PFRecommendationData(EntityId entityId, PFUserEntity author,
                                 n.b.a.e_2 createdAt,
                                 n.b.a.e_2 updatedAt) {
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
    public n.b.a.e_2 getCreatedAt() {
        return createdAt;
    }

    private n.b.a.e_2 updatedAt;

    @Override
    public  n.b.a.e_2 getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public void setAuthor(PFUserEntity author) {
         this.author = author;
    }

    @Override
    public void setCreatedAt(n.b.a.e_2 createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void setUpdatedAt(n.b.a.e_2 updatedAt) {
        this.updatedAt = updatedAt;
    }
}
