/*
 * Exposes interests as a list of strings, reached from PFDataEntity.getData.
 */
package de.syvino.app.data.entity.PFEntity;

import java.util.List;

public interface PFInterestsEntity {
    List<String> getInterests();
}
