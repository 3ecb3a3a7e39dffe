/*
 * takeWhile predicate that stays true while the completed count plus the failed count is below the
 * job count; the status passed in is ignored, and only the shared lists, held by reference,
 * decide.
 */
package de.syvino.app.media.upload;

import de.callevo.net.util.transfer.TransferStatus;

import rx.functions.Func1;

import java.util.List;

final class PendingJobFilter implements Func1<TransferStatus, Boolean> {
    final List jobIds;
    final List failed;
    final List completed;

    PendingJobFilter(List<String> jobIds, List<String> completed, List<String> failed) {
        this.jobIds = jobIds;
        this.completed = completed;
        this.failed = failed;
    }

    @Override public Boolean call(TransferStatus transferStatus) {
        return this.hasPendingJobs(transferStatus);
    }

    private boolean hasPendingJobs(TransferStatus it) {
        return this.completed.size() + this.failed.size() < this.jobIds.size();
    }
}
