/*
 * Read-only accessors for the parts of a postal address.
 */
package de.syvino.app.data.entity;

public interface PostalAddress {

    String getPostalCode();

    String getCity();

    String getCountry();

    String getState();

    String getStreet();
}
