/*
 * Describes a mutable tournament record with an image URL, a name, a golf club, a geo location,
 * and start and end Instants, each with a setter and getter. It extends Entity rather than
 * PFEntityProtocol, so only getId and getLastUpdated are redeclared.
 */
package de.syvino.app.data.entity.PFEntity;

import android.net.Uri;

import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFGeoLocation;

public interface PFTournamentEntity extends Entity {

    void setImageUrl(Uri imageUrl);

    Uri getImageUrl();

    void setName(String name);

    String getName();

    void setGolfclub(PFGolfClubEntity golfClubEntity);

    PFGolfClubEntity getGolfclub();

    void setGeoLocation(PFGeoLocation geoLocation);

    PFGeoLocation getGeoLocation();

    void setStartedAt(org.threeten.bp.Instant startedAt);

    org.threeten.bp.Instant getStartedAt();

    void setEndedAt(org.threeten.bp.Instant endedAt);

    org.threeten.bp.Instant getEndedAt();

    @Override
    EntityId getId();

    @Override
    long getLastUpdated();
}
