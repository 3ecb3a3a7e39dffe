/*
 * Activity-scoped component for PageActivity, built from a PageModule through its nested Builder.
 */
package de.syvino.app.ui.page.di;

import de.syvino.app.ui.base.ActivityComponent;
import de.syvino.app.ui.base.ComponentBuilder;
import de.syvino.app.ui.page.PageActivity;

public interface PageComponent extends ActivityComponent<PageActivity> {

  interface Builder extends ComponentBuilder<PageModule, PageComponent> {

  }

}
