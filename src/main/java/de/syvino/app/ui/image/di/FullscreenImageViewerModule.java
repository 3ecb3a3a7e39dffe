/*
 * Passes a FullscreenImageViewerActivity to ActivityModule, whose provideNavigator wraps it in a
 * SupportFragmentNavigator.
 */
package de.syvino.app.ui.image.di;

import de.syvino.app.ui.base.ActivityModule;
import de.syvino.app.ui.image.FullscreenImageViewerActivity;

public final class FullscreenImageViewerModule extends ActivityModule<FullscreenImageViewerActivity> {
    public FullscreenImageViewerModule(FullscreenImageViewerActivity activity) {
        super(activity);
    }
}
