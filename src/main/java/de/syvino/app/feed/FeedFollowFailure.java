package de.syvino.app.feed;

import de.syvino.app.common.Cancellable;

import j.a0.c.p_2;
import j.a0.d.l_2;
import j.u;

import java.util.List;

// Ignores the failure of a follow request
final class FeedFollowFailure extends l_2 implements p_2<Throwable, List<? extends Cancellable>, u> {
    /**
     * Shared stateless instance; a failed follow is neither retried nor reported to subscribers.
     */
    public static final FeedFollowFailure INSTANCE = new FeedFollowFailure();

    FeedFollowFailure() {
        super(2);
    }

    @Override
    public u invoke(Throwable error, List<? extends Cancellable> list) {
        return u.a;
    }
}
