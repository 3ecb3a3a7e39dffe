/*
 * Adapts a Kotlin callback to an RxJava Action1, so the news loader can pass it to subscribe as
 * the error handler.
 */
package de.syvino.app.news.paging;

import kotlin.jvm.functions.Function1;

import rx.functions.Action1;

final class ErrorAction implements Action1 {
    private final Function1 callback;

    @Override
    public final void call(Object error) {
        this.callback.invoke(error);
    }

    ErrorAction(Function1 callback) {
        this.callback = callback;
    }
}
