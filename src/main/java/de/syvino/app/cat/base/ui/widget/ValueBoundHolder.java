/*
 * Creates a binding context that keeps a parent's data and session but swaps in other callbacks;
 * the parent's values are read once, in the constructor.
 */
package de.syvino.app.cat.base.ui.widget;

import de.syvino.app.cat.base.ui.ReviewSession;

public final class ValueBoundHolder<T, S> implements Bindable.BindingContext<T, S> {
    private final S callbacks;
    private final ReviewSession view;
    private final T data;

    public ValueBoundHolder(Bindable.BindingContext<? extends T, ? extends S> parent, S callbacks) {
        this.callbacks = callbacks;
        this.view = parent.getView();
        this.data = parent.getData();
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
