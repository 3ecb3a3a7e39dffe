/*
 * Dagger component for DeepLinkingActivity whose Builder builds it from a DeepLinkingModule.
 */
package de.syvino.app.ui.linking;

import de.syvino.app.ui.base.ActivityComponent;
import de.syvino.app.ui.base.ComponentBuilder;

public interface DeepLinkingComponent extends ActivityComponent<DeepLinkingActivity> {
    public interface Builder extends ComponentBuilder<DeepLinkingModule, DeepLinkingComponent> {
    }
}
