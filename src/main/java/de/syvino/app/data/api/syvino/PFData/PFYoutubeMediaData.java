/*
 * Carries the identifier of a YouTube media item. getType always answers YOUTUBE whatever the id
 * holds, and the id can be replaced through setId.
 */
package de.syvino.app.data.api.syvino.PFData;

import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaType2;
import de.syvino.app.data.entity.PFEntity.PFStringIdEntity;

public final class PFYoutubeMediaData implements PFStringIdEntity {
    private String id;

    public PFYoutubeMediaData(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public MediaType2 getType() {
        return MediaType2.YOUTUBE;
    }

    public void setId(String id) {
        this.id = id;
    }
}
