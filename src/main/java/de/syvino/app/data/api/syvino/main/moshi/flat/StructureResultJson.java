/*
 * Wraps one result whose declared type is the DataStructureJson base, so any subclass instance
 * fits.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat;

import de.syvino.app.data.api.syvino.main.moshi.DataStructureJson;

public final class StructureResultJson {
    private DataStructureJson result;

    public final DataStructureJson getResult() {
        return this.result;
    }

    public final void setResult(DataStructureJson dataStructureJson) {
        this.result = dataStructureJson;
    }
}
