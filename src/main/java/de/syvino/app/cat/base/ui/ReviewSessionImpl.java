/*
 * Implements the review session by passing entity id, filters and actor through to a CurrentUser,
 * and by keeping the latest location pushed through the event bus. The constructor subscribes once
 * to location-updated events. Each update that converts to non-null coordinates overwrites the
 * stored location. Errors on that stream go to the shared ErrorSink instance.
 */
package de.syvino.app.cat.base.ui;

import com.squareup.picasso.Picasso;

import de.syvino.app.common.GeoLocation;
import de.syvino.app.analytics2.EventBus;
import de.syvino.app.analytics2.EventType;
import de.syvino.app.location.LocationEvents;
import de.syvino.app.location.LocationProvider;
import de.syvino.app.location.LocationUpdate;
import de.syvino.app.common.session.CurrentUser;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;

import rx.functions.Action1;

import java.util.List;

public final class ReviewSessionImpl implements ReviewSession {

    private final CurrentUser sessionData;
    private final Picasso picasso;
    /**
     * Null until the first update with usable coordinates arrives, so getLocation can return null.
     */
    private GeoLocation location;

    public ReviewSessionImpl(LocationProvider locationProvider,
                             EventBus eventBus,
                             CurrentUser sessionData, Picasso picasso
                             ) {

        this.sessionData = sessionData;
        this.picasso = picasso;

        eventBus.observe(LocationEvents.locationUpdated(EventType.factory))
                .subscribe(new Action1<LocationUpdate>() {
            @Override
            public final void call(LocationUpdate update) {
                GeoLocation tmp = update.toCoordinates();
                // A null conversion is ignored, so one unusable update does not erase the last
                // known location.
                if (tmp!=null) location = tmp;
            }
        }, ErrorSink.instance);

    }

    @Override
    public EntityId getEntityId() {
        return this.sessionData.getMyGolfClubId();
    }

    @Override
    public Picasso getPicasso() {
        return this.picasso;
    }

    @Override
    public void setFilters(List<String> value) {
        // Filters are kept as the CurrentUser's tags, so getFilters reads the same list back.
        this.sessionData.setTags(value);
    }

    @Override
    public List<String> getFilters() {
        return this.sessionData.getTags();
    }


    @Override
    public AuthenticatedActorEntity getActor(){
        return this.sessionData.getMeEntity();
    }


    @Override
    public GeoLocation getLocation() {
        return location;
    }
}
