/*
 * Models a transfer's state as one of four nested subclasses, each carrying the transfer id. The
 * private constructor keeps any class outside this file from extending it.
 */
package de.callevo.net.util.transfer;

public abstract class TransferStatus {

    private final String id;

    private TransferStatus(String id) {
        this.id = id;
    }

    public final String getId() {
        return id;
    }

    public static final class Queued extends TransferStatus {
        public Queued(String transferId) {
            super(transferId);
        }
    }

    public static final class Progress extends TransferStatus {
        private final long bytesRead;
        private final long totalBytes;
        private final double fraction;

        public Progress(String transferId, long bytesRead, long totalBytes) {
            super(transferId);
            this.bytesRead = bytesRead;
            this.totalBytes = totalBytes;
            // The fraction is computed once in double arithmetic, so 512 of 2048 bytes gives 0.25;
            // a zero total does not throw but yields NaN or infinity.
            this.fraction = (double) bytesRead / totalBytes;
        }

        public final long getTotalBytes() {
            return totalBytes;
        }

        public final double getFraction() {
            return fraction;
        }

        public final long getBytesRead() {
            return bytesRead;
        }
    }

    public static final class Success<T> extends TransferStatus {
        private final T value;

        public Success(String transferId, T value) {
            super(transferId);
            this.value = value;
        }
    }

    public static final class Failure extends TransferStatus {
        public Failure(String transferId, Throwable error) {
            super(transferId);
        }
    }

}
