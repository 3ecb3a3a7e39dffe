/*
 * Binds ActivityComponent to PFFullscreenImageViewerActivity; its Builder takes a
 * PFFullscreenImageViewerModule and builds this component.
 */
package de.syvino.app.ui.image.PFImage.di;

import de.syvino.app.ui.base.ActivityComponent;
import de.syvino.app.ui.base.ComponentBuilder;
import de.syvino.app.ui.image.PFImage.PFFullscreenImageViewerActivity;

public interface PFFullscreenImageViewerComponent extends ActivityComponent<PFFullscreenImageViewerActivity> {

    interface Builder extends ComponentBuilder<PFFullscreenImageViewerModule, PFFullscreenImageViewerComponent> {
    }
}
