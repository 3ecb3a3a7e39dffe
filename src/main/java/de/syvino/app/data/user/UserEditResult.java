/*
 * Pairs an upload state with the error from a profile edit, if there was one; getHasError is true
 * only when an error was given.
 */
package de.syvino.app.data.user;

import de.syvino.app.media.upload.UploadController;

public final class UserEditResult {
    private final UploadController.State result;
    private final Throwable error;

    public UserEditResult(UploadController.State result, Throwable error) {
        this.result = result;
        this.error = error;
    }

    public final UploadController.State getResult() {
        return result;
    }

    public final boolean getHasError() {
        return this.error !=null;
    }

}
