/*
 * Failure callback that discards both the error and the request list and just returns Unit, so a
 * page load that uses it raises no event when it fails.
 */
package de.syvino.app.explore.repo;

import de.syvino.app.common.Cancellable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class IgnoreErrors extends Lambda<Unit> implements Function2<Throwable, List<? extends Cancellable>, Unit> {
    /**
     * One shared instance is enough because the callback keeps no state.
     */
    public static final IgnoreErrors INSTANCE = new IgnoreErrors();

    @Override
    public final Unit invoke(Throwable error, List<? extends Cancellable> requests) {
        return Unit.INSTANCE;
    }

    IgnoreErrors() {
        super(2);
    }
}
