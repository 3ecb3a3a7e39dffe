/*
 * Shared error callback for follow and unfollow requests. Its invoke takes the error and the
 * cancellable list and returns Unit without acting on either.
 */
package de.syvino.app.feed;

import de.syvino.app.common.Cancellable;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.List;

// Ignores the failure of a follow request
final class FeedFollowFailure extends Lambda<Unit> implements Function2<Throwable, List<? extends Cancellable>, Unit> {
    /**
     * One instance serves every request because the callback keeps no state.
     */
    public static final FeedFollowFailure INSTANCE = new FeedFollowFailure();

    FeedFollowFailure() {
        super(2);
    }

    @Override
    public Unit invoke(Throwable error, List<? extends Cancellable> list) {
        return Unit.INSTANCE;
    }
}
