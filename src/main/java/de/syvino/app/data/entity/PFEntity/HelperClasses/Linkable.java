package de.syvino.app.data.entity.PFEntity.HelperClasses;

/**
 * Declares one getter that returns a URL as a plain String.
 */
public interface Linkable {
    String getUrl();
}
