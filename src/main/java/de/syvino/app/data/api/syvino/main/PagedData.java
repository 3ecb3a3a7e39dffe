/*
 * Holds one page of a paged response: its items, content type, label, source URL and the key of
 * the following page. apply swaps each Entity in the item list for the version an
 * AnyEntityCollection holds under the same id and isNewApi flag. Items that are not entities, and
 * entities with no stored match, are kept.
 */
package de.syvino.app.data.api.syvino.main;

import android.net.Uri;

import de.syvino.app.data.entity.AnyEntityCollection;
import de.syvino.app.data.entity.Entity;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class PagedData<T> implements IterableData<T> {

    private final String contentType;
    /**
     * Not final because apply replaces it with a rebuilt list.
     */
    private List<? extends T> data;
    /**
     * Following-page key as received; returned unchanged by getNext.
     */
    private final String next;
    private final Uri url;
    private final String label;
    private final boolean isNewApi;

    public PagedData(String contentType, List<? extends T> data, String next, Uri url, String label, boolean isNewApi) {
        this.contentType = contentType;
        this.data = data;
        this.next = next;
        this.url = url;
        this.label = label;
        this.isNewApi = isNewApi;
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    @Override
    public List<T> getData() {
        // Unchecked cast from the wildcard list; after apply this is the ArrayList built there
        // rather than the list passed in.
        return (List<T>) data;
    }

    public final String getNext() {
        return next;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public boolean getIsNewApi() {
        return isNewApi;
    }

    /**
     * Order and size are kept. Example: items [A(id 1), "x", B(id 2)] with only id 2 stored give
     * [A, "x", stored B]. The original list is left unmodified because a new list replaces it.
     */
    @Override
    public void apply(AnyEntityCollection entities) {
        // Replace entities by their stored versions, keeping the item when none is found
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));
        for (Object item : data) {
            if (item instanceof Entity) {
                // Lookup uses this page's own isNewApi flag, so the same id can resolve
                // differently on old and new API pages.
                Entity stored = entities.get(((Entity) item).getId(), isNewApi);
                if (stored != null) {
                    item = stored;
                }
            }
            list.add(item);
        }
        data = list;
    }

    @Override
    public Uri getUrl() {
        return url;
    }
}
