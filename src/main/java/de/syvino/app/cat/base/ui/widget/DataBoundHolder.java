/*
 * Creates a binding context that carries new data but reuses the session and callbacks of a parent
 * context, so a child view can be bound to one part of its parent's data.
 */
package de.syvino.app.cat.base.ui.widget;

import de.syvino.app.cat.base.ui.ReviewSession;

public final class DataBoundHolder<T, S> implements Bindable.BindingContext<T, S> {
    private final T data;
    private final ReviewSession view;
    private final S callbacks;

    public DataBoundHolder(Bindable.BindingContext<?, ? extends S> parent, T data) {
        this.data = data;
        this.view = parent.getView();
        this.callbacks = parent.getCallbacks();
    }

    @Override
    public ReviewSession getView() {
        return this.view;
    }

    @Override
    public S getCallbacks() {
        return this.callbacks;
    }

    @Override
    public T getData() {
        return this.data;
    }
}
