/*
 * Mutable holder for five postal address strings, each with a plain getter and setter and nothing
 * else.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat;

public final class AddressJson {
    /**
     * Every field starts null and stays null until its setter runs; setters store the argument as
     * given, with no trimming or checking, so zip and country may hold any text.
     */
    private String city;
    private String country;
    private String state;
    private String street;
    private String zip;

    public final String getCity() {
        return this.city;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getState() {
        return this.state;
    }

    public final String getStreet() {
        return this.street;
    }

    public final String getZip() {
        return this.zip;
    }

    public final void setCity(String str) {
        this.city = str;
    }

    public final void setCountry(String str) {
        this.country = str;
    }

    public final void setState(String str) {
        this.state = str;
    }

    public final void setStreet(String str) {
        this.street = str;
    }

    public final void setZip(String str) {
        this.zip = str;
    }
}
