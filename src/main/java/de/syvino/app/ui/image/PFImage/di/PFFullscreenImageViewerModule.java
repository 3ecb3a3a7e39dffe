/*
 * Passes a PFFullscreenImageViewerActivity to ActivityModule, whose provideNavigator then wraps it
 * in a SupportFragmentNavigator.
 */
package de.syvino.app.ui.image.PFImage.di;

import de.syvino.app.ui.base.ActivityModule;
import de.syvino.app.ui.image.PFImage.PFFullscreenImageViewerActivity;

public final class PFFullscreenImageViewerModule extends ActivityModule<PFFullscreenImageViewerActivity> {
    public PFFullscreenImageViewerModule(PFFullscreenImageViewerActivity activity) {
        super(activity);
    }
}
