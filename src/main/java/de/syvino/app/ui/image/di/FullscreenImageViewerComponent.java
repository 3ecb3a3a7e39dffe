/*
 * Binds ActivityComponent to FullscreenImageViewerActivity; its Builder takes a
 * FullscreenImageViewerModule and builds this component.
 */
package de.syvino.app.ui.image.di;

import de.syvino.app.ui.base.ActivityComponent;
import de.syvino.app.ui.base.ComponentBuilder;
import de.syvino.app.ui.image.FullscreenImageViewerActivity;

public interface FullscreenImageViewerComponent extends ActivityComponent<FullscreenImageViewerActivity> {

    interface Builder extends ComponentBuilder<FullscreenImageViewerModule, FullscreenImageViewerComponent> {
    }
}
