/*
 * Holds a list of interest strings; the constructor stores the given list reference, and
 * getInterests returns that same reference.
 */
package de.syvino.app.data.api.syvino.PFData;

import de.syvino.app.data.entity.PFEntity.PFInterestsEntity;

import java.util.List;

public final class PFUserRemoteDataData implements PFInterestsEntity {
    private final List<String> interests;

    public PFUserRemoteDataData(List<String> interests) {
        this.interests = interests;
    }

    @Override
    public List<String> getInterests() {
        return this.interests;
    }
}
