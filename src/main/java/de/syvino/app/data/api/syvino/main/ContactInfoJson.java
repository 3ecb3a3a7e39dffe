/*
 * Mutable holder for a contact's email, phone and website strings; each starts null until set, and
 * the setters accept null and check no format.
 */
package de.syvino.app.data.api.syvino.main;

public final class ContactInfoJson {

    private String email;

    private String phone;

    private String website;

    public final String getEmail() {
        return this.email;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getWebsite() {
        return this.website;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setWebsite(String website) {
        this.website = website;
    }
}
