/*
 * Immutable wrapper around an optional Android location that can convert it to latitude and
 * longitude coordinates.
 */
package de.syvino.app.location;

import android.location.Location;

import de.syvino.app.common.GeoLocation;

public final class LocationUpdate {
    private final Location location;

    public LocationUpdate(final Location location) {
        this.location = location;
    }

    public final Location getLocation() {
        return this.location;
    }

    public final GeoLocation toCoordinates() {
        Location location = this.location;
        GeoLocation geoLocation;
        // No location yields null instead of coordinates, as in the update published without
        // permission.
        if (location != null) {
            geoLocation = new GeoLocation(location.getLatitude(), this.location.getLongitude());
        } else {
            geoLocation = null;
        }
        return geoLocation;
    }

}
