/*
 * Upload controller for profile edits. It publishes each UserEditResult through the given subject
 * and schedules work with the given scheduler. It builds each result with UserStateFactory, which
 * pairs an upload state with an error.
 */
package de.syvino.app.data.user;

import de.syvino.app.common.Cancellable;
import de.syvino.app.media.upload.MediaUploader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UserDataStore extends MediaUploader<UserService.UserDetails, UserEditResult> implements UserService.UserStore {

    public UserDataStore(
            rx.subjects.Subject<UserEditResult, UserEditResult> stateDebouncer,
            Function2<? super Function0<Unit>, ? super Function1<? super Throwable, Unit>, ? extends Cancellable> jobScheduler) {
        // the second argument, the request, stays at its default, null
        super(stateDebouncer,
                null,
                jobScheduler,
                UserStateFactory.INSTANCE);
    }
}
