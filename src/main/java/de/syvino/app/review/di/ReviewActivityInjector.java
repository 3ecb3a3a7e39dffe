/*
 * Declares the component type for ReviewActivity, plus a nested builder type parameterised with
 * ReviewModule and this component.
 */
package de.syvino.app.review.di;

import de.syvino.app.review.ui.ReviewActivity;
import de.syvino.app.ui.base.ActivityComponent;
import de.syvino.app.ui.base.ComponentBuilder;

public interface ReviewActivityInjector extends ActivityComponent<ReviewActivity> {

    public interface ReviewActivityInjectorFactory extends ComponentBuilder<ReviewModule, ReviewActivityInjector> {
    }
}
