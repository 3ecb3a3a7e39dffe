/*
 * Adapts a Kotlin Function1 into a PopupMenu item-click listener. Each clicked item is forwarded
 * to the function, and the function's result is returned.
 */
package de.syvino.app.ui.delegate;

import android.view.MenuItem;
import android.widget.PopupMenu;

import kotlin.jvm.functions.Function1;

/**
 * Wraps a lambda function as single abstract method.
 */
final class LambdaMenuListener implements PopupMenu.OnMenuItemClickListener {

    private final Function1<? super MenuItem, Boolean> listener;

    LambdaMenuListener(Function1<? super MenuItem, Boolean> listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // The Boolean is unboxed here; true reports the click as consumed.
        return listener.invoke(item);
    }

}
