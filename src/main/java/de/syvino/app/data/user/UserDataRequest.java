/*
 * Upload request carrying a user's edited profile details. All of its behavior comes from the
 * generic upload request, which receives the store, the details and a factory that builds an
 * upload coordinator from a job and an error callback.
 */
package de.syvino.app.data.user;

import de.syvino.app.media.upload.MediaUploadCoordinator;
import de.syvino.app.media.upload.UploadRequestImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UserDataRequest extends UploadRequestImpl<UserService.UserDetails> {

    public UserDataRequest(UserDataStore store, UserService.UserDetails uploadable,
            Function2<? super Function0<Unit>, ? super Function1<? super Throwable, Unit>, MediaUploadCoordinator> jobSchedulerFactory) {
        super(store, uploadable, jobSchedulerFactory);
    }
}
