package de.syvino.app;

import de.syvino.app.ui.base.ActivityComponent;
import de.syvino.app.ui.base.ComponentBuilder;

/**
 * Injects an EditProfileActivity; its Builder takes the EditProfileActivityModule.
 */
public interface EditProfileActivityComponent extends ActivityComponent<EditProfileActivity> {
    interface Builder extends ComponentBuilder<EditProfileActivityModule, EditProfileActivityComponent> {
    }
}
