/*
 * Passes a DeepLinkingActivity to ActivityModule; DeepLinkingComponent's Builder takes this
 * module.
 */
package de.syvino.app.ui.linking;

import de.syvino.app.ui.base.ActivityModule;

public final class DeepLinkingModule extends ActivityModule<DeepLinkingActivity> {
    public DeepLinkingModule(DeepLinkingActivity deepLinkingActivity) {
        super(deepLinkingActivity);
    }
}
