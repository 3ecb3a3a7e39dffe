/*
 * Wraps one item with its content type and isNewApi flag. apply replaces the item with the stored
 * Entity of the same id when the collection has one, otherwise it keeps the item.
 */
package de.syvino.app.data.api.syvino.main;

import de.syvino.app.data.entity.AnyEntityCollection;
import de.syvino.app.data.entity.Entity;

/**
 * Used when data is returned wrapped as a single item.
 * @param data data that has been received
 */
public final class SingleData<T> implements DataStructure {

    private final String contentType;
    /**
     * Not final because apply may replace it.
     */
    private T data;
    private final boolean isNewApi;

    public SingleData(String contentType, T data, boolean isNewApi) {
        this.contentType = contentType;
        this.isNewApi = isNewApi;
        this.data = data;
    }


    public final String getContentType() {
        return contentType;
    }

    public final T getData() {
        return data;
    }

    @Override
    public boolean getIsNewApi() {
        return this.isNewApi;
    }

    @Override
    public void apply(AnyEntityCollection entities) {
        // Payloads that are not entities, such as Boolean, skip the lookup and stay as they are.
        if (data instanceof Entity) {
            // Unchecked cast to T, so a stored entity of another runtime type only fails later
            // where data is read as T.
            T next = (T) entities.get(((Entity) data).getId(), isNewApi);

            if (next != null) {
                data = next;
            }
        }
    }
}
