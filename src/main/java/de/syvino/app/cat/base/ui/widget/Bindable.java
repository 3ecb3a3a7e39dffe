package de.syvino.app.cat.base.ui.widget;

import de.syvino.app.cat.base.ui.ReviewSession;

/**
 * Interface for views which can be bound to data and callbacks and cleared again.
 * See {@see BindingContext}
 */
public interface Bindable<T, S> {
    /**
     * Bind data and callbacks to a view
     */
    void bind(BindingContext<? extends T, ? extends S> bindingContext);

    /**
     * Clear what was bound to the view
     */
    void clear();

    /**
     * Carries the session, the data and the callbacks which are required for binding.
     */
    interface BindingContext<T, S> {

        /**
         * Return the session which provides services to the view.
         */
        ReviewSession getView();

        /**
         * Return the callback interface.
         */
        S getCallbacks();

        /**
         * Return the data to bind.
         */
        T getData();
    }


}
