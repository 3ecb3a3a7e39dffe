/*
 * Adapts a Kotlin Function0 to Runnable: each run invokes the stored function once and discards
 * its result.
 */
package de.syvino.app.ui.search;

import kotlin.jvm.functions.Function0;

final class ActionRunnable implements Runnable {
    private final Function0 action;

    ActionRunnable(Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        this.action.invoke();
    }
}
