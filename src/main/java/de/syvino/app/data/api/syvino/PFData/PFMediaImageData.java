/*
 * Feed entry that holds one image source under an entity id passed to AbstractFeedEntry. The image
 * can be replaced through setImage, and getType always reports MediaType2.IMAGE.
 */
package de.syvino.app.data.api.syvino.PFData;

import de.syvino.app.data.api.syvino.main.feed.AbstractFeedEntry;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaType2;
import de.syvino.app.data.entity.PFEntity.PFMediaImageEntity;
import de.syvino.app.data.entity.PFEntity.PFMediaSourceEntity;

public final class PFMediaImageData extends AbstractFeedEntry implements PFMediaImageEntity {
    private PFMediaSourceEntity image;

    public PFMediaImageData(EntityId id, PFMediaSourceEntity image) {
        super(id);
        this.image = image;
    }

    @Override
    public PFMediaSourceEntity getImage() {
        return image;
    }

    @Override
    public MediaType2 getType() {
        // Constant whatever image holds, including null.
        return MediaType2.IMAGE;
    }

    @Override
    public void setImage(PFMediaSourceEntity image) {
        this.image = image;
    }
}
