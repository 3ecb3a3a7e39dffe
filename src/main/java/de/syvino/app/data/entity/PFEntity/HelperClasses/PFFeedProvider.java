/*
 * Implemented by actions that can open a feed and convert themselves into a PFFeedabel.
 */
package de.syvino.app.data.entity.PFEntity.HelperClasses;

public interface PFFeedProvider {
    PFFeedabel toFeedabel();
}
