/*
 * Immutable latitude/longitude pair with value equality, a comma-joined coordinate string and a
 * distance computation. distanceTo measures with Android's Location.distanceTo, wraps the metre
 * result in a Meters distance and converts it to the unit of the given sample distance.
 */
package de.syvino.app.common;

import android.location.Location;

public final class GeoLocation {
    private final double latitude;
    private final double longitude;

    /**
     * Location.distanceTo returns metres as a float, which is widened to double for the Meters
     * value.
     */
    public final <T extends Distance> T distanceTo(GeoLocation geoLocation, T distanceType) {
        Location location = new Location("");
        location.setLatitude(this.latitude);
        location.setLongitude(this.longitude);
        Location location2 = new Location("");
        location2.setLatitude(geoLocation.latitude);
        location2.setLongitude(geoLocation.longitude);
        // Mask 2 keeps the measured value and sets precision 3, but convert then takes the
        // precision of distanceType; e.g. 1609.34 m with a Miles target becomes about 1.0 mi.
        return new Distance.Meters(location.distanceTo(location2), 0, 2, null).convert(distanceType);
    }

    public GeoLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final String toCoordinateString() {
        // For example, latitude 52.5 and longitude 13.4 give "52.5,13.4".
        return String.valueOf(this.latitude) + "," + this.longitude;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GeoLocation) {
                GeoLocation geoLocation = (GeoLocation) obj;
                // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which
                // matches the bit-based hashCode below.
                if (Double.compare(this.latitude, geoLocation.latitude) == 0 && Double.compare(this.longitude, geoLocation.longitude) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long doubleToLongBits = Double.doubleToLongBits(this.latitude);
        long doubleToLongBits2 = Double.doubleToLongBits(this.longitude);
        return (((int) (doubleToLongBits ^ (doubleToLongBits >>> 32))) * 31) + ((int) (doubleToLongBits2 ^ (doubleToLongBits2 >>> 32)));
    }

    @Override
    public String toString() {
        return "GeoLocation(lat=" + this.latitude + ", lng=" + this.longitude + ")";
    }
}
