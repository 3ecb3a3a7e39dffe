/*
 * An unchanging binding context that returns the session, data and callback passed to its
 * constructor. It lets a Bindable view bind directly to values it already has.
 */
package de.syvino.app.cat.base.ui.widget;

import de.syvino.app.cat.base.ui.ReviewSession;

public final class SimpleBindingSource<T extends Object, S extends Object> implements Bindable.BindingContext<T, S> {
    private final S callback;
    private final T data;
    private final ReviewSession loaderHost;

    public SimpleBindingSource(ReviewSession reviewSession, T data, S callback) {
        this.loaderHost = reviewSession;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public ReviewSession getView() {
        return loaderHost;
    }

    @Override
    public S getCallbacks() {
        return callback;
    }

    @Override
    public T getData() {
        return data;
    }
}
