package de.syvino.app;

import de.syvino.app.di.provider.ApiComponent;
import de.syvino.app.media.upload.MediaUploader2;
import de.syvino.app.ui.base.ActivityModule;

public final class EditProfileActivityModule extends ActivityModule<EditProfileActivity> {

    public EditProfileActivityModule(EditProfileActivity activity) {
        super(activity);
    }

    /**
     * The profile editor uploads avatar and cover through the ApiComponent's uploader.
     */
    public final MediaUploader2 provideMediaUploader(ApiComponent apiComponent) {
        return apiComponent.getImageLoader();
    }
}
