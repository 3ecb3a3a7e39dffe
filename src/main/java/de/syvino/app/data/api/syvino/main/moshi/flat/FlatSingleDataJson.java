/*
 * Flat JSON form of a single result: one data string and a content type, linked to SingleData at
 * the type level only.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat;

import de.syvino.app.data.api.syvino.main.SingleData;
import de.syvino.app.data.entity.Entity;

public final class FlatSingleDataJson<T extends Entity> extends FlatDataStructureJson<SingleData<T>> {
    private String contentType;
    /**
     * A single string, not a list; null until set.
     */
    private String data;

    public final String getContentType() {
        return this.contentType;
    }

    public final String getData() {
        return this.data;
    }

    public final void setContentType(String str) {
        this.contentType = str;
    }

    public final void setData(String str) {
        this.data = str;
    }
}
