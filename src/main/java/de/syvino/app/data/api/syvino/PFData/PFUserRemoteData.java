/*
 * Wraps a single interests entity so it can be passed where a PFDataEntity is expected; the
 * reference is fixed at construction.
 */
package de.syvino.app.data.api.syvino.PFData;

import de.syvino.app.data.entity.PFEntity.PFInterestsEntity;
import de.syvino.app.data.entity.PFEntity.PFDataEntity;

public final class PFUserRemoteData implements PFDataEntity {
    private final PFInterestsEntity data;

    public PFUserRemoteData(PFInterestsEntity data) {
        this.data = data;
    }

    @Override
    public PFInterestsEntity getData() {
        return this.data;
    }
}
