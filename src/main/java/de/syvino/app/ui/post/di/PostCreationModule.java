/*
 * Gives the post-creation screen's graph a MediaUploader2, taken from the ApiComponent's
 * getImageLoader, and passes the activity to ActivityModule.
 */
package de.syvino.app.ui.post.di;

import de.syvino.app.di.provider.ApiComponent;
import de.syvino.app.media.upload.MediaUploader2;
import de.syvino.app.ui.base.ActivityModule;
import de.syvino.app.ui.post.PostCreationActivity;

public final class PostCreationModule extends ActivityModule<PostCreationActivity> {

    public PostCreationModule(PostCreationActivity activity) {
        super(activity);
    }

    public final MediaUploader2 providePresenter(ApiComponent apiComponent) {
        return apiComponent.getImageLoader();
    }
}
