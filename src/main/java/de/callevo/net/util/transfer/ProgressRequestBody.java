package de.callevo.net.util.transfer;

import l.a0;
import l.f0;

import m.b0;
import m.g_2;
import m.p_2;

public final class ProgressRequestBody extends f0 {

    private static final long DEFAULT_BUFFER_SIZE = 2048L;

    private final TransferJob job;
    private final p.c<TransferStatus> progressEmitter;
    private final long bufferSize;
    private final a0 contentType;

    public ProgressRequestBody(TransferJob job, p.c<TransferStatus> progressEmitter) {
        this(job, progressEmitter, DEFAULT_BUFFER_SIZE);
    }

    public ProgressRequestBody(TransferJob job, p.c<TransferStatus> progressEmitter, long bufferSize) {
        this.job = job;
        this.progressEmitter = progressEmitter;
        this.bufferSize = bufferSize;
        // Content type is fixed at construction from the source's mime type.
        this.contentType = a0.f.b(job.getSource().getMimeType());
        q.a.a.a("RequestBody");
    }

    @Override
    public long a() {
        return job.getSource().getSize();
    }

    @Override
    public a0 b() {
        return this.contentType;
    }

    @Override
    public void g(g_2 sink) {
        q.a.a.a("writeTo(sink)");

        // Read before the stream opens; a missing file gives -1 here.
        long totalBytes = a();

        b0 bsource = null;
        try {
            bsource = p_2.k(job.getSource().openStream());
            q.a.a.a("emit progress 0");
            // A 0 progress is emitted before any bytes so observers start from a known state.
            progressEmitter.onNext(new TransferStatus.Progress(job.getId(), 0L, totalBytes));

            long bytesOut = 0L;
            while (true) {
                // Reads at most bufferSize per pass: 5000 bytes at 2048 emits 0, 2048, 4096, 5000.
                long bytesIn = bsource.S(sink.a(), bufferSize);
                if (bytesIn == -1L) { // end of input stream
                    break;
                }
                bytesOut += bytesIn;
                // Flushing after each chunk lets the emitted count follow bytes actually passed
                // on.
                sink.flush();
                q.a.a.a("emit progress %s / %s", bytesOut, totalBytes);
                progressEmitter.onNext(new TransferStatus.Progress(job.getId(), bytesOut, totalBytes));
            }
        } catch (Throwable e) {
            progressEmitter.onError(e);
        } finally {
            // Still null when openStream threw, so there is nothing to close.
            if (bsource != null) {
                l.k0.b.j(bsource);
            }
        }
    }
}
