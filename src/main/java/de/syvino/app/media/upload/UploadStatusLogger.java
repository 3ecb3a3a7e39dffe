/*
 * Stateless shared action that logs each transfer status as its concrete class name and job id; it
 * runs before filtering, so it sees every status.
 */
package de.syvino.app.media.upload;

import de.callevo.net.util.transfer.TransferStatus;

import rx.functions.Action1;

import timber.log.Timber;

final class UploadStatusLogger implements Action1<TransferStatus> {
    static final UploadStatusLogger INSTANCE = new UploadStatusLogger();

    @Override
    public void call(TransferStatus status) {
        Timber.d("UploadStatus{%s}: %s", status.getClass().getSimpleName(), status.getId());
    }
}
