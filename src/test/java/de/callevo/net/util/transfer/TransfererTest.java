/*
 * Drives Transferer with a fake TransferApi whose upload either fails at once or writes the
 * request body into an in-memory Buffer. A ReplaySubject subscribed before any upload records
 * every status. Each test blocks until the status it awaits arrives and then checks the recorded
 * sequence for one upload id, using kinds.
 */
package de.callevo.net.util.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;
import rx.subjects.ReplaySubject;

/** The transfer status flow: each upload goes Queued, then Progress and Success, or Failure, and a failure stops no later upload. */
@RunWith(RobolectricTestRunner.class)
public class TransfererTest {

    @Test
    public void aFailedUploadReportsFailureAndTheNextOneStillSucceeds() throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[4096]);
        // A one-element array is used as the counter because the anonymous class may only capture
        // effectively final locals.
        int[] calls = {0};
        TransferApi api = new TransferApi() {
            @Override
            public <T> Observable<TransferPayload<T>> upload(Uri file, String fileName, String mimeType, okhttp3.RequestBody body) {
                // The post-increment compares the old value, so only the first call sees 0: call
                // one fails, call two succeeds.
                if (calls[0]++ == 0) return Observable.error(new IOException("offline"));
                return Observable.fromCallable(() -> {
                    body.writeTo(new Buffer()); // the server reads the body, which reports progress
                    return new TransferPayload<T>() { };
                });
            }
        };
        Transferer transferer = new Transferer(RuntimeEnvironment.getApplication(), api);
        // A ReplaySubject keeps every status, so kinds can read the whole history after the
        // blocking waits.
        ReplaySubject<TransferStatus> statuses = ReplaySubject.create();
        transferer.getStatuses().subscribe(statuses);

        Uri to = Uri.parse("https://api.service.example/me/media");
        String failed = transferer.upload2(new Transferer.FileDescriptor(Uri.fromFile(photo), to, "file", null));
        // Waits at most 10 seconds for the failed upload's first status after Queued; the second
        // upload starts only afterwards, so the fake's first call always belongs to this upload.
        statuses.filter(s -> s.getId().equals(failed) && !(s instanceof TransferStatus.Queued)).timeout(10, TimeUnit.SECONDS).toBlocking().first();
        String sent = transferer.upload2(new Transferer.FileDescriptor(Uri.fromFile(photo), to, "file", null));
        statuses.filter(s -> s.getId().equals(sent) && s instanceof TransferStatus.Success).timeout(10, TimeUnit.SECONDS).toBlocking().first();

        // Exactly Queued then Failure, with no Progress, because the fake never wrote the body.
        assertEquals(List.of("Queued", "Failure"), kinds(statuses, failed));
        List<String> kinds = kinds(statuses, sent);
        assertEquals("Queued", kinds.get(0));
        assertEquals("Success", kinds.get(kinds.size() - 1));
        // Progress can occur any number of times, so only its presence is checked; the message
        // prints the whole sequence.
        assertTrue(kinds.toString(), kinds.contains("Progress"));
    }

    @Test
    public void aFileWithASpaceInItsNameIsSentWhole() throws Exception {
        // createTempFile places random digits between prefix and suffix, so the file name keeps
        // the space.
        File photo = File.createTempFile("my photo", ".jpg");
        Files.write(photo.toPath(), new byte[4096]);
        // Stays -1 if the body is never written.
        long[] sent = {-1};
        TransferApi api = new TransferApi() {
            @Override
            public <T> Observable<TransferPayload<T>> upload(Uri file, String fileName, String mimeType, okhttp3.RequestBody body) {
                return Observable.fromCallable(() -> {
                    Buffer received = new Buffer();
                    body.writeTo(received);
                    sent[0] = received.size();
                    return new TransferPayload<T>() { };
                });
            }
        };
        Transferer transferer = new Transferer(RuntimeEnvironment.getApplication(), api);
        ReplaySubject<TransferStatus> statuses = ReplaySubject.create();
        transferer.getStatuses().subscribe(statuses);

        String id = transferer.upload2(new Transferer.FileDescriptor(Uri.fromFile(photo), Uri.parse("https://api.service.example/me/media"), "file", null));
        // Skips Queued and Progress and takes the first terminal status, whether Success or
        // Failure.
        TransferStatus last = statuses.filter(s -> s.getId().equals(id) && !(s instanceof TransferStatus.Queued || s instanceof TransferStatus.Progress))
                .timeout(10, TimeUnit.SECONDS).toBlocking().first();
        assertEquals("Success", last.getClass().getSimpleName());
        // Equal to the 4096 bytes written into the file, so the whole file went into the body.
        assertEquals(4096, sent[0]);
    }

    /**
     * Filters the replayed statuses by id and maps each to its class's simple name, keeping the
     * order they were emitted in.
     */
    private static List<String> kinds(ReplaySubject<TransferStatus> statuses, String id) {
        return List.of(statuses.getValues(new TransferStatus[0])).stream()
                .filter(s -> s.getId().equals(id)).map(s -> s.getClass().getSimpleName()).collect(Collectors.toList());
    }
}
