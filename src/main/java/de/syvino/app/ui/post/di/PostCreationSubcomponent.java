/*
 * Declares the activity component for PostCreationActivity, and a builder that takes a
 * PostCreationModule and yields this component.
 */
package de.syvino.app.ui.post.di;

import de.syvino.app.ui.base.ActivityComponent;
import de.syvino.app.ui.base.ComponentBuilder;
import de.syvino.app.ui.post.PostCreationActivity;

public interface PostCreationSubcomponent extends ActivityComponent<PostCreationActivity> {

    interface PostCreationSubcomponentBuilder extends ComponentBuilder<PostCreationModule, PostCreationSubcomponent> {
    }
}
