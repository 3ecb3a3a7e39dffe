/*
 * Streams a job's source into an OkHttp request and reports upload progress to an emitter. writeTo
 * reads chunks straight into the sink's buffer, flushes each one and emits a Progress status with
 * the running byte count. Any failure goes to the emitter's onError and is then rethrown.
 */
package de.callevo.net.util.transfer;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import rx.Emitter;
import timber.log.Timber;

public final class ProgressRequestBody extends RequestBody {

    private static final long DEFAULT_BUFFER_SIZE = 2048L;

    private final TransferJob job;
    private final Emitter<TransferStatus> progressEmitter;
    private final long bufferSize;
    private final MediaType contentType;

    public ProgressRequestBody(TransferJob job, Emitter<TransferStatus> progressEmitter) {
        this(job, progressEmitter, DEFAULT_BUFFER_SIZE);
    }

    public ProgressRequestBody(TransferJob job, Emitter<TransferStatus> progressEmitter, long bufferSize) {
        this.job = job;
        this.progressEmitter = progressEmitter;
        this.bufferSize = bufferSize;
        this.contentType = MediaType.parse(job.getSource().getMimeType());
        Timber.d("RequestBody");
    }

    @Override
    public long contentLength() {
        return job.getSource().getSize();
    }

    @Override
    public MediaType contentType() {
        return this.contentType;
    }

    @Override
    public void writeTo(BufferedSink sink) {
        Timber.d("writeTo(sink)");

        long totalBytes = contentLength();

        Source bsource = null;
        try {
            bsource = Okio.source(job.getSource().openStream());
            Timber.d("emit progress 0");
            // A zero-byte Progress is emitted before the first read, so observers see a start even
            // for an empty source.
            progressEmitter.onNext(new TransferStatus.Progress(job.getId(), 0L, totalBytes));

            long bytesOut = 0L;
            while (true) {
                // Reads at most bufferSize bytes per pass; for example, a 5000-byte source read in
                // full 2048-byte chunks emits 0, 2048, 4096 and 5000.
                long bytesIn = bsource.read(sink.buffer(), bufferSize);
                if (bytesIn == -1L) { // end of input stream
                    break;
                }
                bytesOut += bytesIn;
                sink.flush();
                Timber.d("emit progress %s / %s", bytesOut, totalBytes);
                progressEmitter.onNext(new TransferStatus.Progress(job.getId(), bytesOut, totalBytes));
            }
        } catch (Throwable e) {
            // The emitter gets the error first, and rethrow then lets OkHttp see it too, even
            // though writeTo declares no checked exception.
            progressEmitter.onError(e);
            ProgressRequestBody.<RuntimeException>rethrow(e);
        } finally {
            if (bsource != null) {
                Util.closeQuietly(bsource);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable e) throws T {
        throw (T) e;
    }
}
