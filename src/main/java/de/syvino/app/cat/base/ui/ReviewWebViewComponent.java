/*
 * Activity component for ReviewWebViewFragmentActivity; its Builder takes a ReviewWebViewModule
 * and produces the component.
 */
package de.syvino.app.cat.base.ui;

import de.syvino.app.ui.base.ActivityComponent;
import de.syvino.app.ui.base.ComponentBuilder;

public interface ReviewWebViewComponent extends ActivityComponent<ReviewWebViewFragmentActivity> {

   public interface Builder extends ComponentBuilder<ReviewWebViewModule, ReviewWebViewComponent> {}

}
