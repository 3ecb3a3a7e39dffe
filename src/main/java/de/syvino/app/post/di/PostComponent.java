/*
 * Dependency component for PostActivity. Its Builder takes a PostModule and yields a
 * PostComponent.
 */
package de.syvino.app.post.di;

import de.syvino.app.post.ui.PostActivity;
import de.syvino.app.ui.base.ActivityComponent;
import de.syvino.app.ui.base.ComponentBuilder;

public interface PostComponent extends ActivityComponent<PostActivity>{

    interface Builder extends ComponentBuilder<PostModule, PostComponent> {
    }
}
