/*
 * Image form of a media item: narrows its renditions to image renditions keyed by size, and adds
 * two flags that mark a default profile image and a default cover photo.
 */
package de.syvino.app.data.entity.media;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.media.rendition.ImageRendition;
import de.syvino.app.data.entity.media.rendition.Rendition.RenditionSize;

import java.util.Map;

import org.threeten.bp.Instant;

public interface ImageEntity extends MediaEntity {

	@Override
	EntityId getId();

	@Override
	Instant getCreatedAt();

	boolean isDefaultProfileImage();

	boolean isDefaultCoverPhoto();

	@Override
	Map<RenditionSize, ImageRendition> getRenditions();

	@Override
	long getLastUpdated();
}
