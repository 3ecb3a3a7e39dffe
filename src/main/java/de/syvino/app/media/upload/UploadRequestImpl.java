/*
 * Request whose data and coordinator are fixed at construction; the coordinator gets callbacks
 * that start the given controller on success or set it to FAILED on error.
 */
package de.syvino.app.media.upload;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class UploadRequestImpl<T> implements UploadRequest<T> {
    private final MediaUploadCoordinator job;
    private final T data;

    @Override
    public MediaUploadCoordinator getJob() {
        return this.job;
    }

    @Override
    public T getData() {
        return this.data;
    }

    public UploadRequestImpl(
            final UploadController<T> controller,
            T data,
            Function2<? super Function0<Unit>, ? super Function1<? super Throwable, Unit>, MediaUploadCoordinator> jobFactory
    ) {
        this.data = data;
        // With a null jobFactory the job stays null, which MediaUploader treats as no media to
        // list or upload.
        this.job = jobFactory != null ? (MediaUploadCoordinator)jobFactory.invoke(new StartCallback(controller), new FailureCallback(controller)) : null;
    }
}
