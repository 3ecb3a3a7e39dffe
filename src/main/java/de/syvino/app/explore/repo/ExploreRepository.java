/*
 * Contract for exploration loads: discover returns a handle for cancelling its request, while
 * requestPages starts a paged load and hands back nothing directly.
 */
package de.syvino.app.explore.repo;

import de.syvino.app.common.Cancellable;
import de.syvino.app.data.api.syvino.main.ApiView;
import de.syvino.app.data.api.syvino.main.PFHorizontalRemoteData;

import java.util.List;

public interface ExploreRepository {

    Cancellable discover(List<? extends ApiView> types);

    <T> void requestPages(PFHorizontalRemoteData<T> data);
}
