package de.syvino.app.data.api.syvino.main.media;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.media.VideoEntity;
import de.syvino.app.data.entity.media.Media2.VideoRendition2;

/**
 * Video media. All fields and checks come from Media with VideoRendition2.
 */
public final class Video extends Media<VideoRendition2> implements VideoEntity {

    public Video(EntityId entityId) {
        super(entityId);
    }

}
