/*
 * A post with its author, creation time, text, list of attached media, golf club and activity. It
 * also extends Commentable, Likeable, Shareable and Deletable, so code written for any of those
 * accepts a post, and it redeclares the Entity id and update time.
 */
package de.syvino.app.data.entity.post;

import de.syvino.app.data.entity.Commentable;
import de.syvino.app.data.entity.Deletable;
import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.Likeable;
import de.syvino.app.data.entity.Shareable;
import de.syvino.app.data.entity.activity.ActivityEntity;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.data.entity.media.MediaEntity;

import java.util.List;

import org.threeten.bp.Instant;

public interface PostEntity extends Commentable, Likeable, Entity, Shareable, Deletable {

	AuthenticatedActorEntity getAuthor();

	Instant getCreatedAt();

	List<MediaEntity> getMedia();

	GolfClubEntity getGolfClub();

	ActivityEntity getActivity();

	String getText();

	@Override
	EntityId getId();

	@Override
	long getLastUpdated();
}
