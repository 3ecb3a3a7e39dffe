package de.syvino.app.data.api.syvino.main;

import android.net.Uri;

import de.syvino.app.data.entity.AnyEntityCollection;
import de.syvino.app.data.entity.Entity;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Used when data is returned wrapped as a list.
 * @param data data that has been received
 * @param url URL where data come from
 */
public class ListData<T> implements IterableData<T> {

    private final String contentType;
    /**
     * Not final, because apply replaces the list.
     */
    private List<? extends T> data;
    private final String label;
    private final Uri url;
    private final boolean isNewApi;

    public ListData(
            String contentType,
            List<? extends T> data,
            Uri url,
            String label,
            boolean isNewApi) {
        this.contentType = contentType;
        this.data = data;
        this.url = url;
        this.label = label;
        this.isNewApi = isNewApi;
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    @Override
    public String getLabel() {
        return label;
    }

    /**
     * Unchecked cast. After apply, elements may be the stored versions from the collection instead
     * of the parsed items.
     */
    @Override
    public List<T> getData() {
        return (List<T>) data;
    }

    @Override
    public boolean getIsNewApi() {
        return isNewApi;
    }

    @Override
    public void apply(AnyEntityCollection entities) {
        // Replace entities by their stored versions, keeping the item when none is found
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));
        for (Object item : data) {
            if (item instanceof Entity) {
                // The lookup uses both the id and the isNewApi flag.
                Entity stored = entities.get(((Entity) item).getId(), getIsNewApi());
                if (stored != null) {
                    item = stored;
                }
            }
            // Non-entities and unmatched entities stay in place, so size and order never change.
            list.add(item);
        }
        // A new list is assigned because `data` is List<? extends T> and cannot take Entity
        // elements. Lists returned earlier by getData still hold the old items.
        data = list;
    }

    @Override
    public Uri getUrl() {
        return url;
    }
}
