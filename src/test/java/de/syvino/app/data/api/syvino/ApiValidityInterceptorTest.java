/*
 * Each call to answer sends one request through an OkHttp client whose second interceptor answers
 * locally with the given code and optional deprecation header, so the app's ApiValidityInterceptor
 * handles it as a server reply. What the interceptor publishes on the EventBus is collected by
 * TestSubscribers for the gone and deprecated event types, across three answers in order.
 */
package de.syvino.app.data.api.syvino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.syvino.app.analytics2.EventBus;
import de.syvino.app.analytics2.EventType;
import de.syvino.app.data.api.syvino.main.SyviNoApi;

import java.util.List;

import kotlin.Unit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;

import rx.observers.TestSubscriber;

/** Job 31, the API's validity: a 410 announces the API gone, a deprecation header its end time, other answers nothing. */
public class ApiValidityInterceptorTest {

    /**
     * A fresh bus and interceptor per test instance, so no events from other tests reach the
     * subscribers.
     */
    private final EventBus bus = new EventBus();
    /**
     * The interceptor is told which header name to read; the fake server below sets the same
     * constant.
     */
    private final ApiValidityInterceptor validity = new ApiValidityInterceptor(SyviNoApi.HEADER_DEPRECATION, bus);

    /** The app's interceptor in front of a server that answers with this code and deprecation header. */
    private void answer(int code, String deprecation) throws Exception {
        // validity is added first, so it wraps the answering lambda and sees its response; no
        // network call is made.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(validity).addInterceptor(chain -> {
            Response.Builder response = new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("answer")
                    .body(ResponseBody.create(MediaType.get("application/json"), "{}"));
            if (deprecation != null) response.header(SyviNoApi.HEADER_DEPRECATION, deprecation);
            return response.build();
        }).build();
        // The assertions right after rely on events having arrived by the time execute returns;
        // close releases the body.
        client.newCall(new Request.Builder().url("http://api.test/me").build()).execute().close();
    }

    @Test
    public void goneAndDeprecationAreAnnounced() throws Exception {
        TestSubscriber<Unit> gone = new TestSubscriber<>();
        TestSubscriber<Long> deprecated = new TestSubscriber<>();
        // Subscriptions are made before any answer so no event is missed.
        bus.observe(EventTypeExtensionKt.getSYVINO_API_GONE(EventType.EventTypeFactory)).subscribe(gone);
        bus.observe(EventTypeExtensionKt.getSYVINO_API_DEPRECATED(EventType.EventTypeFactory)).subscribe(deprecated);

        answer(200, null);
        assertTrue(gone.getOnNextEvents().isEmpty());
        assertTrue(deprecated.getOnNextEvents().isEmpty());

        // The number after expires= is published as a Long.
        answer(200, "expires=1893456000");
        assertEquals(List.of(1893456000L), deprecated.getOnNextEvents());

        answer(410, "expires=1900000000"); // gone: the header is not read
        assertEquals(1, gone.getOnNextEvents().size());
        // Still the single earlier value: the 410 answer added no deprecation event.
        assertEquals(List.of(1893456000L), deprecated.getOnNextEvents());
    }
}
