/*
 * Maps an activity class to the ComponentBuilder used to build its presenter.
 */
package de.syvino.app.di;

import de.syvino.app.ui.base.ComponentBuilder;

public interface ViewPresenterProvider {
    ComponentBuilder<?, ?> presenterFor(Class<? extends androidx.appcompat.app.AppCompatActivity> view);
}
