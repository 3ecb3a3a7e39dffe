/*
 * Common view of any media item, image or video: who created it and when, its scope, a source id
 * kept beside its own id, and its renditions keyed by size, which each subtype narrows to its own
 * rendition type.
 */
package de.syvino.app.data.entity.media;

import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;
import de.syvino.app.data.entity.media.rendition.Rendition;
import de.syvino.app.data.entity.media.rendition.Rendition.RenditionSize;

import java.util.Map;

import org.threeten.bp.Instant;

/**
 * Medium, suitable as post content, profile picture, background image etc.
 */
public interface MediaEntity extends Entity {

	EntityId getSourceId();

	@Override
	EntityId getId();

	AuthenticatedActorEntity getCreator();

	Instant getCreatedAt();

	Map<RenditionSize, ? extends Rendition> getRenditions();

	MediaScope getScope();

	@Override
	long getLastUpdated();
}
