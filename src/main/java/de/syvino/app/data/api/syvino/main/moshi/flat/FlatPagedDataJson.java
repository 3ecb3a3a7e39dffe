/*
 * Flat JSON form of one page of a result, with the list form's fields plus a next string; it is
 * also the element type of bucket lists.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat;

import de.syvino.app.data.api.syvino.main.PagedData;
import de.syvino.app.data.entity.Entity;

import java.util.List;

public final class FlatPagedDataJson<T extends Entity> extends FlatDataStructureJson<PagedData<T>> {
    private String contentType;
    /**
     * setData keeps the given list instance, not a copy.
     */
    private List<String> data;
    private String label;
    /**
     * Stays null unless setNext is called; nothing in the class ties it to url or data.
     */
    private String next;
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

    public final String getNext() {
        return this.next;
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

    public final void setNext(String str) {
        this.next = str;
    }

    public final void setUrl(String str) {
        this.url = str;
    }
}
