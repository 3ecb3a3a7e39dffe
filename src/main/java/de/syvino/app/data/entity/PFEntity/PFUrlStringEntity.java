/*
 * A single-method view of a URL as a String, unrelated by type to PFMediaSourceEntity.
 */
package de.syvino.app.data.entity.PFEntity;

public interface PFUrlStringEntity {
    String getUrlString();
}
