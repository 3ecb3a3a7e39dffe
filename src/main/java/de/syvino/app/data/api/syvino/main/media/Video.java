package de.syvino.app.data.api.syvino.main.media;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.media.VideoEntity;
import de.syvino.app.data.entity.media.rendition.VideoRendition;

/**
 * Video media. All fields and checks come from Media with VideoRendition.
 */
public final class Video extends Media<VideoRendition> implements VideoEntity {

    public Video(EntityId entityId) {
        super(entityId);
    }

}
