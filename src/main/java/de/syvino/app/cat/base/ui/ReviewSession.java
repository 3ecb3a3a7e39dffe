/*
 * Describes the review state a screen reads: an entity id, the Picasso image loader, a settable
 * list of filter strings, the authenticated actor and the last known location.
 */
package de.syvino.app.cat.base.ui;

import com.squareup.picasso.Picasso;

import de.syvino.app.common.GeoLocation;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;

import java.util.List;

public interface ReviewSession {

    public abstract EntityId getEntityId();

    public abstract Picasso getPicasso();

    public abstract void setFilters(List<String> filters);

    public abstract List<String> getFilters();

    public abstract AuthenticatedActorEntity getActor();

    public abstract GeoLocation getLocation();

}
