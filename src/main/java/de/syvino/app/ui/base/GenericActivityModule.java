/*
 * Ties ActivityModule, and so its navigator provider, to a GenericFragmentActivity.
 */
package de.syvino.app.ui.base;

import de.syvino.app.ui.GenericFragmentActivity;

public final class GenericActivityModule extends ActivityModule<GenericFragmentActivity> {
    public GenericActivityModule(GenericFragmentActivity activity) {
        super(activity);
    }
}
