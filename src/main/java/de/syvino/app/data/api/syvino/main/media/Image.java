/*
 * Image media built on Media with image renditions; creation time, creator, renditions, scope and
 * source id all come from Media. Both default-image flag queries always throw
 * UnsupportedOperationException through helper methods that never return normally.
 */
package de.syvino.app.data.api.syvino.main.media;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.media.ImageEntity;
import de.syvino.app.data.entity.media.rendition.ImageRendition;

public final class Image extends Media<ImageRendition> implements ImageEntity {

    public Image(EntityId entityId) {
        super(entityId);
    }

    @Override
    public boolean isDefaultCoverPhoto() {
        // The helper throws before the cast, so no Boolean is ever produced.
        return (Boolean) (Object) isDefaultCoverPhotoNotSupported();
    }

    @Override
    public boolean isDefaultProfileImage() {
        return (Boolean) (Object) isDefaultProfileImageNotSupported();
    }

    public Void isDefaultCoverPhotoNotSupported() {
        throw new UnsupportedOperationException("not supported by API ImageEntity implementation");
    }

    public Void isDefaultProfileImageNotSupported() {
        throw new UnsupportedOperationException("not supported by API ImageEntity implementation");
    }
}
