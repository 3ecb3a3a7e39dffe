/*
 * Couples a remote fetch of a page of T items with a builder that turns fetched items into a
 * horizontal cell identified by a class type string.
 */
package de.syvino.app.data.api.syvino.main;

import de.syvino.app.data.api.syvino.ApiResponse;
import de.syvino.app.data.api.syvino.main.moshi.StructuredResponse;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFHorizontalViewProtocol;

import java.util.List;

import rx.Observable;

public interface PFHorizontalRemoteData<T> {

    Observable<ApiResponse<StructuredResponse<PagedData<T>>>> getApi(SyviNoApi api);

    /**
     * Receives the horizontal view items to place in the cell; the result is built from them plus
     * the implementation's title and icon.
     */
    PFBasicHorizontalCellData getHorizontalData(List<? extends PFHorizontalViewProtocol> items);

    String getClassType();
}
