package de.syvino.app.data.entity.PFEntity.HelperClasses;

/**
 * Implemented by types that expose one URL as a string through getUrl.
 */
public interface PFUrlProvider {
    String getUrl();
}
