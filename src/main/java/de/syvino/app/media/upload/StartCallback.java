/*
 * Zero-argument function that calls start() on the given UploadController; UploadRequestImpl
 * passes it to the coordinator factory as the first, success-side callback.
 */
package de.syvino.app.media.upload;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StartCallback extends Lambda<Unit> implements Function0<Unit> {
    final UploadController controller;

    @Override
    public Unit invoke() {
        invokeTyped();
        return Unit.INSTANCE;
    }

    public final void invokeTyped() {
        this.controller.start();
    }

    StartCallback(UploadController controller) {
        super(0);
        this.controller = controller;
    }

}
