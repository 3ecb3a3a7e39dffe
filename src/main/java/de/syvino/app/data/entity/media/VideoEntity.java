/*
 * Video form of a media item; it adds no members of its own and only narrows the renditions to
 * video renditions keyed by size.
 */
package de.syvino.app.data.entity.media;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.media.rendition.Rendition.RenditionSize;
import de.syvino.app.data.entity.media.rendition.VideoRendition;

import java.util.Map;

import org.threeten.bp.Instant;

public interface VideoEntity extends MediaEntity {

	@Override
	EntityId getId();

	@Override
	Instant getCreatedAt();

	@Override
	Map<RenditionSize, VideoRendition> getRenditions();

	@Override
	long getLastUpdated();
}
