/*
 * Rx filter predicate that passes a transfer status only if its id appears in the job id list
 * given at construction, which is held by reference.
 */
package de.syvino.app.media.upload;

import de.callevo.net.util.transfer.TransferStatus;

import rx.functions.Func1;

import java.util.List;

final class KnownJobFilter implements Func1<TransferStatus, Boolean> {
    final List jobIds;

    KnownJobFilter(List<String> jobIds) {
        this.jobIds = jobIds;
    }

    @Override public Boolean call(TransferStatus transferStatus) {
        return this.isKnownJob(transferStatus);
    }

    private boolean isKnownJob(TransferStatus it) {
        return this.jobIds.contains(it.getId());
    }
}
