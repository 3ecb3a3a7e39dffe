/*
 * Holds one transfer's id, URI, name, source and current status. Only the status can change,
 * either in place through setStatus or as a new job from withStatus.
 */
package de.callevo.net.util.transfer;

import android.net.Uri;

import rx.Observable;

public final class TransferJob {

    public static final Factory factory = new Factory();

    private final String id;
    private final Uri uri;
    private final String name;
    private final TransferSource source;
    private TransferStatus status;

    public TransferJob(String id, Uri uri, String name, TransferSource source, TransferStatus status) {
        this.id = id;
        this.uri = uri;
        this.name = name;
        this.source = source;
        this.status = status;
    }

    public final TransferSource getSource() {
        return source;
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final TransferStatus getStatus() {
        return status;
    }

    public final Uri getUri() {
        return uri;
    }

    public final void setStatus(TransferStatus status) {
        this.status = status;
    }

    /**
     * Returns a copy that shares every other field, leaving this job's status untouched.
     */
    public final TransferJob withStatus(TransferStatus status) {
        return new TransferJob(this.id, this.uri, this.name, this.source, status);
    }

    public static final class Factory {

        private Factory() {
        }

        public final Observable<TransferStatus> observeStatus(TransferJob job) {
            // Observable.just captures the status at call time, so this stream does not see a
            // later setStatus.
            return Observable.just(job.getStatus());
        }

    }
}
