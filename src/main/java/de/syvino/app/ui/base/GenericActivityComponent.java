/*
 * Binds ActivityComponent to GenericFragmentActivity; its Builder takes a GenericActivityModule
 * and yields this component.
 */
package de.syvino.app.ui.base;

import de.syvino.app.ui.GenericFragmentActivity;

public interface GenericActivityComponent extends ActivityComponent<GenericFragmentActivity> {

    interface Builder extends ComponentBuilder<GenericActivityModule, GenericActivityComponent> {}
}
