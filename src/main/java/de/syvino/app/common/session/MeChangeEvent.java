/*
 * Immutable snapshot of the current actor id and golf club id, either of which may be null, as
 * published on the me-changed stream.
 */
package de.syvino.app.common.session;

import de.syvino.app.data.entity.EntityId;

public final class MeChangeEvent {
    private final EntityId meId;
    private final EntityId myGolfClubId;

    public MeChangeEvent(EntityId meId, EntityId myGolfClubId) {
        this.meId = meId;
        this.myGolfClubId = myGolfClubId;
    }

    public final EntityId getMyGolfClubId() {
        return this.myGolfClubId;
    }

    public final EntityId getMeId() {
        return this.meId;
    }
}
