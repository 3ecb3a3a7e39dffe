package de.syvino.app.feed;

import de.syvino.app.common.Cancellable;
import de.syvino.app.data.api.syvino.ApiResponse;
import de.syvino.app.data.api.syvino.main.SingleData;
import de.syvino.app.data.api.syvino.main.moshi.StructuredResponse;

import j.a0.c.p_2;
import j.a0.d.l_2;
import j.u;

import java.util.List;

// Ignores the response of a follow request
final class FeedFollowSuccess extends l_2 implements p_2<ApiResponse<? extends StructuredResponse<SingleData<Boolean>>>, List<? extends Cancellable>, u> {
    /**
     * Stateless, so this one instance serves every follow and unfollow request; no event is
     * published, whatever the status code.
     */
    public static final FeedFollowSuccess INSTANCE = new FeedFollowSuccess();

    FeedFollowSuccess() {
        super(2);
    }

    @Override
    public u invoke(ApiResponse<? extends StructuredResponse<SingleData<Boolean>>> response, List<? extends Cancellable> list) {
        return u.a;
    }
}
