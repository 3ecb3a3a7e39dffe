/*
 * Base Epoxy model for views that implement Bindable. The constructor packs the data, session and
 * callbacks into one binding context. bind hands that context to the view after the superclass
 * bind, and unbind calls the superclass and then clears the view.
 */
package de.syvino.app.cat.base.ui.widget.item;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.epoxy.BaseEpoxyModel;
import de.syvino.app.cat.base.ui.widget.Bindable;

public abstract class ConfiguredItem<T, S> extends BaseEpoxyModel<Bindable<T, S>> {

    private final T data;
    private final ReviewSession viewContext;
    private final S config;
    private final Bindable.BindingContext<T, S> listener;

    public ConfiguredItem(T data, ReviewSession view, S callbacks) {
        this.data = data;
        this.viewContext = view;
        this.config = callbacks;

        // The context is built once per model, so every bind passes the same object, holding the
        // values given to the constructor.
        this.listener = new Bindable.BindingContext<T, S>() {
            private final ReviewSession view = viewContext;
            private final T item = ConfiguredItem.this.data;
            private final S callbacks = config;

            @Override
            public ReviewSession getView() {
                return view;
            }

            @Override
            public S getCallbacks() {
                return callbacks;
            }

            @Override
            public T getData() {
                return item;
            }
        };
    }

    @Override
    public void bind(Bindable<T, S> view) {
        super.bind(view);
        view.bind(listener);
    }

    @Override
    public void unbind(Bindable<T, S> view) {
        super.unbind(view);
        view.clear();
    }

}
