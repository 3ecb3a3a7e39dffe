/*
 * Two-argument Kotlin function object, shared as INSTANCE, that builds a UserEditResult from an
 * upload state and an error; UserDataStore passes it in as its result factory.
 */
package de.syvino.app.data.user;

import de.syvino.app.media.upload.UploadController;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class UserStateFactory extends Lambda<UserEditResult> implements Function2<UploadController.State, Throwable, UserEditResult> {

    public static final UserStateFactory INSTANCE = new UserStateFactory();

    UserStateFactory() {
        // The argument to Lambda is the function's arity, which is 2 here.
        super(2);
    }

    @Override
    public UserEditResult invoke(UploadController.State state, Throwable error) {
        return new UserEditResult(state, error);
    }
}
