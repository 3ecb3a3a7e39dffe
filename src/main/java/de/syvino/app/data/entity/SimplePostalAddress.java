/*
 * Immutable PostalAddress that holds the five strings passed to its constructor and returns them
 * unchanged.
 */
package de.syvino.app.data.entity;

public final class SimplePostalAddress implements PostalAddress {

    /**
     * The parameter order is street, postal code, city, state, country, which differs from the
     * getter order, so callers must match positions carefully. Values are stored as given, nulls
     * included.
     */
    public SimplePostalAddress(
            final String street,
            final String postalCode,
            final String city,
            final String state,
            final String country
    ) {
        this.street = street;
        this.postalCode = postalCode;
        this.city = city;
        this.state = state;
        this.country = country;
    }

    @Override
    public String getPostalCode() {
        return postalCode;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public String getCountry() {
        return country;
    }

    @Override
    public String getState() {
        return state;
    }

    @Override
    public String getStreet() {
        return street;
    }

    private final String street;
    private final String postalCode;
    private final String city;
    private final String state;
    private final String country;
}
