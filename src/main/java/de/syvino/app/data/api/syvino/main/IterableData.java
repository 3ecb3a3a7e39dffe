package de.syvino.app.data.api.syvino.main;

import android.net.Uri;

import java.util.List;

/**
 * A [DataStructure] that holds a list of items
 */
public interface IterableData<T> extends DataStructure {
    String getContentType();
    String getLabel();
    /**
     * The Uri the data was received from.
     */
    Uri getUrl();
    List<T> getData();
}
