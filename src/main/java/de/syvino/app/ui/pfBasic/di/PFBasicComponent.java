/*
 * Declares the injection component for PFBasicActivity. Its Builder takes a PFBasicModule and,
 * through withModule, an EpoxyViewModule, and returns the builder so the calls can be chained.
 */
package de.syvino.app.ui.pfBasic.di;

import de.syvino.app.injection.modules.EpoxyViewModule;
import de.syvino.app.ui.base.ActivityComponent;
import de.syvino.app.ui.base.ComponentBuilder;
import de.syvino.app.ui.pfBasic.PFBasicActivity;

public interface PFBasicComponent extends ActivityComponent<PFBasicActivity> {

    interface Builder extends ComponentBuilder<PFBasicModule, PFBasicComponent> {
        ComponentBuilder<PFBasicModule, PFBasicComponent> withModule(EpoxyViewModule extension);
    }
}
