/*
 * Declares the injection component for EntityListActivity and a builder typed by EntityListModule
 * and this component.
 */
package de.syvino.app.entitylist.di;

import de.syvino.app.entitylist.EntityListActivity;
import de.syvino.app.ui.base.ActivityComponent;
import de.syvino.app.ui.base.ComponentBuilder;

public interface EntityListComponent extends ActivityComponent<EntityListActivity> {

    interface EntityListBuilder extends ComponentBuilder<EntityListModule, EntityListComponent> {
    }
}
