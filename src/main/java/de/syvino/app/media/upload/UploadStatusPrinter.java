/*
 * Logs per-job transfer progress: a progress status prints its fraction rounded to two places,
 * success and failure each print a word, and any other status type prints nothing.
 */
package de.syvino.app.media.upload;

import de.syvino.app.util.RoundingUtil;
import de.callevo.net.util.transfer.TransferStatus;

import rx.functions.Action1;

import timber.log.Timber;

final class UploadStatusPrinter implements Action1<TransferStatus> {
    /**
     * A single instance serves every subscriber because the action holds no state.
     */
    static final UploadStatusPrinter INSTANCE = new UploadStatusPrinter();

    @Override
    public void call(TransferStatus it) {
        if (it instanceof TransferStatus.Progress) {
            Timber.d("  > %s: %s", it.getId(), RoundingUtil.round(((TransferStatus.Progress) it).getFraction(), 2));
        } else if (it instanceof TransferStatus.Success) {
            Timber.d("  > %s: completed", it.getId());
        } else if (it instanceof TransferStatus.Failure) {
            Timber.d("  > %s: failed", it.getId());
        }

    }
}
