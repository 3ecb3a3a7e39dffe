/*
 * Stateless shared action that logs an upload stream error with its stack trace at debug level.
 */
package de.syvino.app.media.upload;

import rx.functions.Action1;

import timber.log.Timber;

final class UploadErrorLogger implements Action1<Throwable> {
    static final UploadErrorLogger INSTANCE = new UploadErrorLogger();

    @Override
    public void call(Throwable error) {
        Timber.d(error, "Upload Error");
    }
}
