/*
 * Shared success callback for follow and unfollow requests. It takes the API response, whose
 * payload wraps a Boolean, and the cancellable list, then returns Unit without reading either, so
 * the outcome never reaches callers.
 */
package de.syvino.app.feed;

import de.syvino.app.common.Cancellable;
import de.syvino.app.data.api.syvino.ApiResponse;
import de.syvino.app.data.api.syvino.main.SingleData;
import de.syvino.app.data.api.syvino.main.moshi.StructuredResponse;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.List;

// Ignores the response of a follow request
final class FeedFollowSuccess extends Lambda<Unit> implements Function2<ApiResponse<? extends StructuredResponse<SingleData<Boolean>>>, List<? extends Cancellable>, Unit> {
    /**
     * A single instance is enough because the callback keeps no state.
     */
    public static final FeedFollowSuccess INSTANCE = new FeedFollowSuccess();

    FeedFollowSuccess() {
        // The arity of two passed to the Lambda base matches the two invoke parameters.
        super(2);
    }

    @Override
    public Unit invoke(ApiResponse<? extends StructuredResponse<SingleData<Boolean>>> response, List<? extends Cancellable> list) {
        return Unit.INSTANCE;
    }
}
