/*
 * Kotlin-style one-argument function that moves the given UploadController to FAILED with the
 * received Throwable; UploadRequestImpl passes it to the coordinator factory as the failure
 * callback.
 */
package de.syvino.app.media.upload;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FailureCallback extends Lambda<Unit> implements Function1<Throwable, Unit> {
    final UploadController controller;

    @Override
    public Unit invoke(Throwable error) {
        invokeTyped(error);
        return Unit.INSTANCE;
    }

    public final void invokeTyped(Throwable error) {
        this.controller.setState(UploadController.State.FAILED, error);
    }

    FailureCallback(UploadController controller) {
        super(1);
        this.controller = controller;
    }
}
