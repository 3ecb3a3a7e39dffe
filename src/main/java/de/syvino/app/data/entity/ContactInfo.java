/*
 * Read-only accessors for email, phone and website contact strings.
 */
package de.syvino.app.data.entity;

public interface ContactInfo {

    String getEmail();

    String getPhone();

    String getWebsite();
}
