/*
 * Declares the injector for the home screen activity by extending the shared per-activity
 * component, with a nested builder that takes the home module and also accepts the exploration and
 * epoxy modules as dependencies.
 */
package de.syvino.app.ui.home.di;

import de.syvino.app.explore.di.ExplorationModule;
import de.syvino.app.injection.modules.EpoxyModule;
import de.syvino.app.ui.base.ActivityComponent;
import de.syvino.app.ui.base.ComponentBuilder;
import de.syvino.app.ui.home.HomeActivity;

public interface HomeComponent extends ActivityComponent<HomeActivity> {
	interface HomeComponentBuilder extends ComponentBuilder<HomeModule, HomeComponent> {
		ComponentBuilder<HomeModule, HomeComponent> withDependencies(ExplorationModule dependencies);

		ComponentBuilder<HomeModule, HomeComponent> withDataDependencies(EpoxyModule dataDependencies);
	}
}
