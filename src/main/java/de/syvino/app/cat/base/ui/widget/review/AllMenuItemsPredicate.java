/*
 * Stateless Kotlin one-argument function that returns true for every MenuItem it receives, shared
 * through a single INSTANCE so that no menu item is filtered out.
 */
package de.syvino.app.cat.base.ui.widget.review;

import android.view.MenuItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class AllMenuItemsPredicate extends Lambda<Boolean> implements Function1<MenuItem, Boolean> {

    public static final AllMenuItemsPredicate INSTANCE = new AllMenuItemsPredicate();

    AllMenuItemsPredicate () {
        super(1);
    }

    @Override
    public Boolean invoke(MenuItem input) {
        return true;
    }
}
