/*
 * Carries the data of a remote user load, which is readable through getData.
 */
package de.syvino.app.data.user;

import de.syvino.app.data.entity.PFEntity.PFDataEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RemoteUserResult {

    private final PFDataEntity data;

    public RemoteUserResult(PFDataEntity data, Throwable error) {
        this.data = data;
    }

    // Kotlin default-argument constructor: set mask bits select the default (null)
    public RemoteUserResult(PFDataEntity data, Throwable error, int mask, DefaultConstructorMarker marker) {
        // For example, mask 3 clears both arguments, so the call behaves like the no-argument
        // constructor.
        this((mask & 1) != 0 ? null : data, (mask & 2) != 0 ? null : error);
    }

    public RemoteUserResult() {
        this(null, null);
    }

    public final PFDataEntity getData() {
        return this.data;
    }
}
