/*
 * Wraps a single PFInterestsEntity payload, reached through getData and then getInterests.
 */
package de.syvino.app.data.entity.PFEntity;

public interface PFDataEntity {
    PFInterestsEntity getData();
}
