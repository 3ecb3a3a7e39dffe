/*
 * Flat JSON form of a list result: a label, a url, a content type and a list of data strings,
 * linked to ListData at the type level.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat;

import de.syvino.app.data.api.syvino.main.ListData;
import de.syvino.app.data.entity.Entity;

import java.util.List;

public final class FlatListDataJson<T extends Entity> extends FlatDataStructureJson<ListData<T>> {
    private String contentType;
    /**
     * Holds strings, not entity objects; null until set, and setData keeps the list passed in
     * rather than a copy.
     */
    private List<String> data;
    private String label;
    private String url;

    public final String getContentType() {
        return this.contentType;
    }

    public final List<String> getData() {
        return this.data;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setContentType(String str) {
        this.contentType = str;
    }

    public final void setData(List<String> list) {
        this.data = list;
    }

    public final void setLabel(String str) {
        this.label = str;
    }

    public final void setUrl(String str) {
        this.url = str;
    }
}
