package de.syvino.app.data.entity.media;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.media.rendition.ImageRendition;
import de.syvino.app.data.entity.media.rendition.Rendition.RenditionSize;

import java.util.Map;

import n.b.a.e_2;

/**
 * Image medium. Its renditions are typed as ImageRendition, so each one also reports a width and
 * height.
 */
public interface ImageEntity extends MediaEntity {

	@Override
	EntityId getId();

	@Override
	e_2 getCreatedAt();

	boolean isDefaultProfileImage();

	boolean isDefaultCoverPhoto();

	@Override
	Map<RenditionSize, ImageRendition> getRenditions();

	@Override
	long getLastUpdated();
}
