package de.syvino.app.data.entity.PFEntity.HelperClasses;

/**
 * A geographic point with latitude, longitude and distance queries to another point, one filling a
 * caller-given Distance.
 */
public interface PFGeoLocation {
    <T extends de.syvino.app.common.Distance> T distanceTo(PFGeoLocation other, T result);

    double distanceTo(PFGeoLocation other);

    double getLat();

    double getLng();
}
