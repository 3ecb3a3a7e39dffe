/*
 * Feed entry that holds one video URL entity under an entity id passed to AbstractFeedEntry. The
 * media can be replaced through setMedia, and getType always reports MediaType2.VIDEO.
 */
package de.syvino.app.data.api.syvino.PFData;

import de.syvino.app.data.api.syvino.main.feed.AbstractFeedEntry;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaType2;
import de.syvino.app.data.entity.PFEntity.PFMediaVideoEntity;
import de.syvino.app.data.entity.PFEntity.PFUrlStringEntity;

public final class PFMediaVideoData extends AbstractFeedEntry implements PFMediaVideoEntity {
    private PFUrlStringEntity media;

    public PFMediaVideoData(EntityId id, PFUrlStringEntity media) {
        super(id);
        this.media = media;
    }

    @Override
    public PFUrlStringEntity getMedia() {
        return media;
    }

    @Override
    public MediaType2 getType() {
        // Constant whatever media holds, including null.
        return MediaType2.VIDEO;
    }

    @Override
    public void setMedia(PFUrlStringEntity media) {
        this.media = media;
    }
}
