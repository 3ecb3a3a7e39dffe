/*
 * Checks PostStoreImpl with a request function that fails on its first call and succeeds on later
 * ones. Calls are counted in a one-element array so the lambda can change the count. States are
 * collected from the BehaviorSubject the store publishes to. After start and then retry, the list
 * must show the failed attempt followed by a fresh start and a success.
 */
package de.syvino.app.events.post;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import de.syvino.app.data.api.syvino.main.media.MediaType;
import de.syvino.app.media.upload.UploadController.State;
import de.syvino.app.media.upload.UploadRequestImpl;
import rx.subjects.BehaviorSubject;

/** A post without media goes straight to its request; a failed request is retried alone, and every step is published. */
public class PostStoreImplTest {

    @Test
    public void failedPostIsRetriedAndReportsEachState() {
        BehaviorSubject<PostCreationStateEvent> states = BehaviorSubject.create();
        List<State> seen = new ArrayList<>();
        states.subscribe(event -> seen.add(event.getState()));
        int[] attempts = {0};
        PostStoreImpl store = new PostStoreImpl(states, (onSuccess, onError) -> {
            // The stub calls onError or onSuccess before it returns, so each attempt has finished
            // by the time start or retry returns.
            if (attempts[0]++ == 0) onError.invoke(new IllegalStateException("offline"));
            else onSuccess.invoke();
            return () -> true;
        });
        // The input has text only and no media, so the expected states begin at FINISHING_REQUEST
        // without an upload step.
        store.setRequest(new UploadRequestImpl<>(store, new PostInputData("Round done", null, null, MediaType.IMAGE), null));

        store.start();
        store.retry();

        assertEquals(2, attempts[0]);
        // The retry starts again from INITIALIZING and sends the request once more, giving five
        // states for two attempts.
        assertEquals(Arrays.asList(State.FINISHING_REQUEST, State.FAILED, State.INITIALIZING, State.FINISHING_REQUEST, State.SUCCESS), seen);
    }
}
