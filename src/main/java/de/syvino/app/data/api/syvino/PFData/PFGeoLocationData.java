/*
 * Holds a mutable latitude/longitude pair and measures distances between such points. Both
 * distance methods go through Android's Location.distanceTo, which gives meters. The typed
 * overload wraps those meters in Distance.Meters and converts them to the caller's unit. The
 * Companion builds instances from a JSON object or a GeoLocation, and returns null when its input
 * or either coordinate is missing.
 */
package de.syvino.app.data.api.syvino.PFData;

import android.location.Location;

import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.PFGeoLocationJson;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFGeoLocation;
import de.syvino.app.common.Distance;
import de.syvino.app.common.GeoLocation;

public final class PFGeoLocationData implements PFGeoLocation {
    /**
     * Static holder for the factory methods, called as PFGeoLocationData.Companion.parse(...).
     */
    public static final Companion Companion = new Companion();
    /**
     * Coordinates are stored exactly as given; neither the constructor nor the setters check or
     * adjust them.
     */
    private double lat;
    private double lng;

    public PFGeoLocationData(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public <T extends Distance> T distanceTo(PFGeoLocation other, T newUnit) {
        return new Distance.Meters(distanceTo(other), 3).convert(newUnit);
    }

    @Override
    public double getLat() {
        return lat;
    }

    @Override
    public double getLng() {
        return lng;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    /** Distance to the other location in meters. */
    @Override
    public double distanceTo(PFGeoLocation other) {
        // Each point is copied into an Android Location so the platform computes the distance; its
        // float result is widened to double. A null other throws NullPointerException at
        // other.getLat().
        Location startPoint = new Location("");
        startPoint.setLatitude(getLat());
        startPoint.setLongitude(getLng());
        Location endPoint = new Location("");
        endPoint.setLatitude(other.getLat());
        endPoint.setLongitude(other.getLng());
        return startPoint.distanceTo(endPoint);
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Reads lat first and reads lng only if lat is present. For example, lat 52.5 with lng
         * null gives null. Values go through Number.doubleValue, so an integer coordinate of 13
         * becomes 13.0.
         */
        public final PFGeoLocationData parse(PFGeoLocationJson json) {
            PFGeoLocationData data = null;
            if (json != null) {
                Number lat = json.getLat();
                if (lat != null) {
                    double latValue = lat.doubleValue();
                    Number lng = json.getLng();
                    if (lng != null) {
                        double lngValue = lng.doubleValue();
                        data = new PFGeoLocationData(latValue, lngValue);
                    }
                }
            }
            return data;
        }

        public final PFGeoLocationData parseToGeo(GeoLocation geo) {
            // A null geo gives null; otherwise its latitude and longitude are copied into a new
            // instance.
            return geo != null ? new PFGeoLocationData(geo.getLatitude(), geo.getLongitude()) : null;
        }
    }
}
